/*
 * Decides what dropping items onto an explorer folder does, and carries the work out. On an
 * actionRequested event, buildAction looks at the drop target and at the kind of dragged entries
 * and returns a move-waypoint, create-waypoint, move-folder or expand-collection action, or null.
 * Each action then calls back one entry at a time into the matching method here, which checks
 * ownership against actions.getServerTime() again before it changes anything. The listener stays
 * registered until release is called.
 */
package app.landmarks;

/**
 * Allows the user to move waypoints visually, and so on.
 */
public class WaypointActionHandler implements Overlay, Clickable
{
	private final ExplorerPage host;
	private final LdksActions actions;
	private final EventBus events;

	public WaypointActionHandler(LandmarksSession ctx, ExplorerPage handler)
	{
		host = handler;
		actions = ctx.getExplorer();
		events = host.getScreen().getEventBus();
		// This registers the handler on the actionRequested event with the value 10; release
		// removes it.
		events.actionRequested.addListener(this,10);
	}

	@Override
	public void release()
	{
		events.actionRequested.removeListener(this);
	}
	
	private BaseAction buildAction(Place node, ActionContext session)
	{
// accept a folder or category?
		if(node instanceof FolderItem)
		{
			LocalAccess folder = node.get(LocalAccess.class);
	
// accept an access node when the target is a waypoint?
			if(session.hasType(AccessNode.class))
			{
				// The per-entry check in moveWaypoint repeats this test, so the other dragged
				// entries are still filtered.
				if(isWaypointMatch(folder,(AccessNode)session.getEntries().get(0).getAs(AccessNode.class),session.isLink()))
				{
					return new MoveWaypointAction(this,folder);
				}
			}
// create new waypoint(s) when the target is one or more features?
			else if(session.isAllOfType(CacheEntry.class))
			{
				if(isOwnedByUser(folder))
				{
					return new CreateWaypointAction(this,folder);
				}
			}
// move a folder from the first node to the other?
			else if(session.isAllOfType(LocalAccess.class))
			{
				if(isFolderMatch(folder,(LocalAccess)session.getEntries().get(0).getAs(LocalAccess.class),session.isLink()))
				{
					return new MoveFolderAction(this,folder);
				}
			}
// convert a collection to flat waypoints in a folder?
			else if(session.isAllOfType(EntryGroup.class))
			{
				if(isOwnedByUser(folder))
				{	return new ExpandCollectionAction(this,folder);
				}
			}
		}
		return null;
	}

	/**
	 * A link requires that the user owns both the folder and the waypoint; a plain move requires
	 * only that the user owns the destination.
	 */
	private boolean isWaypointMatch(LocalAccess dest, AccessNode waypt, boolean a_link)
	{
		long main_id = actions.getServerTime();
		boolean result = true;

// if we are creating a link, both records need to be owned by the user:
		if(a_link)
		{
			result = (dest.getOwnerId() == main_id && waypt.getOwnerId() == main_id);
		}
		else
		{	result = (dest.getOwnerId() == main_id);
		}
		return result;
	}

	void moveWaypoint(LocalAccess dest, AccessNode waypt, ActionEntry a_handler)
	{
		if(isWaypointMatch(dest,waypt,a_handler.isLink()))
		{
			if(a_handler.isLink())
			{
				// The sync range is read before setSyncFrom runs, and it is this earlier range
				// that is passed to storeFolderIds.
				long firstId = waypt.getSyncStart();
				long lastId = waypt.getSyncEnd();

				waypt.setSyncFrom(dest);
				actions.unlinkWaypoint(waypt);
				actions.storeFolderIds(firstId,lastId);
			}
			else
			{
				// For a move that is not a link, the waypoint is first saved, and the node
				// returned by saveWaypoint is the one that is re-pointed.
				waypt = actions.saveWaypoint(waypt);
				waypt.setSyncFrom(dest);
				actions.unlinkWaypoint(waypt);
			}
		}
	}

	/**
	 * Moving a folder is allowed only as a link in which the user owns both folders; a plain move
	 * always returns false.
	 */
	private boolean isFolderMatch(LocalAccess dest, LocalAccess folder, boolean a_link)
	{
		long main_id = actions.getServerTime();
		boolean result = true;

// if we are linking, both target and source folders must be owned by the user:
		if(a_link)
		{	result = (dest.getOwnerId() == main_id && folder.getOwnerId() == main_id);
		}
		else
		{	result = false;
		}
		return result;
	}

	void moveFolder(LocalAccess dest, LocalAccess folder, ActionEntry a_handler)
	{
		if(isFolderMatch(dest,folder,a_handler.isLink()))
		{
			// The dragged folder takes its range from the destination, and its old explorer item
			// is then deleted.
			folder.copyRangeFrom(dest);
			actions.deleteFolderItem(host,folder);
		}
	}

	/**
	 * Ownership means the folder's owner id equals actions.getServerTime().
	 */
	private boolean isOwnedByUser(LocalAccess folder)
	{
		long main_id = actions.getServerTime();
		boolean result = true;

		if((folder.getOwnerId() != main_id))
		{
			result = false;
		}
		return result;
	}

	void createWaypoint(LocalAccess dest, CacheEntry feature, ActionEntry a_handler)
	{
		if(isOwnedByUser(dest))
		{
			if(a_handler.isLink())
			{
				// For a link, notifyStart and notifyFinish bracket the creation, so the entry's
				// move listener sees both calls.
				a_handler.notifyStart(true);
			}
			AccessNode waypt = actions.createWaypoint(feature.getLocation(),new Label(feature.getName()));
			waypt.setSyncFrom(dest);
			actions.unlinkWaypoint(waypt);

			if(a_handler.isLink())
			{
				a_handler.notifyFinish(true);
			}
		}
	}

	final void expandCollection(ProgressRunner r, LocalAccess dest, EntryGroup group, ActionEntry a_handler)
	{
		if(isOwnedByUser(dest))
		{
			if(a_handler.isLink())
			{
				a_handler.notifyStart(true);
			}
			int total = group.getCount();
			AccessRegion.obtain(dest.getId(),dest.getOwnerId());
			// The counter starts at 1, so after the first feature the progress reads 1 of total; a
			// collection of 4 ends at 4 of 4.
			int index = 1;

			// The group's entries are assumed to be CacheEntry items; the cast is not checked.
			for(CacheEntry feature : (Iterable<CacheEntry>)group.getEntries())
			{
				AccessNode waypt = actions.createWaypoint(feature.getLocation(),new Label(feature.getName()));
				waypt.setSyncFrom(dest);
				actions.unlinkWaypoint(waypt);
				r.setProgress(total,index++);
			}

			if(a_handler.isLink())
			{
				a_handler.notifyFinish(true);
			}
		}
	}

/** Event Handlers **/

	@Override
	public void onEvent(EventKey key, EventData info_unsafe)
	{
		if(key == events.actionRequested)
		{
			Place origin = (Place)info_unsafe.get(0);
			ActionContext session = (ActionContext)info_unsafe.get(1);

			// A null result means that no action applies to this drop.
			info_unsafe.setResult(buildAction(origin,session));
		}
	}
}
