package app.landmarks;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.net.Uri;
import android.os.Build;

/**
 * One status notification of the agent, replaced at each commit: showWaiting, showAlert or
 * showActive set its state and text, withSound a raw sound (0 for none) played with the audio
 * usage given, commit posts it to the NotificationManager. The sound holds for one commit.
 */
public class Notifications {

	private static final int WAITING = 0, ALERT = 1, ACTIVE = 2;

	private final Context context;
	private final int id;
	private int state;
	private CharSequence text;
	private int soundId;
	private int usage;

	Notifications(Context context, int id) {
		this.context = context;
		this.id = id;
	}

	public Notifications showWaiting(CharSequence text) {
		return show(WAITING, text);
	}

	public Notifications showAlert(CharSequence text) {
		return show(ALERT, text);
	}

	public Notifications showActive(CharSequence text) {
		return show(ACTIVE, text);
	}

	private Notifications show(int state, CharSequence text) {
		this.state = state;
		this.text = text;
		return this;
	}

	/** usage is an AudioAttributes usage (AudioAttributes.USAGE_*). */
	public Notifications withSound(int soundId, int usage) {
		this.soundId = soundId;
		this.usage = usage;
		return this;
	}

	public void commit() {
		final NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		final Uri sound = soundId != 0 ? Uri.parse("android.resource://" + context.getPackageName() + "/" + soundId) : null;
		final AudioAttributes attributes = new AudioAttributes.Builder().setUsage(usage).build();
		final Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= 26) {
			// A channel's sound is fixed once made: one channel a sound, one silent.
			final String channelId = sound != null ? "agent.sound." + soundId + "." + usage : "agent";
			final NotificationChannel channel = new NotificationChannel(channelId, context.getString(ResourceIds.geolocation_submenu_tracker), NotificationManager.IMPORTANCE_DEFAULT);
			channel.setSound(sound, sound != null ? attributes : null);
			manager.createNotificationChannel(channel);
			builder = new Notification.Builder(context, channelId);
		}
		else {
			builder = new Notification.Builder(context);
		}
		builder.setSmallIcon(state == ALERT ? DrawableIds.app_action_alert_24 : DrawableIds.app_action_tracker_24)
				.setColor(DisplayUtils.getColor(context, state == ALERT ? ColorIds.atk_framework_error : state == WAITING ? ColorIds.atk_framework_warning : ColorIds.atk_framework_information))
				.setContentTitle(text)
				.setOngoing(true);
		if (sound != null) {
			builder.setSound(sound, attributes);
		}
		manager.notify(id, builder.build());
		soundId = 0;
	}
}
