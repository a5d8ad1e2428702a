/*
 * Sends clicks on the direction, street view and external-app items to OpenWithMenu.onOpenWithItem
 * with their id.
 */
package app.landmarks;

class OpenWithActionListener implements ClickListener
    {
    OpenWithActionListener (final OpenWithMenu owner)
        {
        this.owner = owner;
        }

    @Override
    public void onClick_UIT (final Object source, final int id)
        {
        owner.onOpenWithItem (id);
        }

    private final OpenWithMenu owner;
    }
