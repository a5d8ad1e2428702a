package app.landmarks;

import java.util.ArrayList;
import java.util.List;

/**
 * The descriptor that a feature's static create method builds and the start registers: its title,
 * the slot it takes (0 for none) and the slots it needs. create builds the feature instance.
 */
public abstract class FeatureFactoryBase {

	final int id;
	final CharSequence title;
	final List<Integer> requires = new ArrayList<>();
	/** The entry that stands for the feature in the menus, null for none. */
	MenuItemDef menuItem;

	/** host is the AppContext the feature joins. */
	protected FeatureFactoryBase(AppContext host, int titleId) {
		this(host, 0, titleId);
	}

	protected FeatureFactoryBase(AppContext host, int id, int titleId) {
		this(host, id, Resources.getText(titleId));
	}

	protected FeatureFactoryBase(AppContext host, CharSequence title) {
		this(host, 0, title);
	}

	private FeatureFactoryBase(AppContext host, int id, CharSequence title) {
		this.id = id;
		this.title = title;
	}

	/** Builds the feature; the flag is free for the descriptor's own use. */
	public abstract AttachableFeature create(boolean restoring);

	/** The feature's entry in the menus. */
	public FeatureFactoryBase withMenuItem(MenuItemDef item) {
		menuItem = item;
		return this;
	}

	/** The feature needs the module or feature in this slot, registered before it. */
	public FeatureFactoryBase dependsOn(int id) {
		requires.add(id);
		return this;
	}
}
