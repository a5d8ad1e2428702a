package app.landmarks;

/**
 * The colour changes of a map layer: contrast, brightness, saturation and hue, each from -100 to
 * 100 (0 leaves the colours alone), and whether the colours are inverted.
 */
public class ColorFilter {

	private int contrast;
	private int brightness;
	private int saturation;
	private int hue;
	private boolean inverted;

	/** A filter that changes nothing. */
	public static ColorFilter create() {
		return new ColorFilter();
	}

	private static int limit(int value) {
		return Math.max(-100, Math.min(100, value));
	}

	public int getContrast() {
		return contrast;
	}

	/** Sets the value within -100..100; true when it changed. */
	public boolean setContrast(int value) {
		final int old = contrast;
		contrast = limit(value);
		return old != contrast;
	}

	public int getBrightness() {
		return brightness;
	}

	public boolean setBrightness(int value) {
		final int old = brightness;
		brightness = limit(value);
		return old != brightness;
	}

	public int getSaturation() {
		return saturation;
	}

	public boolean setSaturation(int value) {
		final int old = saturation;
		saturation = limit(value);
		return old != saturation;
	}

	public int getHue() {
		return hue;
	}

	public boolean setHue(int value) {
		final int old = hue;
		hue = limit(value);
		return old != hue;
	}

	public boolean isInverted() {
		return inverted;
	}

	public boolean setInverted(boolean value) {
		final boolean old = inverted;
		inverted = value;
		return old != inverted;
	}
}
