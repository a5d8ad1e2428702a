package app.landmarks;

import android.view.View;
import android.view.ViewGroup;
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

    /** Lets go of a view that is done with: with children, of the views it holds too. */
    public static void release(View view, boolean children) {
        if (children && view instanceof ViewGroup) {
            ((ViewGroup) view).removeAllViews();
        }
    }
}
