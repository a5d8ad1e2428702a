/*
 * Background thread that uploads queued pending actions in batches of up to ten. It shares the
 * pending list with LdksActionQueue as work list and monitor. It sleeps until notifyAll when the
 * list is empty, when offline, or after a failed post. Each post is wrapped in started and
 * finished events, and each failure posts a failed event.
 */
package app.landmarks;

import java.util.ArrayList;

public class LdksPostSender extends Thread {
	private final ArrayList pending;
    private final OnlineSession client;
    private final SessionEvents config;
    /**
     * Passed to every batch request as its errors list, so it collects actions the server rejected
     * or left unanswered.
     */
    private final ArrayList batch = new ArrayList();
    
    public LdksPostSender(OnlineSession client, ArrayList pending) {
        ThreadUtils.setup(this, "LdksPostSender");
        this.client = client;
        this.config = client.getEvents();
        this.pending = pending;
    }

    @Override
    public void run() {
        try {
        	while (true) {
        		Pending[] actions = null;
        		SyncEntry access = null;
        		synchronized (pending) {
            		if (pending.size() == 0)
            			sleepWithReason("waiting for actions...");
            		else if (client.getCurrentAccess() == null) {
            			// Tells listeners that actions are waiting while offline, before the
            			// thread sleeps.
            			EventRegistry.post(config.onPostActionsPended);
            			sleepWithReason("waiting to be online...");
            		}
            		access = client.getCurrentAccess();
					// The batch is copied, not removed; entries leave pending only when
					// LdksPostBatchRequest removes them after an answer.
					if ((access != null) && (pending.size() > 0))
						actions = takeBatch();
	        	}
	        	// A failed post puts the thread to sleep until the next notify instead of
	        	// resending at once.
	        	if (actions != null)
					if (!postBatch(access, actions, true))
	    				waitWithReason("an error occured...");
        	}
        }
        catch (Throwable e)
        {
        	Log.error(this, e, "run");
        }
    }

	private void waitWithReason(String reason) {
		// Takes the lock because wait needs the monitor; calls made inside run's synchronized
		// block use sleepWithReason directly.
		synchronized (pending) {
			sleepWithReason(reason);
		}
	}

	private void sleepWithReason(String reason) {
		try {
    		Log.info(this, "going to sleep: " + reason);
    		pending.wait();
    	}
    	catch (Throwable e) {}
	}

	private Pending[] takeBatch() {
		// With 23 queued actions, the first batch holds entries 0 to 9.
		int count = Math.min(10, pending.size());
		if (count > 0) {
			Pending[] actions = new Pending[count];
			for (int i = 0; i < count; i++)
				actions[i] = (Pending) pending.get(i);
			return actions;
		}
		return null;
	}

	private boolean postBatch(SyncEntry access, Pending[] actions, boolean retry) {
		boolean success = true;
    	LdksPostBatchRequest result = new LdksPostBatchRequest(client, pending, batch, actions);
    	EventRegistry.post(config.onPostActionsStarted);
		try {
			result.authenticate(access);
		} catch (Throwable e) {
			Log.error(this, e, "_processActions_BT");
		}
		EventRegistry.post(config.onPostActionsFinished);
		if (!result.isOk()) {
			// retry is true only on the first call, so an expired session leads to at most one
			// reconnect and resend.
			if (retry && result.isSessionOpen() && !result.isLogged()) {
				Log.info(this, "ldks error: session has expired");
				client.connect(null);
				access = client.getCurrentAccess();
				if (access != null)
					success = postBatch(access, actions, false);
				else {
					Log.info(this, "ldks fatal error: failed to reconnect...");
					EventRegistry.post(config.onPostActionsFailed, result);
					success = false;
				}
			}
			else if (result.hasRefuseCode()) {
				Log.info(this, "ldks error: refused (#" + result.getRefuseCode() + ")");
				EventRegistry.post(config.onPostActionsFailed, result);
				success = false;
			}
			else {
				Log.info(this, "ldks fatal error: failed to process post request, going offline...");
				EventRegistry.post(config.onPostActionsFailed, result);
				// Any other failure disconnects all sessions before returning false.
				client.disconnectAll();					
				success = false;
			}
		}
		return success;
	}
}
