package app.landmarks;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The number of errors logged since the last error report, kept in errors.count beside the log
 * file so that it outlives the process. Log adds to it; a sent report clears it.
 */
public final class ErrorCounter {

	private static int count = 0;

	private ErrorCounter() {
	}

	private static File file() {
		final File folder = Log.getFolder();
		return folder != null ? new File(folder, "errors.count") : null;
	}

	/** Reads the stored count; 0 when there is none. */
	public static synchronized void load() {
		count = 0;
		final File f = file();
		if (f != null && f.exists()) {
			try (FileInputStream in = new FileInputStream(f)) {
				final byte[] b = new byte[(int) f.length()];
				final int n = in.read(b);
				count = Integer.parseInt(new String(b, 0, Math.max(n, 0), "UTF-8").trim());
			} catch (IOException | NumberFormatException e) {
				count = 0;
			}
		}
	}

	public static synchronized int count() {
		return count;
	}

	public static synchronized void add() {
		count++;
		save();
	}

	public static synchronized void clear() {
		count = 0;
		save();
	}

	private static void save() {
		final File f = file();
		if (f != null) {
			try (FileOutputStream out = new FileOutputStream(f)) {
				out.write(Integer.toString(count).getBytes("UTF-8"));
			} catch (IOException ignored) {
				// the count stays in memory
			}
		}
	}
}
