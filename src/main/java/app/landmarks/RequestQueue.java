/*
 * Collects request handles in a list that is handed to one worker, which is created on the first
 * addition and works through the list.
 */
package app.landmarks;

import java.util.ArrayList;

public class RequestQueue {

    private final ArrayList queue = new ArrayList();
    private LdksGetSender worker = null;
    private final OnlineSession session;

    public RequestQueue(OnlineSession session) {
        this.session = session;
    }

    public void enqueueRequest(String request, LdksRequestListener callback) {
        LdksRequestHandle elem = new LdksRequestHandle(request, callback);
        addRequest(elem);
    }

    public int pendingCount() {
        synchronized (queue) {
            return queue.size();
        }
    }

    private void addRequest(LdksRequestHandle elem) {
        synchronized (queue) {
            // Handles already present by contains are skipped. A new one either starts the worker
            // or wakes it with notifyAll, which Java only allows while holding the list's monitor.
            if (!queue.contains(elem)) {
                queue.add(elem);
                if (worker == null) {
                    worker = new LdksGetSender(session, queue);
                    worker.start();
                } else {
                    queue.notifyAll();
                }
            }
        }
    }
}
