/*
 * Describes sensors, builds audio attributes from a legacy stream type, lists external media
 * folders, checks for cameras through CameraManager, and joins the supported ABIs.
 */
package app.landmarks;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Build;

import java.io.File;

public class MediaDeviceUtils {
	public static String getSensorTypeName(Sensor sensor) {
		final String stringType = sensor.getStringType();
		if (stringType == null) {
			return "#" + sensor.getType();
		}
		//keep only the last part of the dotted type name.
		final int lastDot = stringType.lastIndexOf('.');
		if (lastDot >= 0) {
			return "#" + sensor.getType() + ", " + stringType.substring(lastDot + 1);
		}
		return "#" + sensor.getType() + ", " + stringType;
	}
	public static void setLegacyStreamType2(MediaPlayer player, int streamType) {
		// The legacy stream type is wrapped in AudioAttributes, which are then set on the player.
		final AudioAttributes attribs = new AudioAttributes.Builder().setLegacyStreamType(streamType).build();
		player.setAudioAttributes(attribs);
	}
	public static File[] getExternalMediaDirs(Context context) {
		return context.getExternalMediaDirs();
	}
	public static boolean hasCameraDevice(Context context) throws CameraAccessException {
		final CameraManager cameraManager = (CameraManager) ClipboardUtils.getSystemService(context, Context.CAMERA_SERVICE);
		// A missing CameraManager gives false; CameraAccessException from getCameraIdList is
		// passed on to the caller.
		String idList[] = null;
		if (cameraManager != null) {
			idList = cameraManager.getCameraIdList();
		}
		return idList != null && idList.length > 0;
	}
	public static String getSupportedAbis() {
		// The ABIs are joined with "/" in the platform's order.
		return Arrays.join(Build.SUPPORTED_ABIS, "/");
	}
}
