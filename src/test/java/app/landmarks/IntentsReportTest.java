/*
 * Drives the app through intents and options-menu entries, then checks what reaches the import
 * event, the error-report form, the local report server and the about page. setUp clears the
 * session, starts an ErrorReportServer and writes its URL into the services setting before
 * AppServices.init; tearDown stops the server. start() launches the activity through StartRunner
 * and, when the launch listener fires, hooks the settings' import event. Each offer is then
 * appended to offered and accepted only when its extension equals accept. Tests read offered, the
 * latest dialog, toasts and started activities after await().
 */
package app.landmarks;

import static app.landmarks.BackupFeatureTest.await;
import static app.landmarks.LdksActionsTest.views;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntentsReportTest {

	private ErrorReportServer server;
	/**
	 * Kept from start() so a later intent can be delivered to the running activity through
	 * newIntent.
	 */
	private ActivityController<MainActivity> controller;
	/** What the import event was offered: the input's name, its extension, its first bytes. */
	private final List<Object[]> offered = new ArrayList<>();
	/**
	 * Extension the import listener accepts; with null every offer is refused.
	 */
	private String accept;

	@Before
	public void setUp() throws Exception {
		StartRunner.clearSession();
		// Created first because its URL goes into the services setting, which is written before
		// AppServices.init runs.
		server = new ErrorReportServer(0, null);
		PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
				.putString(CommunityUrls.SERVICES_SETTING, server.getUrl()).commit();
		AppServices.init(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** Starts the app with the intent; the import event takes the inputs whose extension is accept. */
	private AppContext start(Intent intent) throws Exception {
		controller = StartRunner.launch(intent, new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				// Registered from the launch event so it attaches to the session this launch
				// created.
				AppShell.getSession().getSettings().importEvent.addListener(new EventListener() {
					@Override
					public boolean handleEvent(EventKey key, EventData data) {
						final String ext = (String) data.get(1);
						offered.add(new Object[] { data.get(ModuleData.class), ext, data.get(2) });
						// Returning true accepts the offer; a null extension never matches, so
						// offers tried by content alone are always refused here.
						return ext != null && ext.equals(accept);
					}
				});
			}
		});
		// await() comes before the session and offered are read, so offers made by the launch are
		// counted.
		await();
		return AppShell.getSession();
	}

	private static File appFile(String name, String text) throws Exception {
		// Written as UTF-8 into the storage folder from getFolder(true); an existing file of that
		// name is overwritten.
		final File file = new File(AppServices.storage.getFolder(true), name);
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
		return file;
	}

	private static Button button(View view, String text) {
		// Returns the first Button under the view whose text contains the given text, or null,
		// which fails at the caller's click or non-null check.
		for (View b : views(view, Button.class, new ArrayList<>())) {
			if (((Button) b).getText().toString().contains(text)) {
				return (Button) b;
			}
		}
		return null;
	}

	/** Clicks the options entry of the action bar's menu. */
	private static void clickOption(AppContext app, int id) {
		// Every options entry with the id is clicked, not just the first; each matching entry is
		// assumed to be an IconMenuItem2.
		for (Object item : app.getModules().get(MenuModule.class).getMenuBar().getOptionsMenu().getChildren()) {
			if (((MenuItem2) item).getItemId() == id) {
				((IconMenuItem2) item).getClickListener().onClick_UIT(item, id);
			}
		}
	}

	@Test
	public void aFileReachesTheImportEventAndContentIsTriedByItsDisplayNameThenTheErrorShows() throws Exception {
		accept = ".gpx";
		final File track = appFile("track.gpx", "<gpx/>");
		// A file URI gives one offer, accepted at once because its extension is .gpx, and its
		// ModuleData points at the file itself.
		start(new Intent(Intent.ACTION_VIEW, Uri.fromFile(track)));
		assertEquals(1, offered.size());
		assertEquals(track, ((ModuleData) offered.get(0)[0]).getLocalFile());
		assertEquals(".gpx", offered.get(0)[1]);

		// a content URI (the app's own provider gives its display name), handed to the running app
		offered.clear();
		accept = null;
		// Without this registration the resolver would have no provider for the URI's authority.
		Robolectric.setupContentProvider(FileProviders.class, FileProviders.DEFAULT_PROVIDER);
		final File notes = appFile("trip.kml", "<kml>");
		final Uri uri = new Uri.Builder().scheme("content").authority(FileProviders.DEFAULT_PROVIDER).path(notes.getAbsolutePath()).build();
		// (Robolectric's file descriptors can't be opened on this JVM: the provider's stream is given here)
		shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream("<kml>".getBytes(StandardCharsets.UTF_8)));
		// ACTION_SEND with the stream extra goes to the running activity; its MIME type is GPX
		// while the file's name ends in .kml.
		controller.newIntent(new Intent(Intent.ACTION_SEND).setType("application/gpx+xml").putExtra(Intent.EXTRA_STREAM, uri));
		await();
		// With nothing accepted, the tries run in this order: the display name's extension (.kml),
		// then .gpx, the only source of which is the intent's type, then the raw bytes with no
		// extension. After the last refusal an error dialog names the URI.
		assertEquals("trip.kml", offered.get(0)[0].toString());
		assertEquals(".kml", offered.get(0)[1]);
		assertEquals(".gpx", offered.get(1)[1]);
		final Object[] bytes = offered.get(offered.size() - 1);
		assertNull(bytes[1]);
		assertArrayEquals("<kml>".getBytes(StandardCharsets.UTF_8), (byte[]) bytes[2]);
		final AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(StartRunner.texts(shadowOf(error).getView()).toString(),
				StartRunner.texts(shadowOf(error).getView()).contains(uri.toString()));
	}

	@Test
	public void theErrorReportGoesToTheServerWithLogsCommentAndEmailAndClearsTheCount() throws Exception {
		final AppContext app = start(new Intent(Intent.ACTION_MAIN));
		// Two logged errors make the count that the form shows and the report carries.
		Log.error(this, "first failure");
		Log.error(this, "second failure");
		clickOption(app, ResourceIds.core_button_report_errors);
		final AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		final View view = shadowOf(form).getView();
		assertTrue(StartRunner.texts(view).contains("Errors recorded: 2. Send a report to help fix them."));
		assertTrue(button(view, "application.log") != null);
		// Fields come in view order: the comment first, then the e-mail address.
		final List<View> fields = views(view, EditText.class, new ArrayList<>());
		final EditText comment = (EditText) fields.get(0);
		final EditText email = (EditText) fields.get(1);

		// an empty e-mail address is refused: the form stays, nothing is sent
		comment.setText("It stopped");
		// The positive button with an empty e-mail keeps the dialog open and sets the field's
		// error instead of sending.
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		assertTrue(form.isShowing());
		assertEquals("This field is required", email.getError().toString());

		email.setText("me@example.org");
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
		// One report after await() shows that the second press sent exactly once.
		assertEquals(1, server.getReports().size());
		final ErrorReportServer.Report report = server.getReports().get(0);
		assertEquals(2, report.errors);
		assertEquals("It stopped", report.comment);
		assertEquals("me@example.org", report.email);
		// The logs begin with a header line naming application.log, followed by its content.
		assertTrue(report.logs, report.logs.startsWith("---- application.log ----\n") && report.logs.contains("second failure"));
		assertEquals("Report errors - Success", ShadowToast.getTextOfLatestToast());
		// The count is re-read with load() before it is checked to be zero after a successful
		// send; the address is also kept as the app's support e-mail.
		ErrorCounter.load();
		assertEquals(0, ErrorCounter.count());
		assertEquals("me@example.org", app.getSupportEmail());
	}

	@Test
	public void anAnswerAskingAgainReopensTheFormWithoutAnUnknownError() throws Exception {
		final AppContext app = start(new Intent(Intent.ACTION_MAIN));
		Log.error(this, "failure");
		clickOption(app, ResourceIds.core_button_report_errors);
		final AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		// Only the e-mail field (index 1) is filled; the comment stays empty and the form still
		// submits.
		views(shadowOf(form).getView(), EditText.class, new ArrayList<>()).get(1).setText("me@example.org");
		form.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		await();
		// This answer leaves no stored report and no toast; instead a new form opens, carrying the
		// e-mail address already typed.
		assertTrue(server.getReports().isEmpty());
		assertNull(ShadowToast.getTextOfLatestToast());
		final AlertDialog again = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(again != form && again.isShowing());
		assertTrue(StartRunner.texts(shadowOf(again).getView()).contains("me@example.org"));
	}

	@Test
	public void theInfoPageOpensAndItsStoreButtonStartsTheStoreIntentOpenWinsOverShare() throws Exception {
		final AppContext app = start(new Intent(Intent.ACTION_MAIN));
		// With the installer set to Google Play, the about page shows a store button labelled
		// Google Play, which the click below finds.
		app.getContext().getPackageManager().setInstallerPackageName("app.landmarks", MarketInfo.GOOGLE_PLAY);
		clickOption(app, ResourceIds.core_button_about);
		final View page = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
		final List<String> texts = StartRunner.texts(page);
		assertTrue(texts.toString(), texts.contains("Technical information"));
		// The first text on the page is expected to begin with 1.0.
		assertTrue(texts.get(0).startsWith("1.0"));
		button(page, "Google Play").performClick();
		// getNextStartedActivity pops the recorded intent, so the next call sees only the one
		// started afterwards.
		final Intent store = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=app.landmarks", store.getDataString());

		final Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("https://example.org/a"));
		// Given both an open intent and a share intent, the listener starts the open one; a null
		// item and id 0 suffice for the click.
		new OpenShareClickListener(open, app.getHost(), new Intent(Intent.ACTION_SEND)).onClick_UIT(null, 0);
		assertEquals(open.getData(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getData());
	}
}
