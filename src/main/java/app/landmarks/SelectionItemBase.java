package app.landmarks;

/**
 * A target of a choice that stands for a folder key (the session's root folder).
 */
public class SelectionItemBase implements CollectionEntry {

	private final AccessKey key;

	public SelectionItemBase(AccessKey key) {
		this.key = key;
	}

	@Override
	public Object getKey() {
		return key;
	}

	@Override
	public CharSequence getTitle() {
		return Resources.getString(ResourceIds.landmarks_ldks_provider_title);
	}

	@Override
	public CharSequence getSubtitle() {
		return key.getLabel();
	}

	@Override
	public Object getAs(Class type) {
		return type.isInstance(key) ? key : null;
	}
}
