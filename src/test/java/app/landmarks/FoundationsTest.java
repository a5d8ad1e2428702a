package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class FoundationsTest {

	@Test
	public void attributeCodecRoundTrip() {
		final BackupMetadata meta = new BackupMetadata();
		meta.put("name", "Summit");
		meta.put("comment", "left\u00ACright");
		meta.put("url3", "https://example.org/a|b");
		meta.put("ldks_personnal", "1");
		meta.put("unknown", "dropped");

		final String encoded = AttributeCodec.encode(meta);
		assertEquals("NSummit\u00ACCleft_right\u00ACWhttps://example.org/a_b\u00ACO1", encoded);

		final BackupMetadata back = new BackupMetadata();
		AttributeCodec.decode(encoded, back);
		assertEquals(4, back.size());
		assertEquals("Summit", back.getValue("name"));
		assertEquals("left_right", back.getValue("comment"));
		assertEquals("https://example.org/a_b", back.getValue("url3"));
		assertEquals("1", back.getValue("ldks_personnal"));
	}

	@Test
	@Config(qualifiers = "hdpi")
	public void densityScalesDp() {
		DisplayScale.init(RuntimeEnvironment.getApplication());
		assertEquals(72, DisplayScale.toPixels(48));
		assertEquals(2, DisplayScale.toPixels(1.1f));
		assertEquals(15f, DisplayScale.toScaled(10f), 0.0001f);
		assertFalse(DisplayScale.isDensityChanged(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void logFileAndErrorCount() throws IOException {
		final Context context = RuntimeEnvironment.getApplication();
		AppServices.init(context);
		final File folder = new File(AppServices.storage.getFolder(true));
		Log.open(folder);
		ErrorCounter.clear();
		Log.info(this, "first run");
		Log.warn(this, "check", "not counted");
		Log.error(this, new IOException("disk full"), "save");
		Log.error(FoundationsTest.class, "load", "bad header");

		final String text = read(new File(folder, "application.log"));
		assertTrue(text, text.contains("INFO [") && text.contains("FoundationsTest: first run"));
		assertTrue(text, text.contains("FoundationsTest.save: java.io.IOException: disk full"));
		assertEquals(2, ErrorCounter.count());

		// The next run keeps the former file and the stored count.
		Log.open(folder);
		Log.info(this, "second run");
		assertTrue(read(new File(folder, "application.log.previous")).contains("bad header"));
		assertFalse(read(new File(folder, "application.log")).contains("first run"));
		ErrorCounter.load();
		assertEquals(2, ErrorCounter.count());
		Log.close();
	}

	private static String read(File f) throws IOException {
		return new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8);
	}
}
