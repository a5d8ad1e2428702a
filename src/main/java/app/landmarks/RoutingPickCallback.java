/*
 * Callback for the FolderPicker shown by startLocalRouting. Picking a location selects it in the
 * landmark source and writes the new track there. Skipping opens route creation on the unsaved
 * track instead.
 */
package app.landmarks;

class RoutingPickCallback extends FolderPickerCallback
{
    final AbstractRoutingCreator outer;
    private final PickerEntry pick;
    private final Track route;

    RoutingPickCallback(AbstractRoutingCreator outer, PickerEntry pick, Track route1)
    {
        super();

        this.outer = outer;
        this.pick = pick;
        this.route = route1;
    }

    @Override
    public void onPicked(FolderPicker msgData,
                                       ProgressRunner eventData)
    {
        ItemReference targetFolderData = this.pick.getTarget();
        // The target is selected in the landmark source before the track is written into it.
        this.outer.landmarkSource.select(targetFolderData);
        this.outer.routeFromSelection(targetFolderData, this.route);
    }

    @Override
    public void onSkipped(FolderPicker msgData)
    {
        this.outer.runWithRoute(this.route);
    }
}
