/*
 * Queues user actions for upload. Each action is first stored through the WaypointDatabase and
 * then added to an in-memory list. That list is also the lock and wait object of an LdksPostSender
 * thread, which is started on the first non-empty flush. Adding an action or flushing wakes that
 * thread with notifyAll, and sendPending writes the whole list back under the owner id.
 */
package app.landmarks;

import java.util.ArrayList;

public class LdksActionQueue  {
    /**
     * Shared with LdksPostSender as its work list and monitor; LdksPostBatchRequest removes
     * entries from it once the server answers them.
     */
    private final ArrayList pending = new ArrayList();
    private final OnlineSession client;
    private final WaypointDatabase sink;
    /**
     * Stays null until the first non-empty flush; later flushes only wake the existing thread.
     */
    private LdksPostSender sender = null;
    
    public LdksActionQueue(OnlineSession client, WaypointDatabase sink) {
    	this.client = client;
    	this.sink = sink;
    }

    /**
     * Only stores the current list under the owner id; nothing is sent over the network here.
     */
    public void sendPending() {
        sink.saveList(client.getOwnerId(), pending);
        Log.info(this, pending.size() + " pending action(s)");
    }

    public int pendingCount() {
    	return pending.size();
    }
    
    public void addAction(String action) {
        long rowId = client.getRequests().nextTimestamp();
        
        long userId = client.getOwnerId();
        
        Pending pending = new Pending(rowId, userId, action);
        // Saved before queueing, so the stored copy exists before the sender thread can pick the
        // action up.
        sink.saveRecord(new PendingSaveCommand(pending));
        addPending(pending);
    }

    public void flushNow() {
    	synchronized (pending) {
    		flushPending();
		}
    }
    
    private void addPending(Pending action) {
    	synchronized (pending) {
    		pending.add(action);
    		flushPending();
		}
    }

    /**
     * Must run while holding the pending lock, because notifyAll throws
     * IllegalMonitorStateException otherwise; both callers wrap it in synchronized.
     */
    private void flushPending() {
        if (pending.size() > 0) {
      		Log.info(this, "flushing " + pending.size() + " pending action(s)");
        	if (sender == null) {
        		sender = new LdksPostSender(client, pending);
        		sender.start();
        	}
        	else
        		pending.notifyAll();
        }
    }
}
