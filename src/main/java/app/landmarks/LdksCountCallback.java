/*
 * Runs a code-2 command built from the sanitized username, password and email through the
 * registration request, then reports the returned record id to an LdksCountListener.
 */
package app.landmarks;

class LdksCountCallback implements LdksResultCallback {
	private final String username;
	private final String password;
	private final String email;
	private final byte[] data;
	private final LdksCountListener listener;
	
	LdksCountCallback(String username, String password, String email, byte[] data, LdksCountListener listener) {
		this.username = username;
		this.password = password;
		this.email = email;
		this.data = data;
		this.listener = listener;
	}
	
	@Override
	public ServerSession prepare(ProgressRunner task) {
		String command = SyncCommand.formatStrings(2, new String[] {SyncCommand.sanitize(username), SyncCommand.sanitize(password), SyncCommand.sanitize(email)});
		// With a null client and access the request goes to the base URL and no reconnect is
		// attempted.
		return LdksRequester.sendLdks(null, null, data, command);
	}
	
	@Override
	public void onResult(HostContext context, ServerSession result, SyncRecord row) {
		// A positive id goes to onSuccess; a zero or negative id goes to onFailure as is, and -100
		// is passed when no record came back.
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
