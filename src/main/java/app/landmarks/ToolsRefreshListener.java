/*
 * Handles clicks on the tools button. It refreshes the menu category the button belongs to, then
 * has LocationToolsMenu build and show the tools menu again for the stored context and location,
 * so the actions are collected again on each click.
 */
package app.landmarks;

import android.content.Context;

class ToolsRefreshListener extends BaseClickListener
    {
    ///////////////////////////////////////////////////////////////////////////
    // Constructors
    ///////////////////////////////////////////////////////////////////////////

    ToolsRefreshListener (final LocationToolsMenu owner, final Object context, final MenuCategory list, final Context appContext, final GeoFix location)
        {
        // Call base class
        super (context);

        // Behavior
        this.owner = owner;
        this.category = list;
        // The menu is built with appContext, not with the context object given to the base class.
        this.appContext = appContext;
        this.location = location;
        }

    ///////////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public void onClick (final Object target, final int id)
        {
        // Refresh category
        category.refresh();
        
        // re-create the menu every time
        owner.buildCategories (appContext, location);
        }

    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////

    private final LocationToolsMenu owner;
    private final MenuCategory category;
    private final Context appContext;
    private final GeoFix location;
    }
