/*
 * Declares drawable operations (tint, hotspot, level, bounds, alpha, auto-mirroring, unwrapping
 * and layout direction) as one interface, and every method takes the drawable it acts on as its
 * first argument.
 */
package app.landmarks;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;

interface DrawableHelper {
  void clearTint(Drawable drawable);

  void setHotspot(Drawable drawable, float x, float y);

  void setLevel(Drawable drawable, int rtl);

  void setBoundsRect(Drawable drawable, int a, int b, int c, int d);

  void setTintList(Drawable drawable, ColorStateList tintList);

  void setTintMode(Drawable drawable, PorterDuff.Mode mode);

  void setAutoMirrored(Drawable drawable, boolean b);

  void setAlpha(Drawable drawable, int value);

  boolean isAutoMirrored(Drawable drawable);

  Drawable unwrap(Drawable templates);

  int getLayoutDirection(Drawable drawable);
}
