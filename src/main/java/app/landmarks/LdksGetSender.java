/*
 * Worker thread that drains a shared list of LdksRequestHandle entries one at a time, using the
 * list as both lock and wait object. While offline it finishes every queued handle as failed and
 * clears the list. Otherwise it runs the head entry outside the lock, reconnecting and retrying
 * once if the session expired, and then removes it. Each handle gets one onFinished call.
 */
package app.landmarks;

import java.util.ArrayList;

public class LdksGetSender extends Thread {
    private final OnlineSession client;
    private final ArrayList queue;

    public LdksGetSender(OnlineSession client, ArrayList queue) {
        ThreadUtils.setup(this, "LdksGetSender");
        this.client = client;
        this.queue = queue;
    }

    @Override
    public void run() {
        try {
            while (true) {
                LdksRequestHandle handle = null;
                SyncEntry access = null;
                synchronized (queue) {
                    if (queue.size() == 0)
                        waitForActions("waiting for actions...");
                    else if (client.getCurrentAccess() == null) {
                        // not online: finish the queued requests as failed, then drop them
                        for (int i = 0; i < queue.size(); i++) {
                            LdksRequestHandle dropped = (LdksRequestHandle) queue.get(i);
                            dropped.notifyFinished(new RemoteSession(client, dropped.getName()), false);
                        }
                        queue.clear();
                        waitForActions("waiting to be online...");
                    }
                    // wait is not looped, so access and the queue size are read again after any
                    // wakeup; a spurious or unrelated wakeup just goes round once more.
                    access = client.getCurrentAccess();
                    // The head stays in the list while it runs, so new entries can be queued in
                    // the meantime.
                    if ((access != null) && (queue.size() > 0))
                        handle = (LdksRequestHandle) queue.get(0);
                }
                if (handle != null) {
                	processAction(access, handle);
                    synchronized (queue) {
                        // remove uses LdksRequestHandle.equals, which compares names from their
                        // fourth character on, so it drops the first entry whose name has that
                        // suffix.
                        queue.remove(handle);
                    }
                }
            }
        }
        catch (Throwable e) {
			Log.error(this, e, "run");
		}
    }

    /**
     * Must be called while holding the queue lock; an interrupt is swallowed, so it does not stop
     * the thread.
     */
    private void waitForActions(String reason) {
    	try {
    		Log.info(this, "going to sleep: " + reason);
    		queue.wait();
    	}
    	catch (Throwable e) {}
    }
    
    private void processAction(SyncEntry access, LdksRequestHandle handle) {
    	RemoteSession result = new RemoteSession(client, handle.getName());
    	handle.notifyStarted();
		try {
			Log.debug(this, queue.size() + " pending GET action(s) remaining...");
			result.authenticate(access);
			if (result.isOk()) {
				handle.notifyFinished(result, true);
				return;
			}
			// On an expired session it reconnects and retries once with the fresh access; any
			// other failure falls through to a failed finish.
			if (result.isSessionOpen() && !result.isLogged()) {
				Log.info(LdksRequester.class, "ldks error: session has expired");
				client.connect(null);
				access = client.getCurrentAccess();
				if (access != null) {
					result.authenticate(access);
					if (result.isOk()) {
				    	handle.notifyFinished(result, true);
						return;
					}
				}
				else
					Log.info(LdksRequester.class, "ldks fatal error: failed to reconnect...");
			}
		} catch (Throwable e) {
			Log.error(this, e, "_processAction");
		}
    	handle.notifyFinished(result, false);
    }
}
