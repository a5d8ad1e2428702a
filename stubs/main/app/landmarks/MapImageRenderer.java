package app.landmarks;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ImageView;

import java.io.File;
import java.util.ArrayList;

/**
 * STAND-IN for the map renderer's print (see MapController): it draws the map (background, layers
 * and painters) into a Bitmap of the output width, the view's shape kept, and saves it as a JPEG
 * through ViewImageSaver, which confirms it. The painters' descriptions it is given become the
 * confirmation's caption lines; the scale value, scale bar and grid options are the renderer's and
 * are not drawn.
 */
public class MapImageRenderer {

	/** The print resolution, dots per inch. */
	public static final float dpi = 300;
	/** The renderer takes the descriptions of the map's painters (MapPainterService). */
	public static final boolean painterInfoSupported = true;

	private final MapController map;
	private final int outputSize;
	private final ArrayList<String> captionLines = new ArrayList<>();

	public MapImageRenderer(MapController map, int outputSize, boolean grids, boolean scaleValue, boolean scaleBar,
			String primaryPainter, String secondaryPainter) {
		this.map = map;
		this.outputSize = outputSize;
		for (String line : new String[] { primaryPainter, secondaryPainter }) {
			if (line != null) captionLines.add(line);
		}
	}

	/** Draws the map into the file and shows the confirmation; false when it failed (shown). */
	public boolean renderTo(View surface, File file, CharSequence title) {
		final float factor = outputSize / (float) Math.max(1, surface.getWidth());
		final Bitmap bitmap = Bitmap.createBitmap(outputSize, Math.max(1, Math.round(surface.getHeight() * factor)), Bitmap.Config.ARGB_8888);
		final Canvas canvas = new Canvas(bitmap);
		canvas.scale(factor, factor);
		map.drawMap(canvas);
		final ImageView image = new ImageView(surface.getContext());
		image.setImageBitmap(bitmap);
		image.setScaleType(ImageView.ScaleType.FIT_XY);
		image.measure(View.MeasureSpec.makeMeasureSpec(bitmap.getWidth(), View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(bitmap.getHeight(), View.MeasureSpec.EXACTLY));
		image.layout(0, 0, bitmap.getWidth(), bitmap.getHeight());
		return new ViewImageSaver().saveAndDisplayConfirm(image, file, title, captionLines.isEmpty() ? null : captionLines);
	}
}
