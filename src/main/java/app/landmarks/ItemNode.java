package app.landmarks;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The details of one item (a user, a folder, a collection, a waypoint): a column with a title and
 * sections of rows by title, one section per title. FeatureSet.getEvents().added is dispatched
 * with it so that the part that knows the item fills it.
 */
public class ItemNode extends DetailsBuilder {

	private final Context context;
	private final Object item;
	private final Map<String, NodeSection> groups = new LinkedHashMap<String, NodeSection>();

	public ItemNode(Context context, Object item) {
		super(context, null);
		this.context = context;
		this.item = item;
		setItem(item);
	}

	public Context getContext() {
		return context;
	}

	public Object getItem() {
		return item;
	}

	/** The item, when it is of the type; else null. */
	public <T> T getAs(Class<T> type) {
		return get(type);
	}

	public NodeSection getGroup(int titleId) {
		return getGroup(Resources.getString(titleId));
	}

	/** The section of that title, made after the others the first time it is named. */
	public NodeSection getGroup(String title) {
		NodeSection section = groups.get(title);
		if (section == null) {
			section = new NodeSection(this, title);
			groups.put(title, section);
		}
		return section;
	}

	public NodeSection getSection(String title) {
		return groups.get(title);
	}
}
