/*
 * Thread that runs one prepared ServerSession against a given SyncEntry and reports onStarted and
 * onFinished to the listener. If the session expired, it reconnects and retries once. Success is
 * the session's isOk after processing, while a throw during processing reports failure instead.
 */
package app.landmarks;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class LdksSimpleRequestSender extends Thread {
    private final OnlineSession client;
    private final SyncEntry request;
    private final ServerSession body;
    private final LdksRequestListener listener;

    public LdksSimpleRequestSender(OnlineSession client, SyncEntry request, ServerSession result, LdksRequestListener listener) {
        ThreadUtils.setup(this, "LdksSimpleRequestSender");
        this.client = client;
        this.request = request;
        this.body = result;
        this.listener = listener;
    }

    @Override
    public void run() {
    	try {
    		// The listener is called without a null check, so it must not be null; an exception it
    		// throws is only logged by the outer catch.
    		listener.onStarted();
    		try {
    			processRequest(body);
    			listener.onFinished(body, body.isOk());
    		}
    		catch (Throwable e) {
    			Log.error(this, e, "process");
    			listener.onFinished(body, false);
    		}
    	}
    	catch (Throwable e) {
    		Log.error(this, e, "run");
    	}
    }
    
    private void processRequest(ServerSession result) throws InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        result.authenticate(request);
        if (!result.isOk() && result.isSessionOpen() && !result.isLogged()) {
            Log.info(LdksRequester.class, "ldks error: session has expired");
            client.connect(null);
            SyncEntry access = client.getCurrentAccess();
            // The retry's outcome is not checked here; run reads it through isOk.
            if (access != null)
                result.authenticate(access);
            else {
                Log.info(this, "ldks fatal error: failed to reconnect...");
            }
        }
    }
}
