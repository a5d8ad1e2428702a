package app.landmarks;

import android.graphics.drawable.Drawable;

/**
 * A folder line of a provider's rows (ProviderNode): its name, icon, and the listener that a tap
 * tells.
 */
public class FolderRow {

	private final int nameId;
	private final Drawable icon;
	private final NodeSelectionListener listener;

	public FolderRow(int nameId, Drawable icon, NodeSelectionListener listener) {
		this.nameId = nameId;
		this.icon = icon;
		this.listener = listener;
	}

	public int getNameId() {
		return nameId;
	}

	public Drawable getIcon() {
		return icon;
	}

	public CharSequence getName() {
		return Resources.getText(nameId);
	}

	public void select() {
		listener.onSelect(this);
	}

	public boolean isActive() {
		return listener.isActive(this);
	}
}
