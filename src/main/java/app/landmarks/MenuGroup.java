/*
 * Models a group of menu items kept in an ItemList, with an expanded flag that makes the popup
 * hide the group's section behind an expand row. The inherited tag and custom view serve as the
 * group's help label and header anchor view. The click helpers act only on enabled, visible
 * IconMenuItem2 children.
 */
package app.landmarks;

import android.view.View;

public class MenuGroup extends MenuItem2 {

    public MenuGroup()                             {super(0);}
    public MenuGroup(int id)                       {super(id);}
    public MenuGroup(int id, CharSequence title)   {super(id, title);}

    /**
     * setAnchor calls super.setCustomView, so this override and the public setter reach the same
     * storage without calling each other in a loop.
     */
    @Override
    public MenuItem2 setCustomView(View value) {return setAnchor(value);};
    @Override
    public MenuItem2 setTag(String value)      {return setLabel(value);};

    //----------------------------------------------------------------------------------------------
    // Flags:

    public MenuGroup expand()              {expanded=true; return this;}
    public MenuGroup setExpanded(boolean value) {expanded=value; return this;}
    public boolean isExpanded()            {return expanded;}

    public MenuGroup setLabel(String value)  {return (MenuGroup)super.setTag(value);};
    public MenuGroup setAnchor(View value)   {return (MenuGroup)super.setCustomView(value);};

    /**
     * A child counts when it is enabled. An empty group returns false, and the popup then leaves
     * the group out.
     */
    public boolean hasVisibleChild() {
        for (MenuItem2 item : (Iterable<MenuItem2>) children) {
            if (item.isEnabled())
                return true;
        }
        return false;
    }

    private boolean expanded = false;

    //----------------------------------------------------------------------------------------------
    // Children

    public ItemList getChildren() {return children;}

    public MenuGroup addChild(MenuItem2 item)                 {children.addSorted(item); return this;}
    public MenuGroup addChildAt(MenuItem2 item, int sortOrder) {item.setWeight(sortOrder);children.addSorted(item); return this;}

    public void     removeChild(MenuItem2 item)              {children.remove(item);}

    private final ItemList children = new ItemList();

    //----------------------------------------------------------------------------------------------
    // Events:

    public boolean handleFirstClick(ActionMenu menu, MenuButton controller) {
        // Non-icon children such as views and nested groups are passed over. The first enabled,
        // visible IconMenuItem2 is clicked, and the method returns true.
        for (MenuItem2 item : (Iterable<MenuItem2>) children) {
            if (!item.isEnabled() || !item.isVisible())
                continue;
            if (item instanceof IconMenuItem2) {
                ((IconMenuItem2) item).onItemClick(menu, controller);
                return true;
            }
        }
        return false;
    }

    /**
     * Example: with children [disabled icon, icon A, view item, icon B], A is passed over as the
     * first match and B is clicked. With only A eligible, no second match is found, and the
     * fallback clicks A.
     */
    public boolean handleClick(ActionMenu menu, MenuButton controller) {
        boolean firstChild = true;
        for (MenuItem2 item : (Iterable<MenuItem2>) children) {
            if (!item.isEnabled() || !item.isVisible())
                continue;
            if (item instanceof IconMenuItem2) {
                if(!firstChild) {
                    ((IconMenuItem2) item).onItemClick(menu, controller);
                    return true;
                }
                firstChild = false;
            }
        }
        return handleFirstClick(menu, controller);
    }
}
