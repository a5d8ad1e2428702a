package app.landmarks;

import android.content.Context;

/**
 * The info of a routed or estimated duration: its source (or activity), duration, length and speed.
 */
public class AutorouteDialogFactory extends DetailDialog {

	public AutorouteDialogFactory(LandmarkStatisticsDetails owner, Context context, String[][] rows, int titleId) {
		super(context, titleId, rows);
	}
}
