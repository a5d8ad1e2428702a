/*
 * Checks two low-level helpers without launching the app. The attribute codec encodes known keys
 * into one separator-joined string and decodes it back, and display scaling converts dp values at
 * hdpi density.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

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

		// Unknown keys are dropped, and a separator or '|' inside a value becomes '_', so the
		// decoded copy holds 4 values with those characters replaced.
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
		// At hdpi the scale is 1.5: 48 dp gives 72 px, 1.1 dp gives 1.65 and rounds to 2, and 10
		// gives 15.
		DisplayScale.init(RuntimeEnvironment.getApplication());
		assertEquals(72, DisplayScale.toPixels(48));
		assertEquals(2, DisplayScale.toPixels(1.1f));
		assertEquals(15f, DisplayScale.toScaled(10f), 0.0001f);
		assertFalse(DisplayScale.isDensityChanged(RuntimeEnvironment.getApplication()));
	}
}
