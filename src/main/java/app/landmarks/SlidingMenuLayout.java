package app.landmarks;

import android.widget.LinearLayout;

/**
 * A menu that slides up over the map in the screen's overlay layer (ScreenUiController.showMenu):
 * a column of blocks, and the action menu whose entries it offers.
 */
public class SlidingMenuLayout extends LinearLayout implements Overlay {

	protected final ScreenUiController host;
	private PlacemarkActionMenu contextMenu;

	public SlidingMenuLayout(ScreenUiController host) {
		super(host.getContext());
		this.host = host;
		setOrientation(VERTICAL);
	}

	@Override
	public void show() {
		host.showMenu(this);
	}

	/** Ends the building: the menu's panel background and padding. */
	public void finishLayout() {
		setBackgroundColor(0xFFFFFFFF);
		StyleProvider.get().setPadding(this, 8, 8, 8, 8);
	}

	public void setContextMenu(PlacemarkActionMenu menu) {
		contextMenu = menu;
	}
}
