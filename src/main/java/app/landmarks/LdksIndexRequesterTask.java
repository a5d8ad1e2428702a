/*
 * Background task posted by LdksIndexRequesterCallback. It reduces the prepared ServerSession to
 * its first LdksResponse, or to null when that response is missing or unsuccessful, and passes it
 * to the callback together with the session.
 */
package app.landmarks;

class LdksIndexRequesterTask extends BackgroundTask {
	final LdksIndexRequesterCallback outer;
	private final LdksIndexCallback callback;
	private final HostContext context;
	private final ServerSession result;
	
	LdksIndexRequesterTask(LdksIndexRequesterCallback outer, Object lock, LdksIndexCallback callback, HostContext context, ServerSession result) {
		super(lock);
		this.outer = outer;
		this.callback = callback;
		this.context = context;
		this.result = result;
	}
	
	@Override
	public void execute() {
		LdksResponse data = LdksRequester.extractInfo(result);
		callback.onResult(context, result, data);
	}
}
