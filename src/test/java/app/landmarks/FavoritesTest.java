package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.lang.reflect.Field;

/** Folder bookmarks, favorite map sets and waypoints on the recorded track, in the started app. */
@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {

	private MainActivity activity;
	private AppContext app;

	@Before
	public void start() throws Exception {
		final Field session = AppShell.class.getDeclaredField("session");
		session.setAccessible(true);
		session.set(null, null);
		activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		StartRunner.draw(activity.getWindow().getDecorView());
		StartRunner.awaitLoader();
		app = AppShell.getSession();
	}

	private void settle() throws Exception {
		for (int i = 0; i < 20; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(10);
		}
		StartRunner.draw(activity.getWindow().getDecorView());
		shadowOf(Looper.getMainLooper()).idle();
	}

	private ExplorerPage open(File folder) throws Exception {
		final ExplorerModule explorer = app.getExplorerModule();
		final ExplorerPage page = explorer.openExplorer(app.getHost(), explorer.getFolderManager().newPlace(new StorageFolder(folder)));
		settle();
		return page;
	}

	/** The shown text view with the text, searched from the view (the screen when null). */
	private View shown(View view, String text) {
		if (view == null) view = activity.getWindow().getDecorView();
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			final View found = shown(((ViewGroup) view).getChildAt(i), text);
			if (found != null) return found;
		}
		return null;
	}

	private static <T> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			final T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	/** Chooses the item of the latest menu dialog. */
	private void choose(String item) throws Exception {
		shadowOf(Looper.getMainLooper()).idle();
		final AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		final ListView list = find(shadowOf(dialog).getView(), ListView.class);
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			if (String.valueOf(list.getAdapter().getItem(i)).equals(item)) list.performItemClick(null, i, i);
		}
		settle();
	}

	@Test
	public void aBookmarkedFolderIsListedByANewExplorerOpensAndIsDeletedAfterConfirmation() throws Exception {
		final File root = new File(AppServices.storage.getFolder(true));
		final File trips = new File(root, "maps/trips");
		trips.mkdirs();
		final ExplorerPage page = open(trips.getParentFile());
		assertTrue(page.getAdapter().showItemMenu(0));
		choose("Bookmark");
		final File file = new File(root, "ws-favorite-folders-" + app.getWorkspaces().getCurrent().getName());
		try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
			assertEquals(1, in.readInt());
			assertEquals(1, in.readInt());
		}

		start();
		final ExplorerPage again = open(root);
		assertNotNull(shown(null, "Bookmarks"));
		View row = shown(null, "trips");
		((View) row.getParent().getParent()).performClick();
		settle();
		assertEquals(new StorageFolder(trips), again.getPlace().get(StorageFolder.class));

		trips.delete();
		again.navigate(again.getPlace().getParent().getParent());
		settle();
		((View) shown(null, "trips").getParent().getParent()).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertNotNull(shown(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView(), "The file doesn't exist"));

		((View) shown(null, "trips").getParent().getParent()).performLongClick();
		choose("Delete");
		assertTrue(file.exists());
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertFalse(file.exists());
	}
}
