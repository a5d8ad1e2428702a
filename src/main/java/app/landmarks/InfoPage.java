/*
 * Base for pages that show the app's info: version, warning and disclaimer as centred HTML, an
 * optional note, a block of device and app technical details, and support and store buttons. Each
 * add method appends to the page's list, so the order of calls sets the page layout. Clicks go to
 * SupportClickListener and MarketClickListener, which tell buttons apart by the ids the buttons
 * were created with.
 */
package app.landmarks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.Build;
import android.os.Environment;
import android.view.Gravity;
import android.widget.TextView;

import java.util.List;

public abstract class InfoPage extends BasePageView {
	
	//==============================================================================================
	// Type attributes
	//==============================================================================================
	
	/**
	 * Reference to the host application.
	 */
	protected AppContext host;
	
	//==============================================================================================
	// Methods
	//==============================================================================================
	
	public InfoPage(AppContext host, int titleId) {
		super(host.getActivity().getContext(), titleId, DrawableIds.core_loader_logo);
		this.host = host;
	}
	
	/**
	 * An empty extra text leaves the version name followed directly by the warning line.
	 */
	public void showEmpty() {
		addInfoText("");
	}
	
	public void addInfoText(String extraText) {
		// The warning is wrapped in red font and the disclaimer in italics, each on its own line
		// after the version and extra text.
		String text = 
				AppServices.appInfo.getVersionName() +
				extraText +
				"<br /><font color='red'>" +
				AppServices.appInfo.getWarning() +
				"</font>" +
				"<br /><i>" +
				AppServices.appInfo.getDisclaimer() +
				"</i>";
		TextView t = addListText(Platform.fromHtml(text));
		t.setGravity(Gravity.CENTER);
		t.setTextSize(13);
	}
	
	/**
	 * Add an optional note, if not null.
	 */
	public void addNote() {
		String note = AppServices.appInfo.getNote();
		if(note != null) {
			// Newlines become <br /> because the text is rendered as HTML, where plain line breaks
			// would collapse.
			String text = "<i>" + StringUtils.replace(note, "\n", "<br />") + "</i>";
			TextView t = addListText(Platform.fromHtml(text));
			t.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_information));
			t.setGravity(Gravity.CENTER);
			t.setTextSize(13);
		}
	}
	
	public void addTechnicalInfo() {
		// Each line is one HTML fragment; they are joined with <br /> below and rendered by
		// Platform.fromHtml.
		Size size = Platform.getScreenSize(host.getActivity().getDisplay());
		String line1 =
				"<u>Android</u>: " +
				OsInfo.getName() +
				Resources.wrapText(Build.VERSION.RELEASE + " " + Platform.getDeviceName());
		String line2 =
				"<u>Version code</u>: " +
				AppServices.appInfo.getVersionCode();
		String line3 =
				"<u>Hardware</u>: " +
				AppServices.describeHardware(context);
		// Example: a 1080 by 2340 screen shows as 1080×2340px.
		String line4 =
				"<u>Screen size</u>: " +
				StringUtils.toText(size.width) +
				"\u00D7" +
				StringUtils.toText(size.height) +
				"px";
		String line5 =
				"<u>Screen density</u>: " +
				StringUtils.toText(DisplayUtils.getDpi(context)) +
				"dpi" +
				Resources.wrapText(
						StringUtils.toText(DisplayUtils.getDensityPt(context)) +
						"pt/in" +
						", x" + DisplayUtils.getScale(context) +
						", " +
						(Platform.isTablet(context) ? "tablet" : "phone"));
		String line6 =
				"<u>Max mem</u>: " +
				MemoryInfo.getMaxMemoryMb() + "MB" +
				Resources.wrapText(
						MemoryInfo.formatMemory(MemoryInfo.getMaxMemory()));
		// This holds two lines in one string, split by its own <br />.
		String line7 =
				"<u>Device ESD</u>: " +
				Platform.getEsd() +
				"<br />" +
				"<u>Device DD</u>: " +
				Environment.getDataDirectory().getAbsolutePath();
		String line8 =
				"<u>Application folder</u>: " +
				AppServices.storage.getPath();
		String line9 =
				"<u>Services</u>: " +
				CommunityUrls.urls.getSummary();
		// Shown only when Log.DEBUG is set. The line carries its own trailing "<br />", so the
		// empty case leaves no blank line.
		String line10 =
				(Log.DEBUG ?
						"**<u>User agent</u>: " + AppServices.agent.userAgent + "**<br />" :
						"");
		String line11 = describeLocationProviders(context);
		String line12 = describeSensors(context);
		addCaptionText("Technical information");
		addListCaption(Platform.fromHtml(
				line1 +
				"<br />" +
				line2 +
				"<br />" +
				line3 +
				"<br />" +
				line4 +
				"<br />" +
				line5 +
				"<br />" +
				line6 +
				"<br />" +
				line7 +
				"<br />" +
				line8 +
				"<br />" +
				line9 +
				"<br />" +
				line10 +
				line11 +
				"<br />" +
				line12));
	}
	
	/**
	 * All three buttons share one SupportClickListener, which compares the control id with the
	 * resource ids passed here.
	 */
	public void addContactButtons() {
		ClickListener listener = new SupportClickListener(this);
		wrapButton(addButton(ResourceIds.core_button_contact_us, DrawableIds.app_action_contact_us_24, listener, ColorIds.atk_framework_group_default));
		wrapButton(addButton(ResourceIds.core_button_terms_of_use, DrawableIds.app_action_open_link_24, listener, ColorIds.atk_framework_group_default));
		wrapButtonPadded(addButton(ResourceIds.core_button_privacy_policy, DrawableIds.app_action_privacy_24, listener, ColorIds.atk_framework_group_default));
	}
	
	public void addMarketButtons() {
		ClickListener listener = new MarketClickListener(this);
		// At most one store button is added, checked in the order Google Play, AppGallery, Amazon,
		// and none when no store matches. MarketClickListener matches on these icon ids.
		if(MarketInfo.isGooglePlay()) {
			wrapButtonPadded(addButton(MarketInfo.getGooglePlayLabel(), DrawableIds.core_button_market_googleplay_24, listener));
		} else if(MarketInfo.isAppGallery()) {
			wrapButtonPadded(addButton(MarketInfo.getAppGalleryLabel(), DrawableIds.core_button_market_appgallery_24, listener));
		} else if(MarketInfo.isAmazon()) {
			wrapButtonPadded(addButton(MarketInfo.getAmazonLabel(), DrawableIds.core_button_market_amazon_24, listener));
		}
	}
	
	/**
	 * Returns "-" when there is no LocationManager or it reports no providers, and the exception's
	 * message if a call fails.
	 */
	private String describeLocationProviders(Context context) {
		String result = "";
		try {
			LocationManager lm = (LocationManager)Platform.getSystemService(context, Context.LOCATION_SERVICE);
			if(lm != null) {
				List<String> providers = lm.getAllProviders();
				if(providers != null && providers.size() != 0) {
					result = "<u>Providers</u>: ";
					// A separator goes before every entry except the first, and each entry is
					// tagged with its enabled state. Example: gps on and network off give
					// "Providers: gps (on), network (off)"; the doubled space after the colon
					// collapses in HTML.
					for(int i = 0; i < providers.size(); i++) {
						if(i > 0) {
							result += ",";
						}
						result += " " + providers.get(i);
						boolean positioningEnabled = lm.isProviderEnabled(providers.get(i));
						result += " (" + (positioningEnabled ? "on" : "off") + ")";
					}
				} else {
					result = "-";
				}
			} else {
				result = "-";
			}
		} catch(Throwable t) {
			result = t.getMessage();
		}
		return result;
	}
	
	/**
	 * Works like the provider list: "-" when there is no SensorManager or no sensors, the
	 * exception message on failure, and otherwise each sensor's name with its type in brackets,
	 * comma separated.
	 */
	private String describeSensors(Context context) {
		String result = "";
		try {
			SensorManager sm = (SensorManager)Platform.getSystemService(context, Context.SENSOR_SERVICE);
			if(sm != null) {
				List<Sensor> sensors = sm.getSensorList(Sensor.TYPE_ALL);
				if(sensors != null && sensors.size() != 0) {
					result = "<u>Sensors</u>: ";
					for(int i = 0; i < sensors.size(); i++) {
						if(i > 0) {
							result += ",";
						}
						Sensor sensor = sensors.get(i);
						result += " " + sensor.getName();
						result += " (" + Platform.describeSensorType(sensor) + ")";
					}
				} else {
					result = "-";
				}
			} else {
				result = "-";
			}
		} catch(Throwable t) {
			result = t.getMessage();
		}
		return result;
	}
	
}
