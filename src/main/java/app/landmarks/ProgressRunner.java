package app.landmarks;

import android.app.ProgressDialog;
import android.content.DialogInterface;

/**
 * Runs a task on its own thread and reports its progress in a dialog (once show is called). When
 * the task ends, the dialog closes and the completion task runs, both on the UI thread.
 */
public class ProgressRunner implements GeocodeQuery {

	private final HostContext host;
	private final String name;
	private CharSequence title;
	private CharSequence action;
	private BackgroundTask completionTask;
	private boolean cancelable;
	private volatile boolean canceled;
	private ProgressDialog dialog;
	private int shownPercent = -1;

	public ProgressRunner(HostContext host, CharSequence title, String name) {
		this.host = host;
		this.title = title;
		this.name = name;
	}

	public ProgressRunner(HostContext host, int titleId, String name) {
		this(host, Resources.getText(titleId), name);
	}

	public HostContext getContext() {
		return host;
	}

	public ProgressRunner setCompletionTask(BackgroundTask task) {
		this.completionTask = task;
		return this;
	}

	/** The dialog may be cancelled (back), which asks the task to stop (isCanceled). */
	public ProgressRunner setCancelable() {
		this.cancelable = true;
		return this;
	}

	/** Shows the progress dialog, on the UI thread. */
	public ProgressRunner show() {
		host.post(new Runnable() {
			@Override
			public void run() {
				dialog = new ProgressDialog(host.getContext());
				dialog.setTitle(title);
				dialog.setMessage(action);
				dialog.setCancelable(cancelable);
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface d) {
						canceled = true;
					}
				});
				dialog.show();
			}
		});
		return this;
	}

	/** Runs task on a new thread named after this runner; then closes and completes on the UI thread. */
	public void start(final TaskRunnable task) {
		final Thread thread = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					task.run(ProgressRunner.this);
				} catch (Throwable t) {
					Log.error(task, t, "run");
				} finally {
					host.post(new Runnable() {
						@Override
						public void run() {
							finish();
						}
					});
				}
			}
		});
		ThreadUtils.setup(thread, name);
		thread.start();
	}

	/** Runs task (start), then the completion task; the dialog shows only if show is called. */
	public void run(TaskRunnable task, BackgroundTask onComplete) {
		setCompletionTask(onComplete);
		start(task);
	}

	private void finish() {
		if (dialog != null) {
			dialog.dismiss();
		}
		TaskRunner.execute(completionTask);
	}

	/** Runs task on the UI thread. */
	public void post(Runnable task) {
		host.post(task);
	}

	@Override
	public CharSequence setAction(final CharSequence action) {
		final CharSequence old = this.action;
		this.action = action;
		host.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.setMessage(action);
				}
			}
		});
		return old;
	}

	@Override
	public void setTitle(final CharSequence title) {
		this.title = title;
		host.post(new Runnable() {
			@Override
			public void run() {
				if (dialog != null) {
					dialog.setTitle(title);
				}
			}
		});
	}

	@Override
	public boolean onProgress(long remain, long total) {
		setAction(ProgressFormat.format(remain, total));
		return !canceled;
	}

	@Override
	public boolean isCanceled() {
		return canceled;
	}

	public boolean isCancelled() {
		return canceled;
	}

	/**
	 * Shows done of total as a percentage; true when the percentage shown changed, so that a
	 * caller updates its own message only that often.
	 */
	public boolean setProgress(long total, long done) {
		final int percent = total > 0 ? (int) (Math.max(0, Math.min(done, total)) * 100 / total) : 0;
		if (percent == shownPercent) {
			return false;
		}
		shownPercent = percent;
		onProgress(total - done, total);
		return true;
	}
}
