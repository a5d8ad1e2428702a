/*
 * A menu entry with a title and an icon. A tap calls its own ClickListener or, when none is set,
 * the parent button's onIconItemClick, then closes the popup unless closeOnClick was cleared. Each
 * icon change bumps iconVersion so a view can tell when to redraw.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class IconMenuItem2 extends MenuItem2 {
	private int iconVersion = 0;
	private Drawable icon = null;
	private ClickListener clickListener = null;
	private boolean closeOnClick = true;
	
	/**
	 * Goes through withWeight so the value still lands in MenuItem2's field; callers wanting the
	 * IconMenuItem2 type can call withWeight directly.
	 */
	@Override
	public MenuItem2 setWeight(int v) { return withWeight(v); }
	
	@Override
	public MenuItem2 setEnabled(boolean v) { return withEnabled(v); }

	
	public IconMenuItem2(int titleId, int iconId) {
		super(titleId);
		setIconRes(iconId);
	}
	
	public IconMenuItem2(int itemId, CharSequence title, int iconId) {
		super(itemId, title);
		setIconRes(iconId);
	}
	
	public IconMenuItem2(int itemId, CharSequence title, Drawable icon) {
		super(itemId, title);
		setIcon(icon);
	}
	
	public IconMenuItem2 withWeight(int v) { return (IconMenuItem2)super.setWeight(v); }
	public IconMenuItem2 withEnabled(boolean v) { return (IconMenuItem2)super.setEnabled(v); }
	
	public IconMenuItem2 setClickListener(ClickListener l) {
		clickListener = l;
		return this;
	}
	
	public ClickListener getClickListener() { return clickListener; }
	
	public void setIconRes(int iconId) {
		icon = ResourceDrawables.getDrawable(iconId);
		// Bumped on every call, even for the same drawable, so any holder of an older version sees
		// a change.
		iconVersion++;
	}
	
	public void setIcon(Drawable icon) {
		this.icon = icon;
		iconVersion++;
	}

	public int getIconVersion() { return iconVersion; }
	public Drawable getIcon() { return icon; }
	
	public IconMenuItem2 setCloseOnClick(boolean value) {
		closeOnClick = value;
		return this;
	}
	
	public void onItemClick(ActionMenu menu, MenuButton parent) {
		// Hidden items ignore taps entirely.
		if (visible) {
			if (clickListener != null) {
				clickListener.onClick_UIT(this, itemId);
			} else {
				parent.onIconItemClick(this); // only called if no other listener has been set
			}
			if (closeOnClick) {
				menu.closeSubmenu();
			}
		}
	}
}
