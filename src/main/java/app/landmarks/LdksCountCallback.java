package app.landmarks;

class LdksCountCallback implements LdksResultCallback {
	private final String param1;
	private final String param2;
	private final String param3;
	private final byte[] data;
	private final LdksCountListener listener;
	
	LdksCountCallback(String param1, String param2, String param3, byte[] data, LdksCountListener listener) {
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
		this.data = data;
		this.listener = listener;
	}
	
	@Override
	public ServerSession prepare(ProgressRunner task) {
		// Command code 2 with three sanitized parameters.
		String command = SyncCommand.formatStrings(2, new String[] {SyncCommand.sanitize(param1), SyncCommand.sanitize(param2), SyncCommand.sanitize(param3)});
		return LdksRequester.sendLdks(null, null, data, command);
	}
	
	@Override
	public void onResult(HostContext context, ServerSession result, SyncRecord row) {
		// A positive id means success. Zero or negative ids pass through to onFailure, and -100
		// means no row.
		if (row != null) {
			if (row.id() > 0L)
				listener.onSuccess(context, row.id());
			else
				listener.onFailure(context, row.id());
		}
		else
			listener.onFailure(context, -100L);
	}
}
