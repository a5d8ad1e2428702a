package app.landmarks;

import android.widget.Toast;

/**
 * Short messages to the user (toasts), shown on the host's UI thread.
 */
public final class Messages {

	private Messages() {
	}

	public static void show(final HostContext host, final CharSequence text) {
		host.post(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(host.getContext(), text, Toast.LENGTH_LONG).show();
			}
		});
	}

	public static void show(HostContext host, int textId) {
		show(host, host.getContext().getText(textId));
	}

	public static void showError(HostContext host, int textId) {
		showError(host, host.getContext().getText(textId));
	}

	/** The text in the warning colour. */
	public static void showWarning(HostContext host, CharSequence text) {
		show(host, DialogFactory.warningText(text));
	}

	/** The text in the error colour. */
	public static void showError(HostContext host, CharSequence text) {
		show(host, DialogFactory.errorText(text));
	}
}
