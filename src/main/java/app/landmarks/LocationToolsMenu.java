/*
 * Adds a tools entry to map context menus and builds the tools menu on demand. Each time the map
 * module's event fires, onEvent reads a context, a menu category and a location from the event
 * data and adds a tools button. Clicking that button refreshes the category and calls
 * buildCategories. buildCategories fires the primary and secondary events of menuItems so that
 * contributors fill a CategoryGroup, then turns its categories into an ordered menu and shows it.
 * createGroup does the same collection with an extra TRUE argument and returns the group without
 * showing anything.
 */
package app.landmarks;

import android.content.Context;

import java.util.Iterator;

public class LocationToolsMenu
    implements MenuContributor, EventListener
    {
    ///////////////////////////////////////////////////////////////////////////
    // Constructor
    ///////////////////////////////////////////////////////////////////////////

    /**
     *  Create menu adapter
     */

    public LocationToolsMenu (AppContext context, final ScreenUiController pm, final ModuleProvider mm)
        {
        // Initialize extensions
        keyStore = new ShareTargets (context, this, "Tls_CrtShr_1", "Tls_CrtShr_2", "Tls_CrtShr_3");

        // Create module dependencies
        mapModule  = mm.getModule();

        // Create menu
        menuItems = new MenuItemList();
        
        // Register for events
        mapModule.event.addListener (this, 52);
        }

    public final MenuItemList getMenuItems()
        {
        return menuItems;
        }

    @Override
    public final int[] getMenuIds()
        {
        return new int[] {ToolIds.TOOLS_MENU, ToolIds.TOOLS_PANEL, 0};
        }

    @Override
    public final CategoryGroup createGroup (final Context context, ShareTargets extensions, final GeoFix location)
        {
        // Create category
        CategoryGroup categoryGroup = new CategoryGroup (context, location);

        // Collect actions
        EventRegistry.fire (menuItems.primaryEvent, categoryGroup, Boolean.TRUE);
        // Both events get the same group, so actions from primary and secondary contributors end
        // up in one set of categories.
        EventRegistry.fire (menuItems.secondaryEvent, categoryGroup, Boolean.TRUE);

        return categoryGroup;
        }

    final void buildCategories (final Context context, final GeoFix location)
        {
        // Create builder
        CategoryGroup categoryGroup = new CategoryGroup (context, location);

        // Collect actions
        EventRegistry.fire (menuItems.primaryEvent, categoryGroup);
        EventRegistry.fire (menuItems.secondaryEvent, categoryGroup);

        // The category order is multiplied by 1000, and the header and every item of a category
        // get that same value; for example, order 2 gives 2000 to all of them.
        final int RESULT_STEP = 1000;
        BaseMenuView builder = new BaseMenuView (context);
        builder.reset();
        
        Iterator categoryIterator = categoryGroup.getItems().iterator();
        while (categoryIterator.hasNext())
            {
            CategoryItem category = (CategoryItem) categoryIterator.next();
            int order = RESULT_STEP * category.getOrder();

            // Add title
            if ( category.getTitleId() != 0 && category.getTitleId() != ResourceIds.landmarks_create_dialog_category_tools )
                {
                // A header is added only for categories that have a title and are not the tools
                // category, because the tools title is already passed to show as the menu title.
                builder.addHeader (new HeaderBase (context, Resources.getString (category.getTitleId())), order);
                }

            // Add item
            Iterator iterator = category.getActions().iterator();
            while (iterator.hasNext())
                {
                ActionProvider extension = (ActionProvider) iterator.next();
                MenuItem menuItem = extension.createItem (context);
                // Actions that return no item for this context are skipped.
                if (menuItem != null)
                    builder.addItem (menuItem.setOrder( order));
                }
            }

        // Show menu
        builder.show (Resources.getText (ResourceIds.landmarks_create_dialog_category_tools));
        }

    ///////////////////////////////////////////////////////////////////////////
    // EventListener implementation
    ///////////////////////////////////////////////////////////////////////////

    @Override
    public final void onEvent (EventKey event, EventData arguments)
        {
        // Only the map module's event is handled; the three values below are taken from its event
        // data.
        if (event == mapModule.event)
            {
            Context context = arguments.get (Context.class);
            MenuCategory list = arguments.get (MenuCategory.class);
            GeoFix location = arguments.get (GeoFix.class);

            addToolsCategory (context, list, location);
            }
        }
        
    ///////////////////////////////////////////////////////////////////////////
    // Implementation
    ///////////////////////////////////////////////////////////////////////////

    private void addToolsCategory (final Context context, final MenuCategory list, final GeoFix location)
        {
        // Create title button
        BaseClickListener picker = new ToolsRefreshListener (this, this, list, context, location);

        // Create category
        final ToolsMenuButton button = new ToolsMenuButton (context, ResourceIds.landmarks_create_dialog_category_tools, picker);
        button.setText (Resources.getString (ResourceIds.landmarks_create_dialog_category_tools) + " ");
        button.setIcon (DrawableIds.app_action_tools_24);

        // Create entry and build additional actions
        final MenuEntry entry = new MenuEntry (ResourceIds.landmarks_create_dialog_category_tools, button);
        // The entry goes into the list first, and keyStore.addEntries then receives that same
        // entry.
        list.addEntry (entry);

        // Create actions on new layout callback
        StyleProvider.get().attach (button, keyStore.createGroup (context, list, location));
        // keyStore was set up in the constructor with three fixed keys, and here it adds its
        // entries for this location along with the tools entry.
        keyStore.addEntries (context, list, entry, location);
        }
        
    ///////////////////////////////////////////////////////////////////////////
    // Private
    ///////////////////////////////////////////////////////////////////////////
    
    private final ModuleHandle mapModule;
    private final MenuItemList menuItems;
    private final ShareTargets keyStore;
    }
