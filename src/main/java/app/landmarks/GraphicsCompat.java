/*
 * Maps integer codes to Porter-Duff transfer modes, tests and enables hardware acceleration for
 * windows and canvases, and copies text to and from the primary clip. The clipboard methods fetch
 * the service through ClipboardUtils.getSystemService and treat a missing service as failure or no
 * text.
 */
package app.landmarks;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Xfermode;
import android.view.View;
import android.view.Window;

import androidx.annotation.NonNull;

public class GraphicsCompat {
	public static Xfermode getXfermode(int xfermodetype) {
		Xfermode xfermode = null;
		// Codes 1 to 5 map to MULTIPLY, SCREEN, OVERLAY, LIGHTEN and DARKEN; any other value
		// returns null.
		switch (xfermodetype) {
			case 1:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY);  break;
			case 2:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.SCREEN);    break;
			case 3:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.OVERLAY);   break;
			case 4:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.LIGHTEN);   break;
			case 5:   xfermode = new PorterDuffXfermode(PorterDuff.Mode.DARKEN);    break;
		}
		return xfermode;
	}
	public static boolean isWindowHardwareAccelerated(@NonNull Window window) {
		// Tests the flag bit in the window's layout attributes, so it reports only whether
		// acceleration was requested through window flags.
		return (window.getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED) != 0;
	}
	public static void enableHardwareAcceleration(@NonNull Window window) {
		window.addFlags(android.view.WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
	}
	public static boolean isCanvasHardwareAccelerated(@NonNull Canvas canvas) {
		return canvas.isHardwareAccelerated();
	}
	public static void setSoftwareLayer(View view) {
		// A software layer with a null paint, which renders the view's content without hardware
		// acceleration.
		view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
	}
	public static boolean copyLabeledText(Context context, CharSequence label, CharSequence text) {
		final ClipboardManager clipboard = (ClipboardManager) ClipboardUtils.getSystemService(context, Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			// The text goes in as a plain-text clip under the given label and replaces the current
			// primary clip.
			clipboard.setPrimaryClip(ClipData.newPlainText(label, text));
			return true;
		}
		return false;
	}
	public static boolean hasClipboardService(Context context) {
		// True only when getClipboardPlainText finds non-empty plain text, so this checks the clip
		// content and not just the service.
		return getClipboardPlainText(context) != null;
	}
	public static String getClipboardPlainText(Context context) {
		String str = null;
		final ClipboardManager clipboard = (ClipboardManager) ClipboardUtils.getSystemService(context, Context.CLIPBOARD_SERVICE);
		if (clipboard != null) {
			// Only clips whose description lists text/plain are read, and only their first item;
			// empty text becomes null through StringUtils.nullIfEmpty.
			if (clipboard.hasPrimaryClip() && clipboard.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
				if (clipboard.getPrimaryClip().getItemCount() > 0) {
					ClipData.Item textitem = clipboard.getPrimaryClip().getItemAt(0);
					str = (textitem != null) ? StringUtils.nullIfEmpty(StringUtils.toStringSafe(textitem.getText())) : null;
				}
			}
		}
		return str;
	}
}
