/*
 * Turns landmark UI actions into requests on the online session and matching map overlay changes,
 * and wires up the dialog and listener chains for editing the password and email and for verifying
 * email by pin. Each form gets a click task that calls back into an upload method here. The
 * upload's progress listener then either reports success or calls the prompt method again with an
 * error message, so the user retries in the same form. Ownership checks compare an id field of the
 * item against store.getOwnerId().
 */
package app.landmarks;

import java.io.IOException;
import java.util.ArrayList;

public class LdksActions {
  /**
   * Shared with the helper listeners, which reach session and store directly through their owner
   * field.
   */
  final LandmarksSession session;
  final OnlineSession store;
  private final FeatureSet service;
  private final LandmarkFolders folders;
  private final LastCreateAddressStore selection;
  
  /**
   * service, folders and selection are derived once here; selection is a new store for each
   * LdksActions instance, built from the same session.
   */
  public LdksActions(LandmarksSession session, OnlineSession store) {
    this.session = session;
    this.store = store;
    service = session.getUi();
    folders = service.getFolderManager();
    selection = new LastCreateAddressStore(session);
  }
  
  public LandmarkFolders getFolders() {
    return folders;
  }
  
  public FolderList getFolderList() {
    return folders.getFolderList();
  }
  
  public LastCreateAddressStore getSelection() {
    return selection;
  }
  
  public CollectionEntry getSelectionState() {
    return selection.getLastAddress();
  }
  
  public void refreshHost() {
    // The screen is made after the features start: it is looked up when the map is refreshed.
    session.getApplication().getScreenUi().getMapView().refresh();
  }
  
  /**
   * Returns the store's owner id, the same value the ownership checks compare against.
   */
  public long getServerTime() {
    return store.getOwnerId();
  }
  
  public void addWaypointToSession(ExplorerDialog dialog, AccessNode waypoint) {
    dialog.open(ExplorerRootNode.create(session, waypoint));
  }
  
  public ElectionNode createSet(MapLocation location, Label label) {
    return store.getRequests().createWaypoint(location, label);
  }
  
  public void saveSet(ElectionNode set) {
    store.getRequests().enqueueWaypointUpdate(set);
    // The set's cached cell is reloaded only after the save request has been issued.
    store.getStats().refreshTileFor(set.getKey());
  }
  
  /**
   * Queues a waypoint delete for the set and then refreshes its tile, in the same order as
   * saveSet.
   */
  public void updateSet(ElectionNode set) {
    store.getRequests().enqueueWaypointDelete(set);
    store.getStats().refreshTileFor(set.getKey());
  }
  
  public AccessNode saveWaypoint(AccessNode waypoint) {
    return store.getRequests().cloneItem(waypoint);
  }
  
  public AccessNode createWaypoint(MapLocation location, Label label) {
    return store.getRequests().createItem(location, label);
  }
  
  /**
   * True only when the waypoint's range end equals the owner id; isWaypointMine also accepts a
   * matching sync end. For owner id 5, range end 5 gives true here, while range end 3 with sync
   * end 5 is false here but true there.
   */
  public boolean isWaypointOwned(AccessNode waypoint) {
    long time = store.getOwnerId();
    return waypoint.getRangeEnd() == time;
  }
  
  /**
   * The parent is read before the overlay is removed and the delete is queued; only a non-null
   * parent gets its overlay refreshed, so top-level waypoints skip that step.
   */
  public void removeWaypoint(AccessNode waypoint) {
    NodeGroup container = waypoint.getParent();
    MapOverlays.remove(waypoint);
    store.getRequests().enqueueItemDelete(waypoint);
    if (container != null) {
      MapOverlays.refresh(container);
    }
  }
  
  /**
   * Same overlay removal and queued delete as removeWaypoint, without refreshing any parent
   * overlay.
   */
  public void deleteWaypointLocal(AccessNode waypoint) {
    MapOverlays.remove(waypoint);
    store.getRequests().enqueueItemDelete(waypoint);
  }
  
  public void unlinkWaypoint(AccessNode waypoint) {
    store.getRequests().enqueueItemUpdate(waypoint);
    MapOverlays.refresh(waypoint);
  }
  
  public boolean isWaypointMine(AccessNode waypoint) {
    long time = store.getOwnerId();
    return waypoint.getRangeEnd() == time || waypoint.getSyncEnd() == time;
  }
  
  /**
   * Runs the delete under a progress runner titled with the delete label, and hands the runner a
   * task that closes the dialog.
   */
  public void confirmDeleteWaypoint(ExplorerDialog dialog, AccessNode waypoint) {
    WaypointDeleteListener action_listener = new WaypointDeleteListener(this, waypoint);
    WaypointDeleteDismissTask hide_task = new WaypointDeleteDismissTask(this, this, dialog);
    ProgressRunner runner = new ProgressRunner(dialog.getHost(), Resources.getString(ResourceIds.core_button_delete), "LdksPrivateWaypointDeleter");
    runner.run(action_listener, hide_task);
  }
  
  /**
   * Shows an edit cell whose menu holds edit, move and delete in that order; choices go to the
   * dialog's action handler.
   */
  public void shareWaypointWithFriends(ExplorerDialog dialog, AccessNode waypoint) {
    ArrayList links = new ArrayList();
    links.add(WaypointMenuItem.EDIT);
    links.add(WaypointMenuItem.MOVE);
    links.add(WaypointMenuItem.DELETE);
    WaypointEditCell waypoint_edit = new WaypointEditCell(dialog.getHost(), this, waypoint, links, ActionClickListener.wrap(dialog.getActionHandler()));
    waypoint_edit.show();
  }
  
  /**
   * Casts the waypoint to ElectionNode, so callers must pass one or a ClassCastException is
   * thrown; the false flag is passed through to the dialog.
   */
  public void publishSet(ExplorerDialog dialog, AccessNode waypoint) {
    PublicWaypointDialog waypoint_dialog = new PublicWaypointDialog(dialog.getHost().getContext(), this, (ElectionNode)waypoint, false, ActionClickListener.wrap(dialog.getActionHandler()));
    waypoint_dialog.show();
  }
  
  /**
   * SetDeleteConfirmListener deletes each waypoint in the adapter under a progress runner, and the
   * dismiss task closes the dialog.
   */
  public void confirmDeleteSet(ExplorerDialog dialog, AccessRegion set, ItemList adapter) {
    SetDeleteConfirmListener action_listener = new SetDeleteConfirmListener(this, adapter, set);
    SetDeleteDismissTask hide_task = new SetDeleteDismissTask(this, this, dialog);
    ProgressRunner runner = new ProgressRunner(dialog.getHost(), Resources.getString(ResourceIds.core_button_delete), "LdksSetDeleter");
    runner.run(action_listener, hide_task);
  }
  
  /**
   * A set counts as owned when its region Y equals the owner id.
   */
  public boolean isSetOwned(AccessRegion set) {
    long time = store.getOwnerId();
    return set.getRegionY() == time;
  }
  
  public AccessRegion resolveSet(AccessKey key) {
    return store.getStorage().getByKey(key);
  }
  
  public void storeFolderIds(long time, long ownerId) {
    store.getStorage().putPair(time, ownerId);
  }
  
  public void createFriend(HostContext context, LdksProgressListener listener, long time) {
    store.getRequests().submitPoll(context, ResourceIds.landmarks_ldks_create_friend_title, listener, time);
  }
  
  public void removeFolderItem(ExplorerPage viewer, LabeledId folder) {
    store.getRequests().enqueueDeletion(folder.getId());
    viewer.reload();
  }
  
  public void showFolder(ExplorerPage viewer, LabeledId folder) {
    viewer.navigate(new FolderItem(session, store.createLocalAccess(folder.getId())));
  }
  
  /**
   * Builds a LocalAccess from the key's lower and upper bounds and shows a rename dialog whose
   * confirm queues a timed update; shareFolderItem queues a cached update instead.
   */
  public void shareFolder(ExplorerPage viewer, AccessKey key) {
    LocalAccess access = new LocalAccess(key.getLowerBound(), key.getUpperBound());
    FolderDeleteConfirmListener action_listener = new FolderDeleteConfirmListener(this, access, viewer);
    RenameFolderDialog rename_dialog = new RenameFolderDialog(viewer.getHost().getContext(), access, action_listener);
    rename_dialog.show();
  }
  
  public void shareFolderItem(ExplorerPage viewer, LocalAccess folder) {
    FolderHideConfirmListener action_listener = new FolderHideConfirmListener(this, folder, viewer);
    RenameFolderDialog rename_dialog = new RenameFolderDialog(viewer.getHost().getContext(), folder, action_listener);
    rename_dialog.show();
  }
  
  /**
   * Uses reloadParent here, unlike the reload used by removeFolder and removeFolderItem.
   */
  public void deleteFolderItem(ExplorerPage viewer, LocalAccess lookup) {
    store.getRequests().enqueueCachedUpdate(lookup);
    viewer.reloadParent();
  }
  
  public void deleteFolder(ExplorerPage viewer, AccessKey key) {
    store.getRequests().enqueueFolderDelete(key);
    viewer.reloadParent();
  }
  
  public void removeFolder(ExplorerPage viewer, AccessKey key) {
    store.getRequests().enqueueFolderUpdate(key);
    viewer.reload();
  }
  
  /**
   * Owned when either the upper bound or the range end equals the owner id.
   */
  public boolean isFolderOwned(AccessKey key) {
    long time = store.getOwnerId();
    return key.getUpperBound() == time || key.getRangeEnd() == time;
  }
  
  public void createHiddenFolder(HostContext context, LdksProgressListener listener, AccessKey key, String title) {
    store.getRequests().submitFolderUpdate(context, ResourceIds.landmarks_ldks_create_folder_hidden_title, listener, key, title);
  }
  
  /**
   * A null extra opens the form with no message; the upload listener calls promptPassword with a
   * message to ask again after a failure.
   */
  public void editPassword(HostContext context, SyncEntry entry) {
    promptPassword(context, entry, null);
  }
  
  void promptPassword(HostContext context, SyncEntry entry, String extra) {
    PasswordEditTask action_task = new PasswordEditTask(this, this, context, entry);
    PasswordInputForm edit_form = new PasswordInputForm(context.getContext(), ResourceIds.core_button_edit, action_task, session.getSessionId(), extra);
    edit_form.show();
  }
  
  /**
   * Passes the password and its confirmation to submitLogin, with raw resource bytes and the
   * listener that handles the result; an IOException from reading the resource reaches the click
   * task.
   */
  void uploadPassword(HostContext context, SyncEntry entry, String password, String confirm_password) throws IOException {
    byte[] data = AppResources.readRawResource(RawIds.key, 162);
    PasswordUploadListener upload_listener = new PasswordUploadListener(this, entry);
    store.getRequests().submitLogin(context, ResourceIds.atk_metadata_password, upload_listener, entry, data, password, confirm_password);
  }
  
  /**
   * A null address and message give an empty form; caller is kept so EmailUploadListener can run
   * it after a successful upload.
   */
  public void editEmail(HostContext context, SyncEntry entry, BackgroundTask caller) {
    promptEmail(context, entry, caller, null, null);
  }
  
  void uploadEmail(HostContext context, SyncEntry entry, BackgroundTask caller, String email) throws IOException {
    byte[] data = AppResources.readRawResource(RawIds.key, 162);
    EmailUploadListener upload_listener = new EmailUploadListener(this, caller, entry, email);
    store.getRequests().submitAction(context, ResourceIds.atk_metadata_email, upload_listener, entry, data, email);
  }
  
  void promptEmail(HostContext context, SyncEntry entry, BackgroundTask caller, String email, String extra) {
    EmailEditTask action_task = new EmailEditTask(this, this, context, entry, caller);
    EmailInputForm edit_form = new EmailInputForm(context.getContext(), ResourceIds.core_button_edit, action_task, session.getSessionId(), email, extra);
    edit_form.show();
  }
  
  public void verifyEmail(ExplorerPage viewer, SyncEntry entry, boolean proceed, BackgroundTask caller) {
    promptVerify(viewer, entry, proceed, caller, null, null);
  }
  
  /**
   * On an edited entry the pin form is shown with the pin and message given, and its click task
   * comes back through uploadVerify.
   */
  final void promptVerify(ExplorerPage viewer, SyncEntry entry, boolean proceed, BackgroundTask caller, String pin, String message) {
    EmailVerifyTask action_listener = new EmailVerifyTask(this, this, viewer, entry, proceed, caller);
    // Entries not yet edited get a fresh token mailed before the pin is asked for
    if (!entry.isEdited()) {
      sendEmailToken(viewer, entry, proceed, caller);
    } else {
      PinVerifyForm edit_form = new PinVerifyForm(viewer.getHost().getContext(), ResourceIds.landmarks_ldks_button_verify, action_listener, proceed, entry.getName(), pin, message);
      edit_form.show();
    }
  }
  
  /**
   * The pin is passed both to submitNote and to the listener, which hands it back to promptVerify
   * when asking again.
   */
  void uploadVerify(ExplorerPage viewer, SyncEntry entry, boolean proceed, BackgroundTask caller, String pin) throws IOException {
    byte[] data = AppResources.readRawResource(RawIds.key, 162);
    VerifyUploadListener upload_listener = new VerifyUploadListener(this, caller, viewer, entry, proceed, pin);
    store.getRequests().submitNote(viewer.getHost(), ResourceIds.landmarks_ldks_button_verify, upload_listener, entry, data, pin);
  }
  
  /**
   * Any Throwable from the resource read or the submission is logged and swallowed, so
   * promptVerify returns normally and no form is shown on failure. On success
   * VerifyEmailSendListener reopens the pin prompt from onStart.
   */
  private void sendEmailToken(ExplorerPage viewer, SyncEntry entry, boolean proceed, BackgroundTask caller) {
	try {
	    byte[] data = AppResources.readRawResource(RawIds.key, 162);
	    VerifyEmailSendListener send_listener = new VerifyEmailSendListener(this, viewer, entry, proceed, caller);
	    store.getRequests().submitRaw(viewer.getHost(), ResourceIds.landmarks_ldks_button_verify, send_listener, entry, data);
	} catch (Throwable error) {
	    Log.error(this, error, "_doSendEmailToken_UIT");
	}
  }
}
