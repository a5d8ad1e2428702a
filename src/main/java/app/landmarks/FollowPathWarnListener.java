/*
 * Reacts to a change in the warning-distance spinner by showing or hiding the dialog's path
 * preview.
 */
package app.landmarks;

class FollowPathWarnListener implements ClickListener
{
    //#################################################################################################################################
    final FollowPathDialog dialog;
    private final DistanceSpinnerAdapter adapter;

    //#################################################################################################################################
    FollowPathWarnListener(FollowPathDialog owner, DistanceSpinnerAdapter container)
    {
        dialog = owner;
        adapter = container;
    }

    //#################################################################################################################################
    @Override
    public void onClick_UIT(Object sender, int which)
    {
        // `which` is used as the adapter position. The entry with id 0 is the "don't warn me"
        // choice and hides the preview; any other id, such as 25, shows it.
        if (adapter.getEntry(which).getId() == 0)
            dialog.pathView.hide();

        else dialog.pathView.show();
    }

    //#################################################################################################################################
}
