package app.landmarks;

import android.view.View;

/**
 * A view that the screen's content shows over the map (a button's popup). The content view tells
 * it when it closes the content.
 */
public interface MenuViewHost {

	View getView();

	void onBusyChanged(boolean busy);

	void onClose();
}
