package app.landmarks;

/** Shows a recording device's facts under its name (FeatureSet.getDeviceInfo). */
public class DeviceInfo {

	public void show(HostContext host, TrackDevice device) {
		DialogFactory.showInformation(host, device.describe(), device.getName());
	}
}
