package app.landmarks;

import android.view.View;

/**
 * A view that shows one item of an explorer: a list row, a bar.
 */
public interface ItemView {

	View getView();
}
