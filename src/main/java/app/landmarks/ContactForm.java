package app.landmarks;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Writing to the app's support: a new message in the user's mail app, to the support address,
 * its subject the app's name and version.
 */
public class ContactForm {

	private final Context context;

	public ContactForm(Context context) {
		this.context = context;
	}

	public void show() {
		final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + AppServices.appInfo.getContactEmail()))
				.putExtra(Intent.EXTRA_SUBJECT, AppServices.appInfo.getTitle());
		HelpLauncher.launch(context, intent, ResourceIds.core_button_contact_us);
	}
}
