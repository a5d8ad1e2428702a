/*
 * Menu click listener that asks its BookmarkHandler to bookmark the stored folder, using the
 * context of the menu the listener was added to.
 */
package app.landmarks;

class BookmarkAction extends BaseClickListener
    {
    private final BaseMenuView menu;
    private final StorageFolder obj;
    final BookmarkHandler owner;
    
    BookmarkAction(final BookmarkHandler owner,Object ui,BaseMenuView menu,StorageFolder object)
        {
        super(ui);
        this.owner = owner;
        this.menu = menu;
        this.obj = object;
        }
    
    @Override
    public void onClick(Object dlg,int which)
        {
        owner.addBookmark(menu.getContext(),obj);
        }
    }
