package app.landmarks;

/**
 * The look of the parts of a content row.
 */
public class ContentStyle {

	public int dividerColor = 0x33000000;
}
