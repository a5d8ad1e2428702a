package app.landmarks;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The pictures of a track's waypoints, each under its caption: the picture when its file can be
 * read, else the caption alone.
 */
public class PictureGrid extends LinearLayout {

	private final Theme theme;

	public PictureGrid(Context context, Theme theme) {
		super(context);
		this.theme = theme;
		setOrientation(VERTICAL);
	}

	/** The picture (a path or a file name) of the waypoint, under the caption. */
	public void addPicture(String picture, CacheEntry waypoint, PictureNameCaption caption) {
		final TextView text = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, caption.getText());
		text.setBackgroundColor(theme.getCaptionBackground());
		addView(StyleProvider.get().setPadding(text, 16, 2, 16, 2), LayoutConstants.PARAMS_FILL);
		final BitmapFactory.Options bounds = new BitmapFactory.Options();
		bounds.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(picture, bounds);
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = PictureView.sampleSize(bounds.outWidth, getResources().getDisplayMetrics().widthPixels);
		final Bitmap bitmap = BitmapFactory.decodeFile(picture, options);
		if (bitmap != null) {
			final ImageView image = new ImageView(getContext());
			image.setAdjustViewBounds(true);
			image.setImageBitmap(bitmap);
			image.setContentDescription(caption.getText());
			addView(image, LayoutConstants.PARAMS_FILL);
		}
	}
}
