/*
 * Runs the code-1 registration request for a given id and password. It turns the answer into
 * either a SyncEntry for onRow or a number for onCount.
 */
package app.landmarks;

class LdksRowCallback implements LdksResultCallback {
	private final long id;
	private final String password;
	private final byte[] data;
	private final LdksRowListener listener;

	LdksRowCallback(long id, String password, byte[] data, LdksRowListener listener) {
		this.id = id;
		this.password = password;
		this.data = data;
		this.listener = listener;
	}
	
	@Override
	public ServerSession prepare(ProgressRunner task) {
		// Command code 1 with id, password and client details, the same format
		// LdksRegisterRequest.sendRequest uses.
		String command = SyncCommand.formatStrings(1, new String[] {Long.toString(this.id), SyncCommand.sanitize(this.password), AppSettings.getClientId(), AppSettings.getClientVersion(), OsInfo.getVersion()});
		return LdksRequester.sendLdks(null, null, data, command);
	}
	
	@Override
	public void onResult(HostContext context, ServerSession result, SyncRecord row) {
		if (row != null) {
			// A positive record id builds the entry from the stored id, that record id and the
			// record. A zero or negative id goes to onCount as is, and a missing record sends
			// -100.
			if (row.id() > 0L) {
				SyncEntry access = SyncEntry.fromRecord(this.id, row.id(), row);
				if (!access.isSynced()) {
					if (LdksUtils.isValidEmail(access.getName()))
						access.setName(access.getName());
				}
				listener.onRow(context, access);
			}
			else
				listener.onCount(context, row.id());
		}
		else
			listener.onCount(context, -100L);
	}
}
