package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.preference.PreferenceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Sign-up and sign-in, sent by the app's code to the stand-in server set by ldks.server. */
@RunWith(RobolectricTestRunner.class)
public class LdksServerTest {

	private LdksServer server;

	@Before
	public void start() throws Exception {
		server = new LdksServer(0, new File("stubs/ldks/private_key.pk8"));
		final Application app = RuntimeEnvironment.getApplication();
		PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ldks.server", server.getUrl()).commit();
		AppServices.init(app);
		AppResources.setAppContext(app);
	}

	@After
	public void stop() {
		server.stop();
		CommunityUrls.urls = new UrlSource();
	}

	/** Sends the command as the app's anonymous secure request; gives the reply's data record. */
	private static SyncRecord send(String command) throws Exception {
		final HttpRequest request = new HttpRequest(CommunityUrls.urls.ldksSecBaseUrl());
		request.setBody(new RsaEncryptor(AppResources.readRawResource(RawIds.key, 162)).encrypt(command.getBytes()));
		request.addParameter("device", "robolectric");
		request.addParameter("android", "35");
		final Matcher m = Pattern.compile("<d><!\\[CDATA\\[(.*?)]]></d>").matcher(new ServiceRequest().send(request).getResponse());
		assertTrue(m.find());
		final TokenReader reader = new TokenReader(m.group(1));
		return new TileWaypoint(reader.nextInt(), reader);
	}

	@Test
	public void signUpThenSignIn() throws Exception {
		assertTrue(CommunityUrls.urls.ldksSecBaseUrl().startsWith(server.getUrl() + "/ldks-v3/sec/"));
		final long id = LdksUtils.decodeId("alice");
		assertEquals(id, send(SyncCommand.formatStrings(2, "alice", "secret", "alice@x.org")).id());
		assertEquals(-12, send(SyncCommand.formatStrings(2, "alice", "other", "bob@x.org")).id());

		final SyncRecord signIn = send(SyncCommand.formatStrings(1, Long.toString(id), "secret", "c", "1.0", "35"));
		assertTrue(signIn.id() > 0);
		final SyncEntry session = SyncEntry.fromRecord(id, signIn.id(), signIn);
		assertEquals("alice@x.org", session.getName());
		assertFalse(session.isSynced());

		assertEquals(-31, send(SyncCommand.formatStrings(1, Long.toString(id), "wrong", "c", "1.0", "35")).id());
	}
}
