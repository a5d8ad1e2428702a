package app.landmarks;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Takes a picture with the camera app (ACTION_IMAGE_CAPTURE) into a new file of the app's
 * pictures folder, and hands its path to the listener once the camera returns (HostEvents.
 * activityResult). A cancelled picture leaves no file; without a camera app the fallback runs.
 */
public class PictureRequest implements PictureProvider, EventListener {

	private static final int REQUEST_CODE = StringUtils.toCode("PIC");

	protected final HostContext host;
	private final PictureListener listener;
	protected File file;

	public PictureRequest(HostContext host, PictureListener listener) {
		this.host = host;
		this.listener = listener;
	}

	/** The intent that brings the picture; file is where it goes. */
	protected Intent createIntent() {
		return new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE)
				.putExtra(android.provider.MediaStore.EXTRA_OUTPUT,
						ResourceCompat.getUriForFile(host.getContext(), file, FileProviders.DEFAULT_PROVIDER))
				.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
	}

	/** The picture is in file once the app returns with result; true when it is there. */
	protected boolean receive(Intent result) throws Exception {
		return file.length() > 0;
	}

	@Override
	public void start(boolean withFallback, BackgroundTask fallback) {
		file = new File(AppServices.storage.getFolder("pictures", true).getPath(),
				"IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date()) + ".jpg");
		final Intent intent = createIntent();
		if (intent.resolveActivity(host.getContext().getPackageManager()) == null) {
			Log.info(this, "no app takes " + intent.getAction());
			if (withFallback && fallback != null) {
				TaskRunner.execute(fallback);
			}
			return;
		}
		host.getEvents().activityResult.addListener(this);
		HelpLauncher.launch(host, intent, REQUEST_CODE);
	}

	@Override
	public boolean handleEvent(EventKey key, EventData data) {
		if (data.get(Integer.class) != REQUEST_CODE) {
			return false;
		}
		host.getEvents().activityResult.removeListener(this);
		try {
			if (data.getSecond(Integer.class) == Activity.RESULT_OK && receive(data.get(Intent.class))) {
				listener.onPicture(this, file.getAbsolutePath());
				return true;
			}
		} catch (Exception e) {
			Log.error(this, e, "receive");
		}
		FileUtils.delete(file);
		return true;
	}

	/** The content of the uri copied into file. */
	protected void copy(Uri uri) throws Exception {
		FileUtils.copy(host.getContext().getContentResolver().openInputStream(uri), FileUtils.openOutputStream(file), true);
	}
}
