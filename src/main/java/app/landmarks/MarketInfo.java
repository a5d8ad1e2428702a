package app.landmarks;

/**
 * The app store that installed the app (the store's app, as the package manager tells), which gets
 * the info page's store button, and the names of the stores.
 */
public final class MarketInfo {

	static final String GOOGLE_PLAY = "com.android.vending";
	static final String APP_GALLERY = "com.huawei.appmarket";
	static final String AMAZON = "com.amazon.venezia";

	private MarketInfo() {
	}

	private static boolean installedBy(String store) {
		try {
			final android.content.Context context = AppResources.getAppContext();
			return store.equals(context.getPackageManager().getInstallerPackageName(context.getPackageName()));
		} catch (RuntimeException e) {
			return false;
		}
	}

	public static boolean isGooglePlay() {
		return installedBy(GOOGLE_PLAY);
	}

	public static boolean isAppGallery() {
		return installedBy(APP_GALLERY);
	}

	public static boolean isAmazon() {
		return installedBy(AMAZON);
	}

	public static String getGooglePlayLabel() {
		return "Google Play";
	}

	public static String getAppGalleryLabel() {
		return "AppGallery";
	}

	public static String getAmazonLabel() {
		return "Amazon Appstore";
	}
}
