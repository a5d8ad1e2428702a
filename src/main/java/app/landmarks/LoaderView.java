/*
 * Splash view that centres an icon, a bold stage line and a smaller action line on a white
 * background. Its first onDraw starts the CoreLoader, so loading begins only once the view is
 * actually drawn. refresh copies the loader's current stage and action into the two text views.
 */
package app.landmarks;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Displays a logo and a status message during startup.
 * 
 */
public class LoaderView extends FrameLayout implements Refreshable {
	/**
	 * Guards the launch so it runs on the first draw only; a second launch would try to start the
	 * same thread again.
	 */
	private boolean drawn = false;
	private final CoreLoader loader;
	private final TextView stageText;
	private final TextView actionText;

	public LoaderView(Activity activity, CoreLoader loader, int iconResourceId) {
		super(activity);
		this.loader = loader;

		// Sizes are given in dp and scaled by density; with a density of 2, the 15 dp top padding
		// becomes 30 pixels.
		final float density = DisplayUtils.getDensity(activity);
		final ImageView iconView = new ImageView(activity);
		iconView.setAdjustViewBounds(true);
		iconView.setImageResource(iconResourceId);

		stageText = new TextView(activity);
		stageText.setPadding(0, Math.round(15 * density), 0, Math.round(1 * density));
		stageText.setGravity(Gravity.CENTER);
		stageText.setTypeface(Typeface.DEFAULT_BOLD);
		stageText.setTextColor(Color.rgb(0x21, 0x21, 0x21));
		stageText.setTextSize(13);
		stageText.setText(ResourceIds.core_loader_loading);

		actionText = new TextView(activity);
		actionText.setGravity(Gravity.CENTER);
		actionText.setTextColor(Color.DKGRAY);
		actionText.setTextSize(11);
		// Same "-" placeholder that CoreLoader.setStage writes, so the text looks the same before
		// and after the first refresh.
		actionText.setText("-");

		final LinearLayout splashLayout = new LinearLayout(activity);
		splashLayout.setOrientation(LinearLayout.VERTICAL);
		splashLayout.setBaselineAligned(false);
		splashLayout.setGravity(Gravity.CENTER);
		splashLayout.addView(iconView, LayoutConstants.imageParams);
		splashLayout.addView(stageText, LayoutConstants.labelParams);
		splashLayout.addView(actionText, LayoutConstants.labelParams);

		setPadding(0, 0, 0, Math.round(50 * density));
		setBackgroundColor(Color.WHITE);
		// Full width and wrapped height (-1 and -2 are MATCH_PARENT and WRAP_CONTENT), centred in
		// the frame.
		addView(splashLayout, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
	}

	@Override
	public void refresh() {
		// Before the first setStage, getStage returns null, which a TextView shows as empty text.
		stageText.setText(loader.getStage());
		actionText.setText(loader.getAction());
	}

	@Override
	public void onDraw(Canvas canvas) {
		// Any throwable, including one from launch, is logged rather than allowed to break
		// drawing. Because drawn is set before launch, a failed launch is not retried on later
		// draws.
		try {
			super.onDraw(canvas);

			if (!drawn) {
				// start loading once the view is first drawn
				drawn = true;
				loader.launch();
			}
		}
		catch (Throwable t) {
			Log.error(this, t, "onDraw");
		}
	}
}
