/*
 * Adds a folder item to the explorer's menu for a selected folder and drives the create-folder
 * flow. A menuRequested event adds either the create-folder or the create-hidden-folder action,
 * and a FolderMenuCallback routes the click back here. The hidden-folder path opens
 * CreateFolderDialog, whose CreateFolderCallback calls createFolder, and a failure reported to
 * CreateFolderResultCallback calls showCreateFolder again with an error. The listener added in the
 * constructor stays registered until release is called.
 */
package app.landmarks;

/**
 * Adds folder creation items to the explorer's provider menu.
 */
public class FolderActionHandler implements Overlay, Clickable
{
	/**
	 * FolderMenuCallback compares the clicked action code against these two constants.
	 */
	static final int CREATE_FOLDER_ACTION = StringUtils.toCode("CRLD");
	static final int CREATE_HIDDEN_FOLDER_ACTION = StringUtils.toCode("CRLH");

	final ExplorerPage host;
	private final LdksActions actions;
	private final EventBus events;

	public FolderActionHandler(LandmarksSession ctx, ExplorerPage host)
	{
		this.host = host;
		actions = ctx.getExplorer();
		events = host.getScreen().getEventBus();
		// This registers the handler on the shared event bus with the value 80; release must be
		// called to remove it again.
		events.menuRequested.addListener(this,80);
	}

	@Override
	public void release()
	{
		events.menuRequested.removeListener(this);
	}

	void onCreateFolderRequest(LocalAccess folder)
	{
		// The folder must also be an AccessKey; otherwise this cast throws ClassCastException.
		actions.shareFolder(host,(AccessKey)folder);
	}

	final void onDeleteFolder(LocalAccess folder)
	{
		// Opens the create-folder dialog with no preset name and no error text.
		showCreateFolder(folder,null,null);
	}

	final void showCreateFolder(LocalAccess folder, String main_name, String error_text)
	{
		CreateFolderCallback c_listener = new CreateFolderCallback(this,folder);

		new CreateFolderDialog(host.getContext(),c_listener,main_name,error_text).show();
	}

	final void createFolder(LocalAccess folder, String name)
	{
		CreateFolderResultCallback c_listener = new CreateFolderResultCallback(this,folder,name);

		// The result callback keeps the parent and the name so that a failure can reopen the
		// dialog with the user's input.
		actions.createHiddenFolder(host.getHost(),c_listener,folder,name);
	}
	
	private void addFolderMenu(CategoryGroup group)
	{
// add either a 'create folder' or 'create hidden folder' item to the provider group:
		CollectionEntry entry = group.getSelection();

		// Adds nothing unless the selection is keyed by a LocalAccess; for CollectionItem, getKey
		// and getAs both return that same folder.
		if(entry != null && entry.getKey() instanceof LocalAccess)
		{
			LocalAccess folder = (LocalAccess)entry.getAs(LocalAccess.class);
			FolderMenuCallback c_listener = new FolderMenuCallback(this,folder);
	
			// A folder whose owner id equals getServerTime gets the plain create-folder item; any
			// other folder gets the hidden-folder item. Both items use the same callback.
			if(folder.getOwnerId() == actions.getServerTime())
			{
				group.add(ResourceIds.landmarks_ldks_provider_title,ActionProvider.create(CREATE_FOLDER_ACTION,ResourceIds.core_explorer_name_folder,ResourceIds.core_explorer_folder_create_desc,ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_folder_36),c_listener));
			}
			else
			{	group.add(ResourceIds.landmarks_ldks_provider_title,ActionProvider.create(CREATE_HIDDEN_FOLDER_ACTION,ResourceIds.landmarks_ldks_create_folder_hidden_title,ResourceIds.landmarks_ldks_create_folder_hidden_desc,ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_folder_36),c_listener));
			}
		}
	}
	
/** Event Handlers **/

	@Override
	public void onEvent(EventKey key, EventData info_unsafe)
	{
		if(key == events.menuRequested)
		{
			addFolderMenu(info_unsafe.get(CategoryGroup.class));
		}
	}
}
