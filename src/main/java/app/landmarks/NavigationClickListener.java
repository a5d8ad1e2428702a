/*
 * Sends clicks on navigation menu items to OpenWithMenu.onNavigationItem, passing along the
 * clicked item id.
 */
package app.landmarks;

class NavigationClickListener implements ClickListener
    {
    NavigationClickListener (final OpenWithMenu owner)
        {
        this.owner = owner;
        }

    @Override
    public void onClick_UIT (final Object source, final int id)
        {
        owner.onNavigationItem (id);
        }

    private final OpenWithMenu owner;
    }
