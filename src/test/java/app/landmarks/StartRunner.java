package app.landmarks;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way Android does, under Robolectric: creates and resumes the launcher
 * activity, draws its window (the loader view's first draw starts the loader), waits for the
 * loader, runs what it posted to the UI thread, writes the loader and the main screen to
 * target/screens/ and prints the texts on each screen (the tests start the app by launch).
 * Not run by the plain test command: mvn -q test -Dtest=StartRunner
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRunner {

	@Test
	public void start() throws Exception {
		final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		final View root = activity.getWindow().getDecorView();
		screenshot(draw(root), "loader");
		print("loader", root);
		awaitLoader();
		screenshot(draw(root), "main");
		print("main screen", root);
	}

	/** Creates and resumes the launcher activity with the intent (none: null), draws its window and waits for the loader. */
	static ActivityController<MainActivity> launch(Intent intent) throws InterruptedException {
		return launch(intent, null);
	}

	/** As launch(intent), with a listener (unless null) told of coreCreated, once the features are up. */
	static ActivityController<MainActivity> launch(Intent intent, EventListener coreCreated) throws InterruptedException {
		final ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
		if (coreCreated != null) controller.get().getEventSource().coreCreated.addListener(coreCreated);
		draw(controller.get().getWindow().getDecorView());
		awaitLoader();
		return controller;
	}

	/** The session is static and outlives a test's activity: a test clears it before it starts the app. */
	static void clearSession() throws Exception {
		final Field session = AppShell.class.getDeclaredField("session");
		session.setAccessible(true);
		session.set(null, null);
	}

	/** Lays out and draws the window into a bitmap. */
	static Bitmap draw(View root) {
		final View display = root.getRootView();
		final int width = display.getResources().getDisplayMetrics().widthPixels;
		final int height = display.getResources().getDisplayMetrics().heightPixels;
		display.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
		display.layout(0, 0, width, height);
		final Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		display.draw(new Canvas(bitmap));
		return bitmap;
	}

	/** Waits for the loader thread, then runs what it posted to the UI thread. */
	static void awaitLoader() throws InterruptedException {
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if ("CoreLoader".equals(thread.getName())) {
				thread.join(60000);
			}
		}
		idle();
	}

	/** Runs what is posted to the UI thread. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the UI thread's clock forward by ms. */
	static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Runs the UI queue while the app's threads finish, then draws the window and runs what the draw posted. */
	static void settle() throws Exception {
		for (int i = 0; i < 30; i++) {
			idle();
			Thread.sleep(10);
		}
		draw(AppShell.getSession().getActivity().getWindow().getDecorView());
		idle();
	}

	/** The texts of the shown text views, in layout order. */
	static List<String> texts(View view) {
		final List<String> texts = new ArrayList<>();
		if (view.getVisibility() != View.VISIBLE) {
			return texts;
		}
		if (view instanceof TextView) {
			texts.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
			}
		}
		return texts;
	}

	private static void screenshot(Bitmap bitmap, String name) throws Exception {
		final File file = new File("target/screens/" + name + ".png");
		file.getParentFile().mkdirs();
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: " + file.getAbsolutePath());
	}

	private static void print(String screen, View root) {
		System.out.println(screen + ": " + texts(root));
	}
}
