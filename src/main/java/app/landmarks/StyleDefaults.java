package app.landmarks;

/**
 * The editor's choice that gives a slot its default cell back.
 */
public final class StyleDefaults {

	private StyleDefaults() {
	}

	public static CharSequence getDescriptor() {
		return Resources.getText(ResourceIds.core_button_reset);
	}
}
