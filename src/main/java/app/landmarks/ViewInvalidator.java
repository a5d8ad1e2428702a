package app.landmarks;

import android.widget.ImageView;

/**
 * Tints of the icons that menus show.
 */
public final class ViewInvalidator {

    private ViewInvalidator() {
    }

    public static void tint(ImageView view, int color) {
        view.setColorFilter(color);
    }

    public static void clearTint(ImageView view) {
        view.clearColorFilter();
    }
}
