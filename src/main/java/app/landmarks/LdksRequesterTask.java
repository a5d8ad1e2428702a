/*
 * Background task that reduces the prepared ServerSession to its first SyncRecord and passes both
 * to the callback. The record is null when the response failed, was empty or held something else.
 */
package app.landmarks;

class LdksRequesterTask extends BackgroundTask {
	final LdksRequesterCallback outer;
	private final LdksResultCallback callback;
	private final HostContext context;
	private final ServerSession result;
	
	LdksRequesterTask(LdksRequesterCallback outer, Object lock, LdksResultCallback callback, HostContext context, ServerSession result) {
		super(lock);
		this.outer = outer;
		this.callback = callback;
		this.context = context;
		this.result = result;
	}
	
	@Override
	public void execute() {
		SyncRecord row = LdksRequester.extractResult(result);
		callback.onResult(context, result, row);
	}
}
