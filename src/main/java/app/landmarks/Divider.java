package app.landmarks;

/**
 * The style of the line between a placemark menu's shortcuts and its Delete.
 */
public class Divider extends ContentStyle {
}
