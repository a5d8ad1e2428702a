/*
 * Builds and shows a confirmation that an image file was saved. A preview of the bitmap sits above
 * a single text view holding the saved message, any caption lines and the file's absolute path,
 * all inside a scroll view with an OK button.
 */
package app.landmarks;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.util.ArrayList;

/**
 * The confirmations of saved files.
 */
public final class SaveDialogs {

	private SaveDialogs() {
	}

	/** Tells that the image was saved: its preview, the caption lines given (or none) and the file's path. */
	public static void show(HostContext host, File file, Bitmap image, CharSequence title, ArrayList captionLines) {
		final StyleProvider style = StyleProvider.get();
		final LinearLayout column = style.createLinearLayout(host.getContext(), LinearLayout.VERTICAL);
		final ImageView preview = new ImageView(host.getContext());
		preview.setImageBitmap(image);
		// Without adjustViewBounds the ImageView ignores setMaxHeight, so a tall image would not
		// be capped at 240 or keep its proportions.
		preview.setAdjustViewBounds(true);
		preview.setMaxHeight(DisplayScale.toPixels(240));
		column.addView(style.setPadding(preview, 14, 8, 14, 4));
		final StringBuilder text = new StringBuilder(Resources.getString(ResourceIds.core_toolkit_message_item_saved_s));
		// A null list adds no caption lines; any element is appended through its string form, one
		// per line.
		if (captionLines != null) {
			for (Object line : captionLines) {
				text.append('\n').append(line);
			}
		}
		// The path always comes last, after the message and any captions.
		text.append('\n').append(file.getAbsolutePath());
		column.addView(style.setPadding(style.createTextView(host.getContext(), StyleIds.atk_framework_dialog_complex_description, text), 14, 4, 14, 8));
		final DialogBuilder builder = new DialogBuilder(host.getContext());
		builder.setTitle(title).setView(style.createScrollView(column)).setPositiveButton(ResourceIds.core_button_ok, null);
		new AppDialog(builder).show();
	}
}
