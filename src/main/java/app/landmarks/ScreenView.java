package app.landmarks;

import android.view.View;

/**
 * A view that the screen stacks over the map (pushView); Back pops it.
 */
public interface ScreenView {

	View getView();
}
