/*
 * Handles the "follow path" popup action for one path. On any click it opens the follow-path
 * dialog for that path in the explorer's activity and then dismisses the explorer popup.
 */
package app.landmarks;

class FollowPathStartListener extends BaseClickListener
{
    //######################################################################################################################
    final FollowPathFeature owner;
    private final ExplorerContext mapView;
    private final PathObject path;

    //######################################################################################################################
    FollowPathStartListener(FollowPathFeature owner, Object sender, ExplorerContext context, PathObject target)
    {
        super(sender);
        this.owner = owner;
        mapView = context;
        path = target;
    }

    //######################################################################################################################
    @Override
    public void onClick(Object sender, int which)
    {
        // The popup is dismissed even when showContextMenu returns without a dialog because the
        // access check failed.
        owner.showContextMenu(mapView.getActivity(), path);

        mapView.getPopup().dismiss();
    }

    //######################################################################################################################
}
