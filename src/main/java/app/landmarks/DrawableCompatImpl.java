/*
 * Implements the mirroring and wrapping operations of DrawableCompatBase by passing each drawable
 * to the matching static helper in DrawableCompatUtils and returning its result.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

class DrawableCompatImpl extends DrawableCompatBase {

    @Override
    public void setMirrored(Drawable drawable, boolean mirrored) {
        DrawableCompatUtils.setMirrored(drawable, mirrored);
    }

    @Override
    public boolean isMirrored(Drawable drawable) {
        return DrawableCompatUtils.isMirrored(drawable);
    }

    @Override
    public Drawable wrapDrawable(Drawable drawable) {
        return DrawableCompatUtils.wrapDrawable(drawable);
    }

}
