/*
 * Exercises the dialog helpers and the event registry against a plain Robolectric activity. setUp
 * points the app resources and services at that activity and wraps it as the host every dialog
 * call takes. The calls list then records, in order, what each task, button listener and event
 * listener ran, and the tests compare it with the expected sequence. Dialogs and posted work only
 * appear once the main looper is idled, so the helpers idle it before reading a dialog and after
 * each click.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ScrollView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsEventsTest {

	private Activity activity;
	private HostContext host;
	/**
	 * JUnit 4 builds a new instance for each test, so this list starts empty in every test.
	 */
	private final List<String> calls = new ArrayList<>();

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		AppResources.setAppContext(activity.getApplication());
		AppServices.init(activity);
		host = new ActivityContext(activity);
	}

	private static AlertDialog shown() {
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertNotNull(dialog);
		assertTrue(dialog.isShowing());
		return dialog;
	}

	private static void click(AlertDialog dialog, int which) {
		dialog.getButton(which).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private BackgroundTask task(final String name) {
		// The task only records its name, so a test can see whether and how often a dialog ran it.
		return new BackgroundTask(this) {
			@Override
			protected void execute() {
				calls.add(name);
			}
		};
	}

	private ClickListener listener(final String name) {
		// Records the name followed by the button code; for example, "b" with BUTTON_NEGATIVE (-2)
		// gives "b-2".
		return (source, which) -> calls.add(name + which);
	}

	@Test
	public void messagesShowAndCloseOnOk() {
		DialogFactory.showInformation(host, "Saved", "Your list");
		AlertDialog dialog = shown();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Saved"));
		assertEquals("Your list", shadowOf(dialog).getTitle().toString());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());

		DialogFactory.showError(host, "Import", new IOException("disk full"));
		dialog = shown();
		final View panel = shadowOf(dialog).getView();
		assertTrue(panel instanceof ScrollView);
		// An error shows its title, then the exception's class and message, inside a scroll view.
		assertEquals(java.util.Arrays.asList("Import", "Throws: java.io.IOException\nMessage: disk full"), StartRunner.texts(panel));
	}

	@Test
	public void yesRunsTheCallersTaskAndNoDoesNot() {
		DialogFactory.confirmDelete(host, task("deleted"));
		click(shown(), DialogInterface.BUTTON_NEGATIVE);
		assertTrue(calls.isEmpty());

		DialogFactory.confirmDelete(host, task("deleted"), "Track 1");
		final AlertDialog dialog = shown();
		assertTrue(shadowOf(dialog).getMessage().toString().contains("Delete Track 1"));
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("deleted"), calls);
	}

	@Test
	public void dangerousDeleteNeedsTheBoxTicked() {
		DialogFactory.confirmDangerousDelete(host, task("deleted"), "Folder");
		final AlertDialog dialog = shown();
		// The positive button stays disabled until the check box is ticked, and is disabled again
		// when the box is cleared.
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		final CheckBox sure = LdksActionsTest.find(shadowOf(dialog).getView(), CheckBox.class, null);
		sure.performClick();
		assertTrue(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		sure.performClick();
		assertFalse(dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled());
		sure.performClick();
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertEquals(List.of("deleted"), calls);
	}

	@Test
	public void doNotAskAgainClosesAndReportsTheTick() {
		// This listener acts as the "do not ask again" handler: ticking the box must run it and
		// close the dialog, while the answer listener stays uncalled.
		final ClickListener remember = (source, which) ->
				PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("ask.outbound", false).commit();
		DialogFactory.showInformation(host, "Outside the map", "Show it anyway?",
				ResourceIds.core_button_yes, ResourceIds.core_button_no, 0,
				new DialogButtonListener(this, listener("answer")), remember);
		final AlertDialog dialog = shown();
		LdksActionsTest.find(shadowOf(dialog).getView(), CheckBox.class, null).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// The value committed through the default shared preferences is expected back through
		// AppServices.settings.
		assertFalse(AppServices.settings.getBoolean("ask.outbound", true));
		assertTrue(calls.isEmpty());
	}

	@Test
	public void negativeAndNeutralCanKeepTheDialogOpen() {
		final View content = new TextView(activity);
		// The last argument keeps the dialog open on the negative and neutral buttons, so only the
		// positive one closes it. Each press still reaches the listener, giving "b-2", "b-3" and
		// then "b-1".
		DialogFactory.showDialog(host, "Replace?", null, ResourceIds.core_button_yes, ResourceIds.core_button_no,
				ResourceIds.core_button_cancel, "map.sqlitedb", "exists", new DialogButtonListener(this, listener("b")), true);
		AlertDialog dialog = shown();
		click(dialog, DialogInterface.BUTTON_NEGATIVE);
		click(dialog, DialogInterface.BUTTON_NEUTRAL);
		assertTrue(dialog.isShowing());
		click(dialog, DialogInterface.BUTTON_POSITIVE);
		assertFalse(dialog.isShowing());
		assertEquals(List.of("b-2", "b-3", "b-1"), calls);

		DialogFactory.postScrollDialog(host, content, "Details", null, ResourceIds.core_button_ok, 0, 0, null, false);
		dialog = shown();
		assertSame(content, ((ScrollView) shadowOf(dialog).getView()).getChildAt(0));
	}

	private EventListener recorder(final String name, final boolean accepts) {
		return new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				// onEvent records the name and the first datum, adding "@ui" when it runs on the
				// main looper.
				calls.add(name + data.getFirst() + (Looper.myLooper() == Looper.getMainLooper() ? "@ui" : ""));
			}

			@Override
			public boolean handleEvent(EventKey key, EventData data) {
				// handleEvent records the name and reports whether this listener takes the event.
				calls.add(name);
				return accepts;
			}
		};
	}

	@Test
	public void eventsRunInPriorityOrderAndDispatchStopsAtTheFirstAcceptor() {
		final SessionEvents events = new SessionEvents();
		// Priorities 100, 0 and a default: the expected calls put priority 0 first, then the
		// default, then 100. Dispatch asks handleEvent in that order and stops at "taker", so
		// "late" is never asked.
		events.onUpdateStarted.addListener(recorder("late", true), 100);
		events.onUpdateStarted.addListener(recorder("first", false), 0);
		events.onUpdateStarted.addListener(recorder("taker", true));
		assertTrue(EventRegistry.dispatch(events.onUpdateStarted, "x"));
		assertEquals(List.of("first", "taker"), calls);

		calls.clear();
		// Firing calls onEvent on every listener in the same order, each on the main looper.
		EventRegistry.fire(events.onUpdateStarted, 1);
		assertEquals(List.of("first1@ui", "taker1@ui", "late1@ui"), calls);

		events.clear();
		// With the listeners cleared no one accepts, so dispatch returns false.
		assertFalse(EventRegistry.dispatch(events.onUpdateStarted));
	}

	@Test
	public void postRunsOnTheMainLooper() throws InterruptedException {
		final EventKey key = new EventKey("onTest");
		key.addListener(recorder("l", false));
		// Posting from another thread only queues the call: nothing is recorded until the main
		// looper is idled, and then it runs there.
		final Thread worker = new Thread(() -> EventRegistry.post(key, 7));
		worker.start();
		worker.join();
		assertTrue(calls.isEmpty());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(List.of("l7@ui"), calls);
	}

	@Test
	public void progressRunnerWorksOffTheUiThreadAndCompletesOnIt() throws InterruptedException {
		final ProgressRunner runner = new ProgressRunner(host, "Import", "TestImporter").setCompletionTask(
				new BackgroundTask(this) {
					@Override
					protected void execute() {
						calls.add("done" + (Looper.myLooper() == Looper.getMainLooper()));
					}
				});
		// The work runs on a thread named after the runner's third argument. The completion task
		// then runs on the main looper and records "donetrue".
		runner.show().start(progress -> {
			calls.add(Thread.currentThread().getName());
			progress.onProgress(25, 100);
		});
		// Polls for up to 200 rounds of 10 ms, idling the main looper each time so the completion
		// task posted after the work can run.
		for (int i = 0; i < 200 && calls.size() < 2; i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(List.of("TestImporter", "donetrue"), calls);
		assertEquals("75%", runner.setAction("next").toString());
	}
}
