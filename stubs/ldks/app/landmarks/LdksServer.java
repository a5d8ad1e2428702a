/*
 * Each request is read whole in handle and passed to answer, which splits it into commands by
 * endpoint and then checks the session: a request counts as logged only when its sid maps to the
 * uid it gives, and only a /sec/ request without a sid may go on unlogged. Each command's first
 * two characters must equal a value computed from the length of the rest, which is split on '|'
 * and dispatched on its first field in run. All the maps are touched only under the instance's
 * lock, and any exception becomes a 500 reply carrying its text.
 */
package app.landmarks;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.crypto.Cipher;

/**
 * Stand-in for the online landmarks server ("ldks"), which can't be had: a small HTTP server on
 * 127.0.0.1 that speaks the app's protocol with its state in memory. POST /ldks-v3/sec/ takes one
 * command encrypted with the public key in res/raw/key (this server holds the private key,
 * stubs/ldks/private_key.pk8): sign-in, sign-up (which mails a PIN), password, email, PIN. POST /ldks-v3/post/ takes
 * length-prefixed commands (friends, folders, waypoints, public records), GET /ldks-v3/get/?q=
 * one refresh (friends, a folder's rows, a public cell). Every reply is the results XML. Users
 * are ids (LdksUtils.decodeId of the name); PINs are random and, as no mail goes out, read with
 * getPin. Start: java -cp ... app.landmarks.LdksServer [port [private key file]].
 */
public class LdksServer implements HttpHandler {

	static final class User {
		String password, email, pin;
		boolean verified;
	}

	private final HttpServer server;
	private final PrivateKey key;
	private final SecureRandom random = new SecureRandom();
	private final Map<Long, User> users = new HashMap<>();
	private final Map<Long, Long> sessions = new HashMap<>();
	private final Map<Long, Set<Long>> friends = new HashMap<>();
	/** Rows as sent in replies (fields after the type), keyed "owner/id"; publics "id/owner/attrOwner". */
	private final Map<String, String[]> folders = new LinkedHashMap<>();
	private final Map<String, String[]> waypoints = new LinkedHashMap<>();
	private final Map<String, String[]> publics = new LinkedHashMap<>();
	/** "user:owner/id" of the hidden folders each user revealed (24). */
	private final Set<String> revealed = new HashSet<>();

	public LdksServer(int port, File privateKey) throws IOException, GeneralSecurityException {
		key = KeyFactory.getInstance("RSA").generatePrivate(new PKCS8EncodedKeySpec(Files.readAllBytes(privateKey.toPath())));
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext("/ldks-v3/", this);
		server.start();
	}

	public static void main(String[] args) throws Exception {
		final LdksServer s = new LdksServer(args.length > 0 ? Integer.parseInt(args[0]) : 0,
				new File(args.length > 1 ? args[1] : "stubs/ldks/private_key.pk8"));
		System.out.println("ldks stand-in at " + s.getUrl() + " (set ldks.server to it)");
	}

	/** The base URL, e.g. http://127.0.0.1:8080, for the setting ldks.server. */
	public String getUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	/** The PIN last made for the user (2, 4, 6), as the mail would carry it; null when none. */
	public synchronized String getPin(long userId) {
		final User u = users.get(userId);
		return u != null ? u.pin : null;
	}

	/** The row kept under the key ("owner/id" for "folders" and "waypoints", "id/owner/attrOwner" for "publics"), or null. */
	public synchronized String[] stored(String table, String key) {
		return (table.equals("folders") ? folders : table.equals("waypoints") ? waypoints : publics).get(key);
	}

	/** The user's friends. */
	public synchronized Set<Long> friendsOf(long userId) {
		return new TreeSet<>(friends.getOrDefault(userId, new TreeSet<>()));
	}

	/** Forgets every session id, as the server does when they expire: the next request gets logged="0". */
	public synchronized void forgetSessions() {
		sessions.clear();
	}

	@Override
	public void handle(HttpExchange ex) throws IOException {
		byte[] reply;
		int status = 200;
		try (InputStream in = ex.getRequestBody()) {
			final ByteArrayOutputStream body = new ByteArrayOutputStream();
			in.transferTo(body);
			reply = answer(ex.getRequestURI().getPath(), query(ex.getRequestURI().getRawQuery()), body.toByteArray())
					.getBytes(StandardCharsets.UTF_8);
		} catch (Exception e) {
			status = 500;
			reply = e.toString().getBytes(StandardCharsets.UTF_8);
		}
		ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
		ex.sendResponseHeaders(status, reply.length);
		try (OutputStream out = ex.getResponseBody()) {
			out.write(reply);
		}
	}

	private static Map<String, String> query(String raw) {
		final Map<String, String> q = new HashMap<>();
		if (raw != null) for (String pair : raw.split("&")) {
			final int eq = pair.indexOf('=');
			if (eq > 0) q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
		return q;
	}

	synchronized String answer(String path, Map<String, String> q, byte[] body) throws GeneralSecurityException {
		final List<String> commands = new ArrayList<>();
		final boolean secure = path.endsWith("/sec/");
		if (secure) {
			final Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
			cipher.init(Cipher.DECRYPT_MODE, key);
			commands.add(new String(cipher.doFinal(body), StandardCharsets.UTF_8));
		} else if (path.endsWith("/post/")) {
			final String text = new String(body, StandardCharsets.UTF_8);
			for (int i = 0; i < text.length(); ) {
				final int space = text.indexOf(' ', i);
				final int end = space + 1 + Integer.parseInt(text.substring(i, space));
				commands.add(text.substring(space + 1, end));
				i = end;
			}
		} else if (path.endsWith("/get/")) {
			commands.add(q.get("q"));
		} else {
			throw new IllegalArgumentException("no endpoint " + path);
		}
		final Long sid = q.containsKey("sid") ? Long.valueOf(q.get("sid")) : null;
		final long uid = q.containsKey("uid") ? Long.parseLong(q.get("uid")) : 0;
		final boolean logged = sid != null && Long.valueOf(uid).equals(sessions.get(sid));
		if (!logged && !(secure && sid == null)) return "<results logged=\"0\" refuse_code=\"0\"></results>";
		final StringBuilder out = new StringBuilder();
		int i = 0;
		for (String command : commands) {
			final String payload = command.substring(3);
			final String[] f = payload.split("\\|", -1);
			if (logged && (f[0].equals("11") || f[0].equals("24")) && !users.get(uid).verified) {
				return "<results logged=\"1\" refuse_code=\"1\"></results>";
			}
			final List<String> lines = new ArrayList<>();
			final boolean ok = Integer.parseInt(command.substring(0, 2)) == (payload.length() * 13 + 3) % 88 + 11
					&& run(logged ? uid : 0, f, lines);
			out.append("<result i=\"").append(++i).append("\" success=\"").append(ok ? 1 : 0)
					.append("\" actions=\"").append(lines.size()).append("\">");
			for (String line : lines) out.append(line);
			out.append("</result>");
		}
		return "<results logged=\"" + (logged ? 1 : 0) + "\" refuse_code=\"0\">" + out + "</results>";
	}

	private static String line(String tag, Object... fields) {
		final StringBuilder sb = new StringBuilder("<").append(tag).append("><![CDATA[");
		for (int i = 0; i < fields.length; i++) sb.append(i > 0 ? "|" : "").append(fields[i] != null ? fields[i] : "");
		return sb.append("|/]]></").append(tag).append('>').toString();
	}

	private static String row(String type, String[] fields) {
		return line("a", type + "|" + String.join("|", fields));
	}

	/** Runs one command of user uid (0: none), adding the reply lines; false when it is refused. */
	private boolean run(long uid, String[] f, List<String> lines) {
		final User me = users.get(uid);
		if (me == null && !f[0].equals("1") && !f[0].equals("2")) return false;
		switch (f[0]) {
			case "1": {
				final long id = Long.parseLong(f[1]);
				final User u = users.get(id);
				if (u == null || !u.password.equals(f[2])) {
					lines.add(line("d", 1, -31));
				} else {
					final long sid = 1 + (random.nextLong() >>> 2);
					sessions.put(sid, id);
					lines.add(line("d", 1, sid, u.email, u.verified ? u.email : ""));
				}
				return true;
			}
			case "2": {
				final long id = LdksUtils.decodeId(f[1]);
				if (id == 0 || !LdksUtils.isValidName(f[1]) || !LdksUtils.isValidName(f[2]) || !LdksUtils.isValidEmail(f[3])) {
					lines.add(line("d", 2, -11));
				} else if (users.containsKey(id)) {
					lines.add(line("d", 2, -12));
				} else if (emailTaken(f[3], id)) {
					lines.add(line("d", 2, -13));
				} else {
					final User u = new User();
					u.password = f[2];
					u.email = f[3];
					u.pin = newPin();
					users.put(id, u);
					lines.add(line("d", 2, id));
				}
				return true;
			}
			case "3": {
				final boolean right = me.password.equals(f[1]) && LdksUtils.isValidName(f[2]);
				if (right) me.password = f[2];
				lines.add(line("d", 3, right ? 0 : -31));
				return true;
			}
			case "4":
				if (!LdksUtils.isValidEmail(f[1])) {
					lines.add(line("d", 4, -11));
				} else if (emailTaken(f[1], uid)) {
					lines.add(line("d", 4, -13));
				} else {
					me.email = f[1];
					me.verified = false;
					me.pin = newPin();
					lines.add(line("d", 4, 0));
				}
				return true;
			case "5": {
				final boolean right = me.pin != null && me.pin.equals(f[1]);
				if (right) {
					me.verified = true;
					me.pin = null;
				}
				lines.add(line("d", 5, right ? 0 : -33));
				return true;
			}
			case "6":
				me.pin = newPin();
				lines.add(line("d", 6, 0, me.email));
				return true;
			case "11": {
				final long friend = Long.parseLong(f[1]);
				if (friend != uid && users.containsKey(friend)) {
					Set<Long> mine = friends.get(uid);
					if (mine == null) {
						mine = new TreeSet<>();
						friends.put(uid, mine);
					}
					mine.add(friend);
					lines.add(line("a", 11, uid, friend, "", "", "", ""));
				}
				return true;
			}
			case "12":
				friends.getOrDefault(uid, new TreeSet<>()).remove(Long.parseLong(f[1]));
				return true;
			case "13":
				lines.add(line("a", 14, uid));
				for (long friend : friends.getOrDefault(uid, new TreeSet<>())) lines.add(line("a", 11, uid, friend, "", "", "", ""));
				return true;
			case "21":
			case "31": {
				if (Long.parseLong(f[3]) != uid) return false;
				final String[] fields = new String[f.length];
				fields[0] = f[1];
				fields[1] = Long.toString(uid);
				System.arraycopy(f, 2, fields, 2, f.length - 2);
				(f[0].equals("21") ? folders : waypoints).put(uid + "/" + f[1], fields);
				return true;
			}
			case "22":
				if (Long.parseLong(f[2]) != uid) return false;
				deleteFolder(f[2], f[1]);
				return true;
			case "24":
				for (String[] fld : folders.values()) {
					if (fld[2].equals(f[1]) && fld[3].equals(f[2]) && !fld[1].equals(Long.toString(uid)) && fld[4].equals("1") && fld[6].equals(f[3])) {
						revealed.add(uid + ":" + fld[1] + "/" + fld[0]);
						lines.add(row("21", fld));
					}
				}
				return true;
			case "25":
				revealed.remove(uid + ":" + f[2] + "/" + f[1]);
				return true;
			case "32":
				if (Long.parseLong(f[2]) != uid) return false;
				waypoints.remove(f[2] + "/" + f[1]);
				return true;
			case "33": {
				lines.add(line("a", 23, f[1], f[2]));
				for (String[] fld : folders.values()) {
					if (fld[2].equals(f[1]) && fld[3].equals(f[2]) && canSee(uid, fld)) lines.add(row("21", fld));
				}
				final String[] parent = folders.get(f[2] + "/" + f[1]);
				if (f[1].equals("1") || f[2].equals(Long.toString(uid)) || (parent != null && canSee(uid, parent))) {
					for (String[] wpt : waypoints.values()) {
						if (wpt[2].equals(f[1]) && wpt[3].equals(f[2])) lines.add(row("31", wpt));
					}
				}
				return true;
			}
			case "51": {
				final String k = f[1] + "/" + f[2] + "/" + uid;
				if (f[6].equals("0") && f[8].isEmpty()) {
					publics.remove(k);
				} else {
					publics.put(k, new String[] { f[1], f[2], Long.toString(uid), Long.toString(System.currentTimeMillis() / 1000),
							f[3], f[4], f[5], f[6], f[7], f[8], f[9] });
				}
				return true;
			}
			case "54": {
				// The cell comes as south, east, north, west; 55 clears it as left, top, right, bottom.
				lines.add(line("a", 55, f[4], f[3], f[2], f[1]));
				final int bottom = LatLon.toInternal(Double.parseDouble(f[1])), right = LatLon.toInternal(Double.parseDouble(f[2]));
				final int top = LatLon.toInternal(Double.parseDouble(f[3])), left = LatLon.toInternal(Double.parseDouble(f[4]));
				for (String[] p : publics.values()) {
					final int lon = Integer.parseInt(p[4]), lat = Integer.parseInt(p[5]);
					if (lon >= left && lon < right && lat >= bottom && lat < top) lines.add(row("51", p));
				}
				return true;
			}
			default:
				return false;
		}
	}

	private boolean canSee(long uid, String[] folder) {
		return folder[1].equals(Long.toString(uid)) || folder[4].equals("2") || revealed.contains(uid + ":" + folder[1] + "/" + folder[0]);
	}

	private void deleteFolder(String owner, String id) {
		folders.remove(owner + "/" + id);
		for (Iterator<String[]> it = waypoints.values().iterator(); it.hasNext();) {
			final String[] w = it.next();
			if (w[2].equals(id) && w[3].equals(owner)) it.remove();
		}
		final List<String> children = new ArrayList<>();
		for (String[] fld : folders.values()) if (fld[2].equals(id) && fld[3].equals(owner)) children.add(fld[0]);
		for (String child : children) deleteFolder(owner, child);
	}

	private boolean emailTaken(String email, long except) {
		for (Map.Entry<Long, User> e : users.entrySet()) {
			if (e.getKey() != except && email.equalsIgnoreCase(e.getValue().email)) return true;
		}
		return false;
	}

	private String newPin() {
		return String.format("%06d", random.nextInt(1000000));
	}
}
