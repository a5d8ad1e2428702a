package app.landmarks;

/**
 * Allows the user to register friends.
 */
public class FriendActionHandler implements Overlay, Clickable
{
	/**
	 * Code built from a four-letter string. It must not clash with the other menu action codes.
	 */
	private static final int CREATE_FRIEND_ACTION = StringUtils.toCode("CRLF");
	
	final ExplorerHost host;
	private final LdksActions actions;
	private final EventRegistry events;

	/**
	 * Registers for menu requests at priority 82. release() removes the registration.
	 */
	public FriendActionHandler(LandmarksSession ctx, ExplorerHost handler)
	{
		host = handler;
		actions = ctx.getExplorer();
		events = host.getMenus().getMenuEvents();
		events.menuRequested.register(this,82);
	}

	@Override
	public void release()
	{
		events.menuRequested.unregister(this);
	}

	final void onCreateFriendRequest()
	{
		showCreateFriend(null,null);
	}

	void showCreateFriend(String main_name, String error_text)
	{
		CreateFriendCallback c_listener = new CreateFriendCallback(this);

		new CreateFriendDialog(host.getActivity().getContext(),c_listener,main_name,error_text).show();
	}

	/**
	 * The name is kept so that a failed request can reopen the dialog with it.
	 */
	void createFriend(String name, long friend_id)
	{
		CreateFriendResultCallback c_listener = new CreateFriendResultCallback(this,name);

		actions.createFriend(host.getActivity(),c_listener,friend_id);
	}

	/**
	 * Only entries keyed by a FriendsAccess get the create-friend item.
	 */
	private void addFriendMenu(CategoryGroup group)
	{
// add a 'create friend' item to the provider group:
		CollectionEntry entry = group.getEntry();

		if(entry != null && entry.getKey() instanceof FriendsAccess)
		{
			ClickDispatchListener c_listener = new ClickDispatchListener(this);
			group.addItem(ResourceIds.landmarks_ldks_provider_title,ActionProvider.create(CREATE_FRIEND_ACTION,ResourceIds.landmarks_ldks_create_friend_title,ResourceIds.landmarks_ldks_create_friend_desc,Drawables.atk_toolkit_explorer_cell_user_36,c_listener));
		}
	}

/** Event Handlers **/

	@Override
	public void onEvent(EventKey key, EventData info_unsafe)
	{
		if(key == events.menuRequested)
		{
			addFriendMenu((CategoryGroup)info_unsafe.getAs(CategoryGroup.class));
		}
	}
}
