/*
 * Creates new route tracks and either saves them into a storage location or hands them to an
 * interactive RouteCreation session. startFastRouting looks up a default Track location and routes
 * there without asking. startLocalRouting shows a FolderPicker and leaves the outcome to
 * RoutingPickCallback, which calls back into routeFromSelection or runWithRoute. Both entry points
 * attach landmarkSource to the context before doing anything else. The preference key
 * "Ldk_Rtg_Idx" holds the running number used to name routes that have no name yet.
 */
package app.landmarks;

import java.io.IOException;
import java.util.ArrayList;

public class AbstractRoutingCreator extends LandmarkListBuilder
{
    /**
     * Read once when the class loads, defaulting to false when the setting is absent, and passed
     * unchanged to findDefaultLandmark in startFastRouting.
     */
    private static final boolean usePreviousPlace = AppSettings.shared.getBoolean("landmarks.creator.fastroutings.use_previous_place", false);

    protected final AppContext host;
    protected final FeatureSet routeState;
    /**
     * Preferences store that holds the route counter which writeAutoRoute reads and advances.
     */
    protected final BackupMetadata prefs;

    public AbstractRoutingCreator(AppContext appctx,
                                           FeatureSet fs,
                                           RequestPipeline pipeline)
    {
        super(appctx.getHost(), pipeline, null);

        this.host = appctx;
        this.routeState = fs;
        this.prefs = appctx.getSettings().getPreferences();
    }

    /**
     * A reference qualifies only if the base class accepts it as a location for Track items;
     * AutoRoutingMenu uses this to decide whether to offer its entries.
     */
    protected boolean canHandle(ItemReference msgData)
    {
        return isAcceptable(Track.class, msgData);
    }

    /**
     * Chooses by the runtime type of the selected value. A StorageFolder is wrapped as a
     * StorageTarget through StorageTargets.of, and a StorageTarget is used as is. Anything else
     * shows the error dialog and writes nothing. The folder test runs first, so a value that is
     * both is treated as a folder.
     */
    void routeFromSelection(ItemReference msgData,
                            final Track t)
    {
        if (msgData.getValue() instanceof StorageFolder)
        {
            writeAutoRoute(StorageTargets.of(msgData.getAs(StorageFolder.class)), t);
        }
        else if (msgData.getValue() instanceof StorageTarget)
        {
            writeAutoRoute(msgData.getAs(StorageTarget.class), t);
        }
        else
        {
            DialogFactory.showError(context, "create-local-autorouting");
        }
    }

    /**
     * Names the track if needed, creates a ".trk" file under route from the track's file name,
     * writes the track into it and registers it with TrackRegistry. An IOException skips every
     * step after the one that failed, so a failed file creation leaves the track unregistered. The
     * error goes to ErrorHandler first and is logged only when that returns false.
     */
    private void writeAutoRoute(StorageTarget route,
                                           final Track t)
    {
        try
        {
            // unnamed routes get a numbered default name
            if  (t.getMetadata().getValue("name") == null)
            {
                // The counter starts at 1 when it was never stored. With a stored 3, the name
                // becomes the autorouting title followed by " 3", and 4 is saved for the next
                // unnamed route. Named tracks leave the counter untouched.
                int div = prefs.getInt("Ldk_Rtg_Idx", 1);
                t.getMetadata().put("name", new StringBuilder(Resources.getString(ResourceIds.landmarks_create_autorouting_title)).append(" ").append(div).toString());
                prefs.putInt("Ldk_Rtg_Idx", ++div);
            }

            ModuleData rta = route.createFile(t.getFileName(), ".trk");

            new TrackFileWriter(rta, t);

            TrackRegistry.add(t);
        }
        catch (IOException e)
        {
            if (! ErrorHandler.handle(context, e))
                Log.error(this, e, "_doWriteAutoRouting_BT");
        }
    }

    /**
     * Opens route creation on track t, fed by a TrackSourceAdapter over landmarkSource. A
     * CancelledException from either constructor or from start is swallowed, so cancelling ends
     * the flow without a message.
     */
    void runWithRoute(final Track t)
    {
        try
        {
            TrackSourceAdapter ac = TrackSourceAdapter.create(context, this.landmarkSource, t);
            RouteCreation rc = new RouteCreation(this.host,
                                           this.routeState,
                                           ac,
                                           t,
                                           -1);
            rc.start();
        }
        catch (CancelledException e)
        {
        }
    }

    public void startFastRouting()
    {
        ItemReference msgData;

        this.landmarkSource.attach(context);

        // Null when no default Track location is found, which leads to the error dialog instead of
        // routing.
        msgData = findDefaultLandmark(Track.class, usePreviousPlace);

        if (msgData != null)
        {
            routeFastWith(msgData);
        }
        else
        {
            DialogFactory.showError(context, "create-fast-routing");
        }
    }

    /**
     * The track is passed to routeFromSelection before runWithRoute, so the route creation works
     * on the same Track instance that may have been named and written. runWithRoute is called
     * whether or not routeFromSelection wrote a file.
     */
    private void routeFastWith(ItemReference msgData)
    {
        Track t = RouteCreation.newTrack();

        routeFromSelection(msgData, t);
        runWithRoute(t);
    }

    /**
     * Builds picker entries from the items of the browser's current folder, adds an entry for
     * msgData and shows a FolderPicker over the new track's metadata. RoutingLifecycle passes null
     * for msgData. Picking or skipping is handled by RoutingPickCallback.
     */
    public void startLocalRouting(ItemReference msgData)
    {
        this.landmarkSource.attach(context);

        final Track t = RouteCreation.newTrack();

        final ArrayList targets = PickerEntries.build(t,
                                                                            this.landmarkSource.getBrowser().getCurrentFolder().getItems());

        PickerEntry entry = addLandmarkItem(targets, t.getClass(), msgData);

        // A null entry from addLandmarkItem means there is nothing to offer, so an error dialog is
        // shown instead of the picker.
        if (entry != null)
        {
            FolderPickerCallback pickCallback = new RoutingPickCallback(this, entry, t);

            FolderPicker pick = new FolderPicker(context,
                                            t.getMetadata(),
                                            targets,
                                            ResourceIds.landmarks_create_autorouting_title,
                                            0);
            pick.setIcon(AutoRoutingTool.ICON);
            pick.setCallback(pickCallback);
            pick.show();
        }
        else
        {
            DialogFactory.showError(context, "create-local-autorouting");
        }
    }
}
