package app.landmarks;

import android.view.View;
import android.widget.TextView;

/**
 * A row telling whether alerts can be delivered: in mode 2 it shows only while the renderer's
 * permissions are missing ("<feature>: The permissions were not granted."); in any other mode it
 * always shows.
 */
public class PathView extends TextView {

	private final PathRenderer renderer;
	private int mode;

	public PathView(HostContext host, PathRenderer renderer) {
		super(host.getContext());
		this.renderer = renderer;
		StyleProvider.get().setTextStyle(this, StyleIds.atk_framework_dialog_complex_description);
		StyleProvider.get().setPadding(this, 14, 4, 14, 4);
	}

	public PathView setMode(int mode) {
		this.mode = mode;
		return this;
	}

	/** Brings the row up to date with the permissions held now. */
	public void show() {
		final boolean granted = renderer.isGranted();
		setText(Resources.getString(renderer.getTitleId()) + ": "
				+ Resources.getString(granted ? ResourceIds.core_button_ok : ResourceIds.core_toolkit_permissions_not_granted_s));
		setVisibility(mode == 2 && granted ? View.GONE : View.VISIBLE);
	}

	public void hide() {
		setVisibility(View.GONE);
	}
}
