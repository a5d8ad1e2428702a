/*
 * Holds what a popup row needs: id, title, sort weight (default 50), visibility, enabled state, an
 * optional tag and a custom view. Setters return this for chaining, and title changes raise
 * version so a displayed row can detect stale text.
 */
package app.landmarks;

import android.view.View;

public class MenuItem2 implements MenuElement {

	protected final int itemId;
	protected boolean enabled = true;
	protected boolean visible = true;
	private int version = 0;
	private CharSequence title = null;
	private int weightValue = 50;
	private String tag = null;
	private View customView = null;
	
	/**
	 * The title resource id doubles as the item id.
	 */
	public MenuItem2(int titleId) {
		itemId = titleId;
		setTitleRes(titleId);
	}

	public MenuItem2(int itemId, CharSequence title) {
		this.itemId = itemId;
		setTitle(title);
	}

	public int getItemId() { return itemId; }
	
	@Override
	public int getWeight() { return weightValue; }
	public MenuItem2 setWeight(int value) {
		weightValue = value;
		return this;
	}
	
	public String getTag() { return tag; }
	public MenuItem2 setTag(String tag) {
		this.tag = tag;
		return this;
	}
	
	public MenuItem2 setCustomView(View view) {
		customView = view;
		return this;
	}
	
	public View getCustomView() { return customView; }
	
	/** The title of the string resource; none for 0 (a view item). */
	public void setTitleRes(int resId) {
		title = resId != 0 ? Resources.getText(resId) : null;
		// version counts title changes only; other setters leave it alone.
		version++;
	}
	public void setTitle(CharSequence title) {
		this.title = title;
		version++;
	}
	public int getVersion() { return version; }
	public CharSequence getTitle() { return title; }
	
	public boolean isVisible() { return visible; }
	public MenuItem2 setVisible(boolean value) {
		visible = value;
		return this;
	}
	
	public boolean isEnabled() { return enabled; }
	public MenuItem2 setEnabled(boolean value) {
		enabled = value;
		return this;
	}
}
