package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * Shows an online group (a folder's waypoints, the public waypoints) on an explorer page: a
 * section under the group's title with a row per item, as cached now; a tap opens the item. The
 * id names the section on the page.
 */
public final class PendingRequests {

	private PendingRequests() {
	}

	public static void show(int id, ExplorerPage page, FeatureSet features, ExplorerGroup group) {
		page.addSection(new GroupAdapter(page, group));
		Log.debug(PendingRequests.class, "show", Integer.toString(id) + " " + group.getTitle());
	}

	/** The rows of the group's items. */
	private static class GroupAdapter extends BaseItemAdapter {

		private final ExplorerPage page;
		private final ExplorerGroup group;
		private final NodeGroup node;

		GroupAdapter(ExplorerPage page, ExplorerGroup group) {
			super(page.getContext());
			this.page = page;
			this.group = group;
			this.node = group.get(NodeGroup.class);
		}

		@Override
		public CharSequence getHeader() {
			return group.getTitle();
		}

		@Override
		protected int getItemCount() {
			return node != null ? node.getItemCount() : 0;
		}

		@Override
		public CharSequence getItemName(int itemNo) {
			return node.getEntry(itemNo).getName();
		}

		@Override
		public Drawable getItemIcon(int itemNo) {
			return group.getChildIcon(itemNo);
		}

		@Override
		public void onItemClick(int itemNo, ItemView view) {
			page.open(group.createChild(page.getHost(), node.getEntry(itemNo)));
		}
	}
}
