package app.landmarks;

import android.content.Context;

/**
 * How a chart looks: its background and text colours, and the kind of values each curve slot shows.
 */
public class ChartConfig {

	final float density;
	int backgroundColor;
	int textColor;
	final int[] curves = new int[3];

	public ChartConfig(Context context) {
		density = context.getResources().getDisplayMetrics().density;
	}

	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	public void setTextColor(int color) {
		textColor = color;
	}

	public void setCurve(int slot, int kind) {
		curves[slot] = kind;
	}
}
