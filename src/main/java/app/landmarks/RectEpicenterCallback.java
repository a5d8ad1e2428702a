/*
 * Supplies a fixed rectangle as the epicenter of any transition it is attached to; the same Rect
 * object is returned on every call.
 */
package app.landmarks;

import android.graphics.Rect;
import android.transition.Transition;

final class RectEpicenterCallback extends Transition.EpicenterCallback {
    final Rect epicenterRect;

    RectEpicenterCallback(Rect epicenter) {
        super();
        this.epicenterRect = epicenter;
    }

    @Override
    public Rect onGetEpicenter(Transition transition) {
        return epicenterRect;
    }
}
