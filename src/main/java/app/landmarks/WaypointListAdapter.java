/*
 * Presents folders on an explorer page. Each row shows the folder label, its comment, and an icon
 * chosen from its access level. A tap opens the folder, and a long press builds a menu whose
 * entries depend on ownership and level. Selections come back through WaypointItemSelectedListener
 * to handleAction, which maps the id to open, edit, cut, hide, details or a confirmed delete. The
 * list passed to the constructor is kept by reference, so later changes to it are what the
 * accessors read.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

/**
 * Lists folders with hidden or visible overlay icons and a long-press menu. The items list must
 * hold only LocalAccess, since every accessor casts to it.
 */
public class WaypointListAdapter extends ExplorerListAdapterBase
{
	private final Drawable folderIcon;
	private final Drawable hiddenFolderIcon;
	private final Drawable visibleFolderIcon;
	private final LandmarksSession session;
	private final LdksActions layers;
	private final ArrayList items;

	@Override
	public CharSequence getTitleText()
	{
		return getTitle();
	}

	@Override
	public CharSequence getDescriptionText( int position )
	{
		return getDescription( position );
	}

	@Override
	public CharSequence getNameText( int position )
	{
		return getName( position );
	}

	@Override
	protected int getItemCount()
	{
		return items.size();
	}

	public String getTitle()
	{
		// No title: getTitleText returns null for this adapter.
		return null;
	}

	@Override
	public Drawable getIcon( int pos )
	{
		Drawable icon = null;

		LocalAccess folder = (LocalAccess)items.get( pos );
		// Read is checked before write, so a folder whose level reports both gets the hidden
		// overlay. A folder with neither gets the plain folder icon.
		if( folder.getLevel().isRead() ) icon = hiddenFolderIcon;
		else if( folder.getLevel().isWrite() ) icon = visibleFolderIcon;
		else icon = folderIcon;

		return icon;
	}

	@Override
	public boolean isEnabled( int item )
	{
		// Depends only on session being set; the position argument is not consulted.
		boolean result = false;

		if( session != null )
		{
			result = true;
		}
		
		return result;
	}

	@Override
	public final int getItemLayout( int pos )
	{
		// Every row uses the same layout whatever the position, and final stops subclasses from
		// varying it.
		return 18;
	}

	public String getName( int pos )
	{
		LocalAccess info = (LocalAccess)items.get( pos );
		return info.getLabel();
	}

	public String getDescription( int pos )
	{
		LocalAccess info = (LocalAccess)items.get( pos );
		return info.getComment();
	}

	private void openItem( LocalAccess entity )
	{
		// Wraps the folder in a FolderItem so the page can navigate into it.
		FolderItem item = new FolderItem( session, entity );

		context.open( item );
	}

	private boolean canEdit( LocalAccess item )
	{
		// Ownership decides whether the long-press menu offers cut, edit details and delete.
		return layers.isFolderOwned( item );
	}
	
	private void editItem( LocalAccess item )
	{
		layers.shareFolderItem( context, item );
	}
	
	private void cutItem( LocalAccess item )
	{
		// Adds a clipboard entry with the folder name string and the folder icon, carrying the
		// LocalAccess itself as its payload.
		context.getClipboard().add( MenuEntryFactory.create
				( Resources.getString( ResourceIds.core_explorer_name_folder ),
				  ResourceDrawables.getDrawable( DrawableIds.atk_toolkit_explorer_cell_folder_36 ),
				  item,
				  null ) );
	}

	/**
	 * Package-visible because DeleteWaypointTask2, handed to the delete confirmation, calls it.
	 * The folder goes to LdksActions.deleteFolder.
	 */
	void shareItem( LocalAccess entity )
	{
		layers.deleteFolder( context, entity );
	}
	
	private void undisplayItem( LocalAccess entity )
	{
		// Offered only for folders the user does not own whose level is read.
		layers.removeFolder( context, entity );
	}

	private void showDetails( LocalAccess item )
	{
		layers.getFolders().showDetails( context, item );
	}

	@Override
	public void onItemClicked( int position, ItemView holder )
	{
		LocalAccess item = (LocalAccess)items.get( position );

		openItem( item );
	}

	@Override
	public boolean onItemLongClicked( int position )
	{
		LocalAccess info = (LocalAccess)items.get( position );
		// The menu is rebuilt on every long press from the folder's current ownership and level;
		// browse and details are always present.
		BaseMenuView menu = new BaseMenuView( context.getContext() );
		
		menu.setDefaultLayoutMode();
		
		menu.setGroup( ColorIds.atk_framework_group_default );
		menu.addItem( ResourceIds.core_button_browse, DrawableIds.app_action_browse_24 );
		menu.addItem( ResourceIds.core_button_details, DrawableIds.app_action_details_view_24 );
		
		// Owned folders get a clipboard group holding cut, and an edit group holding edit details
		// and a delete entry coloured as the delete group.
		if( canEdit( info ) )
		{
			MenuEntry clip = new MenuEntry( ResourceIds.core_button_clipboard, 50 ).setGroup( ColorIds.atk_framework_group_clipboard );
			clip.addItem( ResourceIds.core_button_cut, DrawableIds.app_action_cut_24 );
			menu.addEntry( clip );
			
			MenuEntry edit = new MenuEntry( ResourceIds.core_button_edit, 100 ).setGroup( ColorIds.atk_framework_group_edit );
			edit.addItem( ResourceIds.core_button_edit_details, DrawableIds.app_action_details_edit_24 );
			edit.addItem( ResourceIds.core_button_delete, DrawableIds.app_action_delete_24 ).setColor( ColorIds.atk_framework_group_delete );
			menu.addEntry( edit );
		}
		else
		{
			// Non-owned folders get an edit group only when their level is read, and that group
			// holds just the hide entry.
			if( info.getLevel().isRead() )
			{
				MenuEntry edit = new MenuEntry( ResourceIds.core_button_edit, 100 ).setGroup( ColorIds.atk_framework_group_edit );
				edit.addItem( ResourceIds.core_button_undisplay, DrawableIds.app_action_close_24 );
				menu.addEntry( edit );
			}
		}
		
		MenuEvent callback = new WaypointItemSelectedListener( this, info );
		
		// The folder's label is used as the menu title.
		menu.show( callback, getName( position ) );

		return true;
	}

	void handleAction( int item, LocalAccess entity )
	{
		// Ids are compared in turn, and an id matching none of them does nothing. Delete does not
		// act at once: it wraps the folder in a task for the confirmation dialog, with this
		// adapter as the task's lock.
		if( item == ResourceIds.core_button_browse )
			openItem( entity );
		else if( item == ResourceIds.core_button_edit_details )
			editItem( entity );
		else if( item == ResourceIds.core_button_cut )
			cutItem( entity );
		else if( item == ResourceIds.core_button_undisplay )
			undisplayItem( entity );
		else if( item == ResourceIds.core_button_details )
			showDetails( entity );
		else if( item == ResourceIds.core_button_delete )
		{
			DeleteWaypointTask2 task = new DeleteWaypointTask2( this, this, entity );

			DialogFactory.confirmDelete( context.getHost(), task, entity.getLabel() );
		}
	}

	public WaypointListAdapter( ExplorerPage context, LandmarksSession session0, ArrayList list )
	{
		// The base class stores the page as both context and host.
		super( context );

		folderIcon = ResourceDrawables.getDrawable( DrawableIds.atk_toolkit_explorer_cell_folder_36 );

		// Both overlay icons are built from the same base folder drawable plus a hidden or visible
		// overlay.
		hiddenFolderIcon =
			LandmarkIcons.get( DrawableIds.atk_toolkit_explorer_cell_folder_36,
			                         DrawableIds.atk_toolkit_explorer_cell_folder_overlay_hidden_36 );
		visibleFolderIcon =
			LandmarkIcons.get( DrawableIds.atk_toolkit_explorer_cell_folder_36,
			                         DrawableIds.atk_toolkit_explorer_cell_folder_overlay_visible_36 );

		session = session0;
		layers = session.getExplorer();
		items = list;
	}
}
