package app.landmarks;

/**
 * A page that describes its rows (the second line of row index; null for none).
 */
public interface DescriptionProvider {

	CharSequence getDescription(int index);
}
