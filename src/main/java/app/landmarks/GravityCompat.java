/*
 * Maps gravity and layout direction to absolute gravity and places rectangles within a container.
 * The static initialiser picks an implementation once, by platform level, and both methods
 * delegate to it.
 */
package app.landmarks;

import android.graphics.Rect;
import android.os.Build;

/**
 * Handles layout direction.
 *
 */
public class GravityCompat {
  static GravityCompatImpl IMPL;
  
  static {
    // From API 17 the platform supports layout direction, so the API 17 implementation is used
    // there.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      IMPL = new GravityCompatImplApi17();
    } else {
      IMPL = new GravityCompatImplBase();
    }
  }

  public static void apply(int gravity, int w, int h, Rect container, Rect outRect, int layoutDirection) {
    IMPL.apply(gravity, w, h, container, outRect, layoutDirection);
  }

  public static int getAbsoluteGravity(int gravity, int layoutDirection) {
    return IMPL.getAbsoluteGravity(gravity, layoutDirection);
  }
}
