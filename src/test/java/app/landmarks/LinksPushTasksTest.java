/*
 * Runs app start-up under Robolectric against local HTTP servers to check three things: that push
 * settings are fetched at most daily and saved with a timestamp file, how short links are
 * resolved, and how remote task managers queue requests until their control is ready. Settings and
 * session state are static, so `setUp` clears the session and points the services URL at a fresh
 * server before `AppServices.init`, and `allowUpdate` resets the updater's static flag before each
 * request. Callbacks posted to the main looper only run when a test idles it.
 */
package app.landmarks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LinksPushTasksTest {

	/**
	 * The Robolectric application serves as the context for preferences, the updater and the task
	 * managers.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private final byte[] settings = "alerts=on".getBytes(StandardCharsets.UTF_8);
	/**
	 * Local server that answers settings requests with `settings` at version 7 and counts the
	 * requests it gets.
	 */
	private SettingsServer server;

	@Before
	public void setUp() throws Exception {
		StartRunner.clearSession();
		server = new SettingsServer(0, 7, settings);
		// The URL is stored with `commit` before `AppServices.init` so that init sees it
		// synchronously.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString(CommunityUrls.SERVICES_SETTING, server.getUrl()).commit();
		AppServices.init(app);
	}

	@After
	public void tearDown() {
		server.stop();
	}

	/** The update flag is static: each step starts with none. */
	private static void allowUpdate() throws Exception {
		// Reflection on the private static flag; without the reset, a request that follows an
		// earlier one would be skipped as still in progress.
		final Field flag = PushSettingsUpdater.class.getDeclaredField("updateInProgress");
		flag.setAccessible(true);
		flag.set(null, false);
	}

	@Test
	public void startUpdatesPushSettingsAtMostDailyAndAttachesTheTaskManagers() throws Exception {
		allowUpdate();
		final int before = TaskLauncher.getLaunched().size();
		StartRunner.launch(null);
		final AppContext session = AppShell.getSession();
		// The conf file holds the settings bytes, and the date file holds the time of the last
		// check as a `long`.
		final File conf = new File(AppSettings.folders.getFolder(false) + "push_settings.conf");
		final File date = new File(AppSettings.folders.getFolder(false) + "push_settings.date");
		assertArrayEquals(settings, Files.readAllBytes(conf.toPath()));
		assertTrue(date.isFile());
		assertEquals(1, server.getRequests());

		// the three managers are modules, each launched its task; the plain one started it empty
		assertNotNull(session.getModules().find(RemoteFlowTaskManager.class));
		assertNotNull(session.getModules().find(RemoteProxyTaskManager.class));
		final List<TaskLauncher.LocalTask> tasks = TaskLauncher.getLaunched().subList(before, TaskLauncher.getLaunched().size());
		assertEquals(3, tasks.size());
		// Launch order is the plain task (kind 3), then flow (1), then proxy (2); the plain one
		// received a single null bundle.
		assertEquals(Arrays.asList(3, 1, 2), Arrays.asList(tasks.get(0).kind, tasks.get(1).kind, tasks.get(2).kind));
		assertEquals(Arrays.asList((Bundle) null), tasks.get(0).received);
		assertTrue(tasks.get(0).isRunning());

		final List<String> outcome = new ArrayList<>();
		final PushSettingsCallback callback = new PushSettingsLogger() {
			@Override
			public void onNewSettings(HostContext context, byte[] newData) {
				outcome.add("new");
			}

			@Override
			public void onComplete(HostContext context) {
				outcome.add("complete");
			}
		};
		// a second update within the day asks nothing
		allowUpdate();
		new PushSettingsUpdater(app).requestUpdateBackground(callback, 0);
		assertEquals(1, server.getRequests());

		// a day later, with the current version: up to date, the file stays, the time is renewed
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(date))) {
			// Backdating the stored time by two days makes the next request past the daily limit.
			out.writeLong(System.currentTimeMillis() - 2 * 24 * 3600 * 1000L);
		}
		// With the stored version equal to the server's 7, the server answers "up to date": only
		// `onComplete` fires, never `onNewSettings`, the conf bytes stay, and the date is
		// rewritten to now.
		PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("core.services.push_settings.version", 7).commit();
		allowUpdate();
		new PushSettingsUpdater(app).requestUpdateBackground(callback, 0);
		assertEquals(2, server.getRequests());
		assertArrayEquals(settings, Files.readAllBytes(conf.toPath()));
		assertEquals(Arrays.asList("complete"), outcome);
		try (DataInputStream in = new DataInputStream(new FileInputStream(date))) {
			assertTrue(System.currentTimeMillis() - in.readLong() < 60000);
		}
	}

	@Test
	public void shortLinkResolvesOverTwoHopsAndFailsWithoutLocation() throws Exception {
		final ShortLinkServer links = new ShortLinkServer(0);
		try {
			final String target = "https://maps.example.org/place?lat=47.1&lon=8.5";
			// Two hops: "a" redirects to "b" plus a query, and "b" redirects to the target.
			final String link = links.shorten("a", links.shorten("b", target) + "?shorturl=1");
			assertEquals(Arrays.asList("resolved " + target), resolve(link));
			// An unknown short code ends in `onUrlFailed` with an IOException.
			assertEquals(Arrays.asList("failed java.io.IOException"), resolve(links.shorten("c", target).replace("/c", "/unknown")));
		} finally {
			links.stop();
		}
	}

	/**
	 * Polls up to 500 times at 10 ms, about 5 s, idling the main looper each round so listener
	 * calls posted there get delivered.
	 */
	private List<String> resolve(String url) throws InterruptedException {
		final List<String> outcome = new ArrayList<>();
		new ShortUrlResolver().resolve(new ActivityContext(app), url, new ShortUrlListener() {
			@Override
			public void onUrlResolved(String longUrl) {
				outcome.add("resolved " + longUrl);
			}

			@Override
			public void onUrlFailed(Throwable ex) {
				outcome.add("failed " + ex.getClass().getName());
			}
		});
		for (int i = 0; i < 500 && outcome.isEmpty(); i++) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return outcome;
	}

	@Test
	public void taskRequestsBeforeTheControlAreQueuedAndReplayed() {
		final List<TaskLauncher.LocalTask> launched = TaskLauncher.getLaunched();
		final RemoteFlowTaskManager flow = RemoteFlowTaskManager.create(app);
		final int[] ready = { 0 };
		flow.getEvents().taskReadyEvent.addListener(new EventListener() {
			@Override
			public void onEvent(EventKey key, EventData data) {
				ready[0]++;
			}
		});
		flow.attach();
		// A start issued before the main looper has run is queued, so the task is not running yet.
		flow.ensureRemoteTaskStarted(4, new byte[] { 1, 2 });
		assertFalse(flow.isRunning());
		// Idling delivers the control; the queued start is then replayed as one bundle with
		// destination `flw-dst` and the reference bytes `flw-ref`, and the ready event fires once.
		shadowOf(Looper.getMainLooper()).idle();
		final TaskLauncher.LocalTask task = TaskLauncher.getLaunched().get(launched.size());
		assertEquals(1, task.kind);
		final Bundle sent = (Bundle) task.received.get(0);
		assertEquals(4, sent.getInt("flw-dst"));
		assertArrayEquals(new byte[] { 1, 2 }, sent.getByteArray("flw-ref"));
		assertTrue(flow.isRunning());
		assertEquals(1, ready[0]);

		// a stop before the control drops the queued start
		final RemoteFlowTaskManager stopped = RemoteFlowTaskManager.create(app);
		stopped.attach();
		stopped.ensureRemoteTaskStarted(5, null);
		// A stop issued before the control drops the queued start, so the task receives only
		// "stop".
		stopped.ensureRemoteTaskStopped();
		shadowOf(Looper.getMainLooper()).idle();
		final TaskLauncher.LocalTask stoppedTask = TaskLauncher.getLaunched().get(launched.size() + 1);
		assertEquals(Arrays.asList("stop"), stoppedTask.received);

		// the proxy list goes as prx-lst
		final RemoteProxyTaskManager proxy = RemoteProxyTaskManager.create(app);
		proxy.attach();
		// This time the control is in place before the list is sent, so nothing is queued.
		shadowOf(Looper.getMainLooper()).idle();
		final ArrayList<String> list = new ArrayList<>(Arrays.asList("127.0.0.1:3128", "127.0.0.1:8118"));
		proxy.startWithList(list);
		final TaskLauncher.LocalTask proxyTask = TaskLauncher.getLaunched().get(launched.size() + 2);
		assertEquals(2, proxyTask.kind);
		// The list is passed as the encoder's bytes under `prx-lst`.
		assertArrayEquals(ProxyTaskDataEncoder.encode(list), ((Bundle) proxyTask.received.get(0)).getByteArray("prx-lst"));
	}

	@Test
	public void signatureCheckFailsAndTheOldSdkCreatorDelegates() {
		// The Robolectric app's signature does not pass the check.
		assertFalse(SignatureValidator.hasValidSignature(app));

		final ParcelCreator delegate = new ParcelCreator() {
			@Override
			public Object createFromParcel(Parcel in, ClassLoader loader) {
				// Returns the string only when the loader is null, so the assertion at 346 shows
				// the one-argument call passes a null loader to the delegate.
				return loader == null ? in.readString() : null;
			}

			@Override
			public Object[] newArray(int size) {
				return new String[size];
			}
		};
		final Parcel parcel = Parcel.obtain();
		parcel.writeString("landmark");
		parcel.setDataPosition(0);
		final LdksParcelCreator creator = new LdksParcelCreator(delegate);
		assertEquals("landmark", creator.createFromParcel(parcel));
		assertEquals(3, ((String[]) creator.newArray(3)).length);
		parcel.recycle();
	}
}
