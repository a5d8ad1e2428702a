/*
 * Runs the callback's prepare step inside the progress runner's task, then posts an
 * LdksIndexRequesterTask that passes the response on. This object also serves as that task's lock.
 */
package app.landmarks;

class LdksIndexRequesterCallback implements TaskRunnable {
	final LdksRequester requester;
	private final LdksIndexCallback callback;
	private final HostContext context;

	LdksIndexRequesterCallback(LdksRequester requester, LdksIndexCallback callback, HostContext context) {
		this.requester = requester;
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public void run(ProgressRunner task) {
		ServerSession result = callback.prepare(task);
		LdksIndexRequesterTask threadTask = new LdksIndexRequesterTask(this, this, callback, context, result);
		task.post(threadTask);
	}
}
