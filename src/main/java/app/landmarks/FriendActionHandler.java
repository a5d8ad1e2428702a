/*
 * Adds an add-friend item to the explorer menu when a friends list is selected, and drives the
 * dialog flow. The click opens CreateFriendDialog, and CreateFriendCallback passes a positive
 * friend id to createFriend. A failure reported to CreateFriendResultCallback calls
 * showCreateFriend again with the name and an error text. The menu listener stays registered until
 * release is called.
 */
package app.landmarks;

/**
 * Allows the user to register friends.
 */
public class FriendActionHandler implements Overlay, Clickable
{
	private static final int CREATE_FRIEND_ACTION = StringUtils.toCode("CRLF");
	
	final ExplorerPage host;
	private final LdksActions actions;
	private final EventBus events;

	public FriendActionHandler(LandmarksSession ctx, ExplorerPage handler)
	{
		host = handler;
		actions = ctx.getExplorer();
		events = host.getScreen().getEventBus();
		// This registers the handler on the shared event bus with the value 82; release removes
		// it.
		events.menuRequested.addListener(this,82);
	}

	@Override
	public void release()
	{
		events.menuRequested.removeListener(this);
	}

	final void onCreateFriendRequest()
	{
		// A fresh request opens the dialog empty, with no preset name and no warning.
		showCreateFriend(null,null);
	}

	void showCreateFriend(String main_name, String error_text)
	{
		CreateFriendCallback c_listener = new CreateFriendCallback(this);

		new CreateFriendDialog(host.getContext(),c_listener,main_name,error_text).show();
	}

	void createFriend(String name, long friend_id)
	{
		CreateFriendResultCallback c_listener = new CreateFriendResultCallback(this,name);

		actions.createFriend(host.getHost(),c_listener,friend_id);
	}

	private void addFriendMenu(CategoryGroup group)
	{
// add a 'create friend' item to the provider group:
		CollectionEntry entry = group.getSelection();

		// The item is offered only when the selection's key is a FriendsAccess.
		if(entry != null && entry.getKey() instanceof FriendsAccess)
		{
			// The click is dispatched back to this Clickable, keyed by CREATE_FRIEND_ACTION.
			ClickDispatchListener c_listener = new ClickDispatchListener(this);
			group.add(ResourceIds.landmarks_ldks_provider_title,ActionProvider.create(CREATE_FRIEND_ACTION,ResourceIds.landmarks_ldks_create_friend_title,ResourceIds.landmarks_ldks_create_friend_desc,ResourceDrawables.getDrawable(DrawableIds.atk_toolkit_explorer_cell_user_36),c_listener));
		}
	}

/** Event Handlers **/

	@Override
	public void onEvent(EventKey key, EventData info_unsafe)
	{
		if(key == events.menuRequested)
		{
			addFriendMenu(info_unsafe.get(CategoryGroup.class));
		}
	}
}
