/*
 * Records local edits as SyncCommands and sends interactive server requests. Each enqueue call
 * first saves the command to the local store and then hands its serialized form to an
 * LdksActionQueue for upload. The submit methods wrap their inputs in a handler object and pass it
 * to a new LdksRequester. Ids for new items come from nextTimestamp, and the owner id comes from
 * the session.
 */
package app.landmarks;

public class SyncManager {

    final OnlineSession session;

    private final WaypointDatabase store;
    private final LdksActionQueue sender;
    private volatile long lastTimestamp = 0;

    public SyncManager(OnlineSession session) {
        this.session = session;
        store = session.getStorage();
        sender = new LdksActionQueue(this.session, store);
        // Pending actions start sending as soon as the manager is built.
        sender.sendPending();
    }

    public int pendingCount() {
        return sender.pendingCount();
    }

    public void flush() {
        sender.flushNow();
    }

    /**
     * Gives strictly increasing ids in seconds since 2000: two calls in the same second return,
     * say, 700000000 and 700000001, and a clock that steps back keeps counting up from the last
     * value. It is synchronized, so two threads never get the same value.
     */
    public synchronized long nextTimestamp() {
        long ts = (System.currentTimeMillis() / 1000) - 946684800L; // 2000-01-01 00:00:00
        if (ts <= lastTimestamp) ts = lastTimestamp + 1;
        lastTimestamp = ts;
        return ts;
    }

    private void enqueue(SyncCommand action) {
        store.saveRecord(action);
        sender.addAction(action.serialize());
    }

    public void submitLogin(HostContext source, int requestCode, LdksProgressListener callback, SyncEntry profile, byte[] cipher, String username, String password) {
        LoginHandler handler = new LoginHandler(this, username, password, profile, cipher, callback);
        LdksRequester sender = new LdksRequester();
        sender.requestWith(source, requestCode, handler);
    }

    /**
     * content becomes the name that ItemAddHandler sends with command 4 and saves on the profile
     * on success.
     */
    public void submitAction(HostContext source, int requestCode, LdksProgressListener callback, SyncEntry profile, byte[] cipher, String content) {
        ItemAddHandler handler = new ItemAddHandler(this, content, profile, cipher, callback);
        LdksRequester sender = new LdksRequester();
        sender.requestWith(source, requestCode, handler);
    }

    /**
     * content becomes the name that ItemRemoveHandler sends with command 5.
     */
    public void submitNote(HostContext source, int requestCode, LdksProgressListener callback, SyncEntry profile, byte[] cipher, String content) {
        ItemRemoveHandler handler = new ItemRemoveHandler(this, content, profile, cipher, callback);
        LdksRequester sender = new LdksRequester();
        sender.requestWith(source, requestCode, handler);
    }

    /**
     * TokenRequestHandler stores the returned string as the profile's name.
     */
    public void submitRaw(HostContext source, int requestCode, LdksProgressListener callback, SyncEntry profile, byte[] cipher) {
        TokenRequestHandler handler = new TokenRequestHandler(this, profile, cipher, callback);
        LdksRequester sender = new LdksRequester();
        sender.requestWith(source, requestCode, handler);
    }

    public void submitPoll(HostContext source, int requestCode, LdksProgressListener callback, long entryTag) {
        SyncEntry profile = session.getCurrentAccess();
        // Without a current access entry, no request is made and the listener gets -101.
        if (null != profile) {
            PollHandler handler = new PollHandler(this, entryTag, profile, callback);
            LdksRequester sender = new LdksRequester();
            sender.requestIndexed(source, requestCode, handler);
        } else {
            callback.onProgress(source, -101L);
        }
    }

    public void enqueueDeletion(long incomingLimit) {
        long ownerId = session.getOwnerId();
        enqueue(new FriendDeleteCommand(ownerId, incomingLimit));
    }

    public void submitFolderUpdate(HostContext source, int requestCode, LdksProgressListener callback, AccessKey folder, String content) {
        SyncEntry profile = session.getCurrentAccess();
        // Same -101 rule as submitPoll.
        if (null != profile) {
            NoteSubmitHandler handler = new NoteSubmitHandler(this, folder, content, profile, callback);
            LdksRequester sender = new LdksRequester();
            sender.requestIndexed(source, requestCode, handler);
        } else {
            callback.onProgress(source, -101L);
        }
    }

    public void enqueueFolderUpdate(AccessKey folder) {
        enqueue(new FolderPrivDeleteCommand(folder));
    }

    /**
     * A fresh id from nextTimestamp and the session owner id identify the saved folder.
     */
    public void enqueueTimedUpdate(LocalAccess access) {
        long tag = nextTimestamp();
        long ownerId = session.getOwnerId();
        enqueue(new FolderSaveCommand(tag, ownerId, access));
    }

    /**
     * Reuses the access's own lower and upper bounds as those two values instead, so no new id is
     * drawn.
     */
    public void enqueueCachedUpdate(LocalAccess access) {
        long tag = access.getLowerBound();
        long ownerId = access.getUpperBound();
        enqueue(new FolderSaveCommand(tag, ownerId, access));
    }

    public void enqueueFolderDelete(AccessKey folder) {
        enqueue(new FolderDeleteCommand(folder));
    }

    public AccessNode cloneItem(AccessNode original) {
        long tag = nextTimestamp();
        long ownerId = session.getOwnerId();
        // The clone gets a new id and the session owner, copies of the location and label, and the
        // original's sync range.
        MapLocation location = original.getLocation().copy();
        Label dup = Label.copyOf(original.getLabel());
        AccessNode clone = new AccessNode(tag, ownerId, location, dup);
        clone.setSync(original.getSyncStart(), original.getSyncEnd());
        return clone;
    }

    public AccessNode createItem(MapLocation location, Label label) {
        long tag = nextTimestamp();
        long ownerId = session.getOwnerId();
        return new AccessNode(tag, ownerId, location, label);
    }

    public void enqueueItemUpdate(AccessNode node) {
        enqueue(new WaypointSaveCommand(node));
        // A node without a region is attached to the region found for its sync range; if none is
        // found, it stays detached.
        if (node.getRegion() == null) {
            AccessRegion region = AccessRegion.find(node.getSyncStart(), node.getSyncEnd());
            if (region != null) {
                region.attach(node);
                node.setParent(region);
            }
        }
    }

    public void enqueueItemDelete(AccessNode node) {
        enqueue(new WaypointDeleteCommand(node));
        // Only region and root group parents drop the node; other parent types keep it.
        if (node.getParent() instanceof AccessRegion || node.getParent() instanceof RootAccessGroup) {
            node.getParent().removeChild(node);
        }
    }

    public ElectionNode createWaypoint(MapLocation location, Label label) {
        long tag = nextTimestamp();
        long ownerId = session.getOwnerId();
        return new ElectionNode(tag, ownerId, location, label);
    }

    public void enqueueWaypointUpdate(ElectionNode node) {
        long ownerId = session.getOwnerId();
        enqueue(new PublicWaypointCommand(ownerId, node));
        // Unlike enqueueItemUpdate, this checks the parent and does not set it; only region.attach
        // is called.
        if (node.getParent() == null) {
            AccessRegion region = AccessRegion.find(node.getSyncStart(), node.getSyncEnd());
            if (region != null) {
                region.attach(node);
            }
        }
    }

    public void enqueueWaypointDelete(ElectionNode node) {
        long ownerId = session.getOwnerId();
        enqueue(new PublicWaypointCommand(ownerId, node));
        // The node leaves its parent only when its range end equals the session owner id.
        if (node.getParent() != null && node.getRangeEnd() == session.getOwnerId()) {
            node.getParent().removeChild(node);
        }
    }

}
