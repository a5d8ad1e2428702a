/*
 * Handles the buttons of the follow-path dialog. A positive press starts following the captured
 * path with the captured settings object, and a neutral press clears the feature's current
 * selection.
 */
package app.landmarks;

class FollowPathContextListener implements ClickListener
{
    //#################################################################################################################################
    final FollowPathFeature owner;
    private final PathObject path;
    private final FollowPathSettings settings;

    //#################################################################################################################################
    FollowPathContextListener(FollowPathFeature owner, PathObject path, FollowPathSettings configuration)
    {
        this.owner = owner;
        this.path = path;
        settings = configuration;
    }

    //#################################################################################################################################
    @Override
    public void onClick_UIT(Object sender, int which)
    {
        // -1 and -3 equal Android's DialogInterface positive and neutral button codes; any other
        // code, such as negative, does nothing. The settings object here is the same one the
        // dialog writes into before this runs, so the user's choices arrive here.
        if (which == -1)
            owner.startFollowPath(path, settings);

        else if (which == -3)
            owner.selectionOwner.select(null);
    }

    //#################################################################################################################################
}
