/*
 * Builds styled text with an inline square image: a single space carries a bottom-aligned
 * ImageSpan that draws the drawable in place of that character.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;

public class ImageTextUtils {

    public static CharSequence prependImage(Drawable d, int sizeDp, CharSequence after) {
        final SpannableStringBuilder b = new SpannableStringBuilder();
        appendImageSpan(b, d, sizeDp);
        b.append(after);
        return b;
    }

    public static SpannableStringBuilder appendImageSpan(SpannableStringBuilder b, Drawable d, int sizeDp) {
        // Sets bounds on the given drawable itself, so every span sharing this drawable shows the
        // most recent size.
        d.setBounds(0, 0, DisplayScale.toPixels(sizeDp), DisplayScale.toPixels(sizeDp));
        final SpannableString s = new SpannableString(" ");
        s.setSpan(new ImageSpan(d, DynamicDrawableSpan.ALIGN_BOTTOM), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return b.append(s);
    }


}
