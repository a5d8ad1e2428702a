/*
 * Sends clicks on URL provider items to OpenWithMenu.openWithUrlProvider, along with the providers
 * instance the menu was built from, so custom ids resolve against the same list.
 */
package app.landmarks;

class OpenWithProviderListener implements ClickListener
    {
    OpenWithProviderListener (final OpenWithMenu owner, final CustomMapProviders providers)
        {
        this.owner = owner;
        this.providers = providers;
        }

    @Override
    public void onClick_UIT (final Object source, final int id)
        {
        owner.openWithUrlProvider (id, providers);
        }

    private final OpenWithMenu owner;
    private final CustomMapProviders providers;
    }
