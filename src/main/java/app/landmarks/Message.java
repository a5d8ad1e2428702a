package app.landmarks;

/**
 * A place of the explorer that shows one object (a map layer, a map), below the place it was
 * opened from, if any; its title is the object's name.
 */
public class Message extends BasePlace {

	private final Place parent;

	public Message(Object object) {
		this(object, null);
	}

	public Message(Object object, Place parent) {
		super(object);
		this.parent = parent;
	}

	@Override
	public CharSequence getTitle() {
		return object instanceof Named ? ((Named) object).getName() : String.valueOf(object);
	}

	@Override
	public Place getParent() {
		return parent;
	}
}
