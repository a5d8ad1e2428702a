package app.landmarks;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Facts about this build that the services are told, and what the info page shows of the app
 * (AppServices.appInfo): its name and version, the texts under them and the support and store
 * pages. The texts and the support pages come from settings (core.info.*).
 */
public final class AppInfo {
	/** The version of this build, as in the pom. */
	public static final String VERSION = "1.0";

	AppInfo() {
	}

	public static String getVersion() {
		return VERSION;
	}

	private static Context context() {
		return AppResources.getAppContext();
	}

	private static PackageInfo packageInfo() {
		try {
			return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
		} catch (Exception e) {
			return null;
		}
	}

	/** The app's name, as the launcher shows it. */
	public String getName() {
		return context().getApplicationInfo().loadLabel(context().getPackageManager()).toString();
	}

	public String getTitle() {
		return getName() + " " + getVersionName();
	}

	public String getVersionName() {
		final PackageInfo info = packageInfo();
		return info != null && info.versionName != null ? info.versionName : VERSION;
	}

	public long getVersionCode() {
		final PackageInfo info = packageInfo();
		return info != null ? info.versionCode : 0;
	}

	/** A warning shown in red under the version; empty when there is none. */
	public String getWarning() {
		return AppServices.settings.getString("core.info.warning", "");
	}

	public String getDisclaimer() {
		return AppServices.settings.getString("core.info.disclaimer",
				"Maps and data are shown as they are, without any warranty. Do not rely on them alone to find your way.");
	}

	/** A note for the users of this version, null when there is none. */
	public String getNote() {
		return AppServices.settings.getString("core.info.note", null);
	}

	public String getTermsUrl() {
		return AppServices.settings.getString("core.info.terms_url", "https://srv.mapsapp.example/terms/");
	}

	public String getPrivacyUrl() {
		return AppServices.settings.getString("core.info.privacy_url", "https://srv.mapsapp.example/privacy/");
	}

	/** The address the contact form writes to. */
	public String getContactEmail() {
		return AppServices.settings.getString("core.info.support_email", "support@mapsapp.example");
	}

	/** The app's page in the Google Play app. */
	public String getGooglePlayUrl() {
		return "market://details?id=" + context().getPackageName();
	}

	/** The app's page in the AppGallery app. */
	public String getAppGalleryUrl() {
		return "appmarket://details?id=" + context().getPackageName();
	}

	/** The app's page in the Amazon Appstore app. */
	public String getAmazonUrl() {
		return "amzn://apps/android?p=" + context().getPackageName();
	}
}
