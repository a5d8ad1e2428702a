package app.landmarks;

/**
 * The settings of the app's use of the network.
 */
public class NetworkSettings {

	public static final String MOBILE_DATA_KEY = "core.network.mobile_data";

	/** Whether online services may be used over a metered (mobile) connection; on by default. */
	public boolean isMobileDataAllowed() {
		return AppServices.settings.getBoolean(MOBILE_DATA_KEY, true);
	}
}
