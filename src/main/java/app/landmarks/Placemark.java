package app.landmarks;

/**
 * A landmark picked on the map, as its menu shows it: the feature, its title and kind, what of it
 * can be edited (the title, the icon, when it is a waypoint) and whether it can be deleted.
 */
public class Placemark {

	private final Feature feature;
	private final MapObject object;
	private final Runnable deleter;

	/** deleter deletes the feature where it is kept; null when it cannot be deleted. */
	public Placemark(Feature feature, Runnable deleter) {
		this(feature, null, deleter);
	}

	/** object: the feature as a landmark of a file (a path with its id), whose actions its menu offers; or null. */
	public Placemark(Feature feature, MapObject object, Runnable deleter) {
		this.feature = feature;
		this.object = object;
		this.deleter = deleter;
	}

	public Feature getFeature() {
		return feature;
	}

	public MapObject getObject() {
		return object;
	}

	/** The feature as the type, null when it is not one. */
	public <T> T getFeatureAs(Class<T> type) {
		return type.isInstance(feature) ? type.cast(feature) : null;
	}

	/** Its name, else its kind. */
	public CharSequence getTitle() {
		final BackupMetadata attributes = feature.getAttributes();
		final String name = attributes != null ? attributes.getValue("name") : null;
		return StringUtils.isEmpty(name) ? Resources.getString(getTypeLabelId()) : name;
	}

	/** The text under the title (0: none). */
	public int getSubtitleId() {
		return 0;
	}

	public int getTypeLabelId() {
		if (feature instanceof Area) return ResourceIds.landmarks_explorer_name_area;
		if (feature instanceof Track) return ResourceIds.landmarks_explorer_name_track;
		if (feature instanceof Path) return ResourceIds.landmarks_explorer_name_path;
		return ResourceIds.landmarks_explorer_name_waypoint;
	}

	public boolean isTitleEditable() {
		return feature.getAttributes() != null;
	}

	public boolean isIconEditable() {
		return feature instanceof Waypoint && feature.getAttributes() != null;
	}

	/** Whether the icon of the display mode can be chosen; modes have none of their own here. */
	public boolean isIconModeEditable(int mode) {
		return false;
	}

	/** Whether an icon of the user's own (a file) can be set; not here. */
	public boolean supportsCustomIcon() {
		return false;
	}

	public boolean hasPrimaryAction() {
		return false;
	}

	public boolean hasSecondaryAction() {
		return false;
	}

	public void runPrimaryAction(ItemContext context) {
	}

	public void runSecondaryAction(ItemContext context) {
	}

	public boolean isDeletable() {
		return deleter != null;
	}

	public void delete() {
		deleter.run();
	}

	/** Sets the name, then runs the task. */
	public void setTitle(String title, BackgroundTask done) {
		feature.getAttributes().put("name", title);
		done.run();
	}

	public void editCustomIcon(BackgroundTask done) {
		editIcon(done);
	}

	public void editModeIcon(BackgroundTask done, int mode) {
		editIcon(done);
	}

	/** A list of the icons; the one picked is the feature's "icon" field, then the task runs. */
	public void editIcon(final BackgroundTask done) {
		final BaseMenuView menu = new BaseMenuView(AppShell.getSession().getHost().getContext());
		for (int i = 0; i < PlacemarkIcons.ICONS.length; i++) {
			menu.addItem(new MenuItem(i + 1, PlacemarkIcons.NAMES[i], PlacemarkIcons.ICONS[i], null));
		}
		menu.show(new MenuEvent() {
			@Override
			public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int id) {
				feature.getAttributes().put("icon", PlacemarkIcons.NAMES[id - 1]);
				done.run();
			}
		}, Resources.getText(ResourceIds.atk_metadata_icon));
	}
}
