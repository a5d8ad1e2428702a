package app.landmarks;

/**
 * Events fired around the display of a menu button's sub-menu.
 */
public class SubmenuEvents extends EventRegistry {
	/**
	 * The sender of this event is the MenuButton associated with the sub-menu to be displayed.
	 */
	public final EventKey beforeSubmenuDisplayedEvent = new EventKey("beforeSubmenuDisplayed");

	/**
	 * The sender of this event is the MenuButton associated with the sub-menu to be hidden.
	 */
	public final EventKey afterSubmenuHiddenEvent = new EventKey("afterSubmenuHidden");
	
	/**
	 * Each key is a separate instance per SubmenuEvents object, so handlers on one button's events
	 * never see another's.
	 */
	public final EventKey beforeSubmenuExpandedEvent = new EventKey("beforeSubmenuExpanded");
}
