/*
 * Checks the start-up path under Robolectric. It covers the loader view shown first, the loader
 * stages logged and the events fired in order, and features registered against the modules they
 * depend on and started in order. It also covers the refusal of a second start while a session
 * lives. The tests read state through the activity's event source and through Robolectric's logs
 * and dialogs.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	/** The session is static and outlives a test's activity: each test starts with none. */
	@Before
	public void clearSession() throws Exception {
		StartRunner.clearSession();
	}

	/**
	 * The activity's own root view is the first child of the content frame: the LoaderView until
	 * the UI replaces it.
	 */
	private static View content(MainActivity activity) {
		return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	@Test
	public void startShowsTheLoaderThenReachesTheUiAndReadyEvents() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		assertTrue(content(activity) instanceof LoaderView);
		// Before the first draw the loader has not begun, so the view shows its initial texts.
		assertEquals(Arrays.asList("Loading…", "-"), StartRunner.texts(content(activity)));
		final List<String> fired = new ArrayList<>();
		final EventSource events = activity.getEventSource();
		final EventListener recorder = new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				// Marks events whose first data item is the CoreLoader, showing which events the
				// loader raised.
				fired.add(key.getName() + (data.getFirst() instanceof CoreLoader ? "(loader)" : ""));
			}
		};
		events.restoreEvent.addListener(recorder);
		events.coreCreated.addListener(recorder);
		events.uiCreated.addListener(recorder);

		final LoaderView loader = (LoaderView) content(activity);
		// The first draw starts the loader; awaitLoader joins its thread and runs what it posted
		// to the UI thread.
		StartRunner.draw(activity.getWindow().getDecorView());
		StartRunner.awaitLoader();

		// the last action: the maps restoring their layers, once the screen is up
		assertEquals(Arrays.asList("Please wait…", "Maps - Restoring…"), StartRunner.texts(loader));
		final List<String> stages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Log.TAG)) {
			if (item.msg.contains("loader stage: ")) {
				// 14 is the length of "loader stage: ", so the text after it is the stage.
				stages.add(item.msg.substring(item.msg.indexOf("loader stage: ") + 14));
			}
		}
		assertEquals(Arrays.asList("Loading…", "Restoring…", "Please wait…", "Please wait…"), stages);
		assertEquals(Arrays.asList("restoreEvent(loader)", "coreCreated(loader)", "uiCreated"), fired);
		assertFalse(content(activity) instanceof LoaderView);
		assertTrue(activity.getActivityEvents().readyEvents.getEvents().contains(activity.getActivityEvents().ready));
	}

	@Test
	public void featuresRegisterAfterTheModulesTheyNeedAndStartInOrder() throws Exception {
		// A session built without setup of the activity, so features are registered and started
		// here by hand.
		final AppContext app = new AppFeatures().getSession(Robolectric.buildActivity(MainActivity.class).get(), null);
		final List<String> started = new ArrayList<>();
		class Descriptor extends FeatureFactoryBase {
			Descriptor(String title) {
				super(app, title);
			}

			@Override
			public AttachableFeature create(boolean restoring) {
				// Records what setAction replaces; the expected list shows the action holds each
				// feature's title when the feature starts.
				return query -> started.add(String.valueOf(query.setAction("x")));
			}
		}
		app.getFeatures().register(new Descriptor("first").dependsOn(FeatureSet.MODULE_ID));
		app.getFeatures().register(new Descriptor("second").dependsOn(MenuModule.MODULE_ID));
		assertTrue(app.getModules().get(2) instanceof FeatureSet);
		assertTrue(app.getMenus().get(MenuModule.class) instanceof MenuModule);
		try {
			// A dependency on 6 is refused at once with IllegalStateException; fail runs only if
			// register returns.
			app.getFeatures().register(new Descriptor("third").dependsOn(6));
			fail();
		} catch (IllegalStateException expected) {
		}
		app.getServices().restoreState(new GeocodeQuery() {
			CharSequence action;

			@Override
			public CharSequence setAction(CharSequence action) {
				final CharSequence old = this.action;
				this.action = action;
				return old;
			}

			@Override
			public boolean onProgress(long remain, long total) {
				return true;
			}

			@Override
			public boolean isCanceled() {
				return false;
			}
		});
		// Features start in the order they were registered.
		assertEquals(Arrays.asList("first", "second"), started);
	}

	@Test
	public void hotRestartIsRefusedWhileASessionLives() throws Exception {
		StartRunner.launch(null);
		// A second activity while the session lives gets a dialog it cannot cancel and never shows
		// the loader.
		final MainActivity second = Robolectric.buildActivity(MainActivity.class).setup().get();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Hot restart is not supported!", shadowOf(dialog).getTitle().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		assertFalse(content(second) instanceof LoaderView);
	}
}
