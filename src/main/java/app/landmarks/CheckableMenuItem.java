package app.landmarks;

/**
 * Menu item extension to support checkable submenu items. The {@link MenuButton} to which this item is bound
 * is either informed of click events via {@link MenuButton#onCheckItemClick(CheckableMenuItem)} or via the
 * configured {@link ClickListener}.
 */
public class CheckableMenuItem extends IconMenuItem2 {

	private boolean checked = false;
	private boolean checkable = false;

	/**
	 * The item id doubles as the title resource, and the icon resource is 0. The submenu stays
	 * open on click, so it can be refreshed in place.
	 */
	public CheckableMenuItem(int itemId) {
		super(itemId, 0);
		setCloseOnClick(false);
	}

	/**
	 * Gets the checked state.
	 */
	public boolean isChecked() { return checked; }

	public CheckableMenuItem setChecked(boolean value) {
		checked = value;
		return this;
	}
	
	/**
	 * Gets the checkable state.
	 */
	public boolean isCheckable() { return checkable; }
	
	public CheckableMenuItem setCheckable(boolean value) {
		checkable = value;
		return this;
	}

	/**
	 * Toggles the checked state, notifies the listener or the parent button and refreshes the submenu.
	 */
	@Override
	public void onItemClick(ActionMenu menu, MenuButton parent) {
	    if (visible) {	    	
	    	// Toggled before notifying, so the listener or parent reads the new state. It happens
	    	// whatever isCheckable() returns.
	    	checked = !checked;
		    ClickListener l = getClickListener();
		    if (l != null) {
		    	l.onClick_UIT(this, itemId);
		    } else {
		    	parent.onCheckItemClick(this); // only called if no other listener has been set
		    }
		    // Runs after the callback, so the refreshed submenu shows any changes the callback
		    // made.
		    parent.refreshSubmenu();
	    }
	}
}
