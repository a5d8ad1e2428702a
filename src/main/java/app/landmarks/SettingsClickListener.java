/*
 * Handles the settings button on the provider row: it refreshes the node, then opens the session's
 * root menu, or navigates to My Landmarks when there is no session.
 */
package app.landmarks;

class SettingsClickListener
    implements ClickListener
{

    final LandmarksController controller;
    private final ExplorerNode explorerNode;


    SettingsClickListener( LandmarksController controller, ExplorerNode explorerNode )
    {
        this.controller = controller;
        this.explorerNode = explorerNode;
    }


    @Override
    public void onClick_UIT( final Object sender, final int id )
    {
        explorerNode.refresh();

        if( controller.explorerController != null ) {
            controller.explorerController.showRootMenu();
        } else {
            controller.showMyLandmarks();
        }
    }

}
