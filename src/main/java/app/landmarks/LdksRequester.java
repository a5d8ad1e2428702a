/*
 * Runs landmark server requests. The instance methods start a visible progress runner whose task
 * prepares a request and hands the result to a callback. The static helpers send a request
 * synchronously, reconnecting and retrying once when the session expired, and reduce a response to
 * a record or to a response.
 */
package app.landmarks;

public class LdksRequester {

    public void requestWith(HostContext context, int action, LdksResultCallback callback) {
        LdksRequesterCallback task = new LdksRequesterCallback(this, callback, context);
        ProgressRunner runner = new ProgressRunner(context, action, "LdksRtRequester");
        runner.show().start(task);
    }

    public void requestIndexed(HostContext context, int action, LdksIndexCallback callback) {
        LdksIndexRequesterCallback task = new LdksIndexRequesterCallback(this, callback, context);
        ProgressRunner runner = new ProgressRunner(context, action, "LdksRtRequester");
        runner.show().start(task);
    }

	public static SyncRecord extractResult(ServerSession result) {
		LdksResponse data = result.firstResult();
		// A result comes back only when a first response exists, it succeeded, it holds at least
		// one result, and that first result is a SyncRecord.
		if ((data != null) && data.isSuccess() && (data.resultCount() > 0)) {
			SyncBase row = data.firstResult();
			if (row instanceof SyncRecord)
				return (SyncRecord) row;
		}
		return null;
	}

	public static LdksResponse extractInfo(ServerSession result) {
		LdksResponse data = result.firstResult();
		if ((data == null) || !data.isSuccess())
			return null;
		return data;
	}

	public static ServerSession sendLdks(OnlineSession client, SyncEntry access, byte[] data, String param) {
		LdksRegisterRequest result = new LdksRegisterRequest(client, data, param);
		// With the null client and access the shown callbacks pass, the request goes to the
		// unauthenticated base URL and no reconnect is attempted.
		return processSingleResult(client, access, result, true);
	}

	public static ServerSession processBody(OnlineSession client, SyncEntry access, SyncCommand command) {
		LdksBodyRequest result = new LdksBodyRequest(client, command);
		return processResultActions(client, access, result, true);
	}

	private static ServerSession processSingleResult(OnlineSession client, SyncEntry access, ServerSession result, boolean process) {
		try {
			result.authenticate(access);
			// A null client rules out reconnecting, so a failure is returned as is.
			if (!result.isOk() && (client != null)) {
				// process is true only on the outer call, which limits the retry to one; the same
				// session object is authenticated again and returned.
				if (process && result.isSessionOpen() && !result.isLogged()) {
					Log.info(LdksRequester.class, "ldks error: session has expired");
					client.connect(null);
					access = client.getCurrentAccess();
					if (access != null)
						result = processSingleResult(client, access, result, false);
					else
						Log.info(LdksRequester.class, "ldks fatal error: failed to reconnect...");
				}
			}
		}
		catch (Throwable e) {
			// Exceptions are logged and the session is still returned, so callers must check isOk
			// rather than rely on a throw.
			Log.error(LdksRequester.class, e, "_doProcessSingleResultData_BT");
		}
		return result;
	}

	private static ServerSession processResultActions(OnlineSession client, SyncEntry access, ServerSession result, boolean process) {
		try {
			result.authenticate(access);
			if (!result.isOk()) {
				if (process && result.isSessionOpen() && !result.isLogged()) {
					Log.info(LdksRequester.class, "ldks error: session has expired");
					client.connect(null);
					access = client.getCurrentAccess();
					if (access != null)
						result = processResultActions(client, access, result, false);
					else
						Log.info(LdksRequester.class, "ldks fatal error: failed to reconnect...");
				}
			}
		}
		catch (Throwable e) {
			Log.error(LdksRequester.class, e, "_doProcessResultActions_BT");
		}
		return result;
	}
}
