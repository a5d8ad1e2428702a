/*
 * Runs the callback's prepare step inside the progress runner's task, then posts an
 * LdksRequesterTask to deliver the result, using itself as that task's lock.
 */
package app.landmarks;

class LdksRequesterCallback implements TaskRunnable {
	final LdksRequester requester;
	private final LdksResultCallback callback;
	private final HostContext context;

	LdksRequesterCallback(LdksRequester requester, LdksResultCallback callback, HostContext context) {
		this.requester = requester;
		this.callback = callback;
		this.context = context;
	}
	
	@Override
	public void run(ProgressRunner task) {
		ServerSession result = callback.prepare(task);
		LdksRequesterTask threadTask = new LdksRequesterTask(this, this, callback, context, result);
		task.post(threadTask);
	}
}
