/*
 * Pins the online protocol's text rules and wire codec in plain JVM tests: id encoding and name
 * and email checks, framing and sanitizing of outgoing commands, parsing of server lines into SQL,
 * vote election of a shared waypoint's name, and the RSA size limit. Outgoing payloads are
 * `|`-separated fields behind a three-character header that `assertFramed` recomputes. Incoming
 * lines go through `parse`, which picks the command class by the first integer.
 */
package app.landmarks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Paths;

/** The online protocol's data rules and wire codec, on the JVM. */
public class LdksProtocolTest {

	@Test
	public void nameAndEmailRules() {
		// The expected integer is taken as given; the third assertion checks that a longer id
		// survives a decode and encode round trip.
		assertEquals(6163, LdksUtils.decodeId("000"));
		assertEquals("000", LdksUtils.encodeId(6163));
		assertEquals("alice", LdksUtils.encodeId(LdksUtils.decodeId("alice")));
		// Ids that are too short or that hold `/` or `~` decode to 0 rather than throwing.
		assertEquals(0, LdksUtils.decodeId("ab"));
		assertEquals(0, LdksUtils.decodeId("a/b"));
		assertEquals(0, LdksUtils.decodeId("abc~"));
		assertFalse(LdksUtils.isValidName("ab"));
		assertTrue(LdksUtils.isValidName("abc"));
		// A 31-character name is rejected, so the upper length limit sits below 31; three
		// characters is the lower limit.
		assertFalse(LdksUtils.isValidName("a234567890123456789012345678901"));
		// Surrounding spaces are tolerated, but a space inside the local part is not.
		assertTrue(LdksUtils.isValidEmail(" me@x.org "));
		assertFalse(LdksUtils.isValidEmail("me@xorg"));
		assertFalse(LdksUtils.isValidEmail("@x.org"));
		assertFalse(LdksUtils.isValidEmail("m e@x.org"));
		// Null counts as equal to the empty string, but not to a non-empty one.
		assertTrue(LdksUtils.sameText(null, ""));
		assertFalse(LdksUtils.sameText("a", null));
	}

	private static void assertFramed(String payload, String command) {
		assertEquals(((payload.length() * 13 + 3) % 88) + 11, Integer.parseInt(command.substring(0, 2)));
		assertTrue(Character.isDigit(command.charAt(2)));
		assertEquals(payload, command.substring(3));
	}

	@Test
	public void serializeFramesAndSanitizes() {
		assertFramed("12|77", SyncCommand.formatLongs(12, 77));
		assertTrue(SyncCommand.formatLongs(12, 77).startsWith("79"));
		assertFramed("24|2|50|a_b_c_d", new TextUploadCommand(new FriendsAccess(50), "a|b\u00ACc]]>d").serialize());

		final LocalAccess folder = new LocalAccess(0, 0, 1, 7, "Trip|A");
		folder.setLevel(AccessLevel.READ);
		folder.getMetadata().put("desc", "long");
		// The folder name is sanitized like any text; the description metadata lands in its own
		// field between empty ones.
		assertFramed("21|30|1|7|1|0|Trip_A||long||0|0", new FolderSaveCommand(30, 7, folder).serialize());

		final AccessNode wpt = new AccessNode(40, 7, new MapLocation(2.35, 48.85), new Label("Cafe"));
		wpt.setSync(30, 7);
		wpt.getAttributes().put("comment", "x|y");
		// Coordinates travel as degrees times 1,000,000, so 2.35 becomes 2350000; the comment
		// attribute is sanitized.
		assertFramed("31|40|30|7|2350000|48850000|Cafe|x_y|||0|0", new WaypointSaveCommand(wpt).serialize());
		assertFramed("32|40|7", new WaypointDeleteCommand(wpt).serialize());
	}

	/**
	 * The first integer selects the command, and the reader continues from the next field; any
	 * unlisted code, such as 55, falls to the bounds delete.
	 */
	private static SyncCommand parse(String line) {
		final TokenReader r = new TokenReader(line);
		switch (r.nextInt()) {
			case 11: return new FriendSaveCommand(r);
			case 14: return new FriendClearCommand(r);
			case 21: return new FolderSaveCommand(r);
			case 22: return new FolderDeleteCommand(r);
			case 23: return new ChildrenDeleteCommand(r);
			case 31: return new WaypointSaveCommand(r);
			case 32: return new WaypointDeleteCommand(r);
			case 51: return new PublicWaypointCommand(r);
			default: return new BoundsDeleteCommand(r);
		}
	}

	/**
	 * Only suffixes are compared, so the statement's leading part (the table and verb) is not
	 * pinned, just the values or WHERE clause and the statement count.
	 */
	private static void assertSql(String line, String... statements) {
		final String[] actual = parse(line).statements();
		assertEquals(statements.length, actual.length);
		for (int i = 0; i < statements.length; i++) assertTrue(actual[i], actual[i].endsWith(statements[i]));
	}

	@Test
	public void serverLinesParseIntoSql() {
		assertSql("11|5|6|||||/", "VALUES ( 5, 6, '', '', '', '' )");
		assertSql("14|5", "WHERE ( frd_user_id=5 )");
		// A quote in text is doubled for SQL, so "it's" becomes 'it''s'.
		assertSql("21|10|5|1|5|2|0|Trip|c|it's|k|0|0", "VALUES ( 10, 5, 1, 5, 2, 0, 'Trip', 'c', 'it''s', 'k', 0, 0 )");
		assertSql("22|10|5", "WHERE ( fld_id=10 AND fld_owner_id=5 )");
		// A children delete yields two statements: waypoints under the folder first, then
		// subfolders.
		assertSql("23|10|5", "WHERE ( wpt_parent_id=10 AND wpt_parent_owner_id=5 )",
				"WHERE ( fld_parent_id=10 AND fld_parent_owner_id=5 )");
		assertSql("31|40|5|10|5|2350000|48850000|Cafe||||0|0|/",
				"VALUES ( 40, 5, 10, 5, 2350000, 48850000, 'Cafe', '', '', '', 0, 0 )");
		assertSql("32|40|5", "WHERE ( wpt_id=40 AND wpt_owner_id=5 )");
		// In a public waypoint line, empty fields become NULL rather than ''.
		assertSql("51|7|5|9|1700000000|2350000|48850000||12|||NTour\u00ACCx",
				"VALUES ( 7, 5, 9, 1700000000, 2350000, 48850000, NULL, 12, NULL, NULL, 'NTour\u00ACCx' )");
		// With a 0 in the count field the same command yields a delete of that voter's entry
		// instead of an insert.
		assertSql("51|7|5|9|1700000000|2350000|48850000||0||||/",
				"WHERE ( wpt_id=7 AND wpt_owner_id=5 AND wpt_attr_owner_id=9 )");
		// Bounds in degrees become scaled integers; the upper longitude and latitude edges are
		// exclusive and the lower ones inclusive.
		assertSql("55|2.3|48.9|2.4|48.8",
				"WHERE ( wpt_long>=2300000 AND wpt_lat<48900000 AND wpt_long<2400000 AND wpt_lat>=48800000 )");

		final TokenReader data = new TokenReader("1|-31");
		// The kind is read before construction, and a negative id is kept as is.
		assertEquals(-31, new TileWaypoint(data.nextInt(), data).id());
	}

	@Test
	public void voteElectsByCountThenLaterTime() {
		// Each child keyed by a user id holds that user's vote; the node's owner is 5.
		final ElectionNode node = new ElectionNode(1, 5, new MapLocation(2.35, 48.85), null);
		final BackupMetadata own = node.getOrCreateChild(5, true);
		own.put("name", "A");
		own.put("ldks_time", "5");
		own.put("ldks_cat", "3");
		final BackupMetadata other = node.getOrCreateChild(9, true);
		other.put("name", "B");
		other.put("ldks_time", "9");
		// A one-to-one tie (A from 5, B from 9) goes to the later `ldks_time`, 9 over 5, so B
		// wins; the category 3 is still taken, though only child 5 carries it.
		node.loadMetadata();
		assertEquals("B", node.getName());
		assertEquals(3, node.getCategory());

		node.getOrCreateChild(11, true).put("name", "A");
		// A second vote for A makes the count 2 to 1, which outweighs the time.
		node.loadMetadata();
		assertEquals("A", node.getName());

		// The command for voter 9 carries that voter's name, B, as the last field.
		assertFramed("51|1|5|2350000|48850000||0|||NB", new PublicWaypointCommand(9, node).serialize());
	}

	@Test
	public void rsaTakesAtMost117Bytes() throws Exception {
		final RsaEncryptor rsa = new RsaEncryptor(Files.readAllBytes(Paths.get("src/main/res/raw/key")));
		// One 128-byte block comes out for 117 input bytes; 118 bytes is refused with
		// UnsupportedOperationException rather than split.
		assertEquals(128, rsa.encrypt(new byte[117]).length);
		try {
			rsa.encrypt(new byte[118]);
			fail();
		} catch (UnsupportedOperationException expected) {
			// the limit
		}
	}
}
