/*
 * Sends an encrypted payload to the security endpoint. With an access entry it goes to that
 * entry's per-owner URL; without one it goes to the base URL, with the device name and SDK level
 * added as parameters. The static helpers run the code-1 and code-2 commands through a progress
 * runner with listener callbacks, or synchronously on the calling thread in sendRequest's case.
 */
package app.landmarks;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LdksRegisterRequest extends ServerSession {
	/**
	 * Given to the RsaEncryptor each time authenticate runs.
	 */
	private final byte[] data;
	/**
	 * Holds the param string, which the shown callers fill with a formatted SyncCommand; this
	 * string is what gets encrypted and sent.
	 */
	private final String device;

	public static void sendRows(HostContext activity, int action, byte[] data, LdksRowListener listener, long key, String password) {
		LdksRowCallback result = new LdksRowCallback(key, password, data, listener);
		LdksRequester commander = new LdksRequester();
		commander.requestWith(activity, action, result);
	}

	public static void sendCounted(HostContext activity, int action, byte[] data, LdksCountListener listener, String username, String password, String email) {
		LdksCountCallback result = new LdksCountCallback(username, password, email, data, listener);
		LdksRequester commander = new LdksRequester();
		commander.requestWith(activity, action, result);
	}

	public static SyncRecord sendRequest(byte[] data, long key, String password) {
		// Returns null unless the response succeeded and its first result is a SyncRecord.
		return LdksRequester.extractResult(LdksRequester.sendLdks(null, null, data, SyncCommand.formatStrings(1, new String[] {Long.toString(key), SyncCommand.sanitize(password), AppSettings.getClientId(), AppSettings.getClientVersion(),
			OsInfo.getVersion()})));
	}

	public LdksRegisterRequest(OnlineSession client, byte[] data, String param) {
		super(client);
		this.data = data;
		this.device = param;
	}

	/**
	 * The encryptor is created before the access check, so both branches use it; the crypto
	 * exceptions declared here propagate to the caller.
	 */
	@Override
	public void authenticate(SyncEntry access) throws InvalidKeyException, NoSuchAlgorithmException,
			InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// encrypt data
		RsaEncryptor encryptor = new RsaEncryptor(data);

		if (access != null) {
			String url = CommunityUrls.urls.ldksSecUrl(access.getId(), access.getOwnerId());

			// prepare request
			HttpRequest request = new HttpRequest(url);
	
			request.setBody(encryptor.encrypt(this.device.getBytes()));
	
			// process request
			processRequest(request);
		}
		else {
			String url = CommunityUrls.urls.ldksSecBaseUrl();

			// prepare request
			HttpRequest request = new HttpRequest(url);
			
			request.setBody(encryptor.encrypt(this.device.getBytes()));
			request.addParameter("device", Platform.getDeviceName());
			request.addParameter("android", Integer.toString(OsInfo.getSdkVersion()));
			
			setSessionOpen(false);
			
			// process request
			processRequest(request);
		}
	}
}
