package app.landmarks;

/**
 * The landmarks core module, in slot 2 of the app's modules.
 */
public class FeatureSet {

	public static final int MODULE_ID = 2;
}
