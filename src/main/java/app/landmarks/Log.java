package app.landmarks;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The application's logger. Each line goes to logcat and, once open has run, to application.log
 * in the log folder; the file of the previous run is kept as application.log.previous. Errors are
 * counted in ErrorCounter. The error report reads both.
 *
 * The owner of a line is the object that logs it, or its class for static code.
 */
public final class Log {

	public static final String FILE_NAME = "application.log";
	public static final String TAG = "landmarks";

	/** Debug lines are written only while this is set. */
	public static boolean DEBUG = false;

	private static File folder;
	private static Writer out;
	private static final SimpleDateFormat stamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.US);

	private Log() {
	}

	/**
	 * Starts application.log in the folder, keeping the former file as application.log.previous.
	 * Logging goes on to logcat alone when the file can't be written.
	 */
	public static synchronized void open(File logFolder) {
		close();
		folder = logFolder;
		try {
			logFolder.mkdirs();
			final File file = new File(logFolder, FILE_NAME);
			if (file.exists()) {
				final File previous = new File(logFolder, FILE_NAME + ".previous");
				previous.delete();
				file.renameTo(previous);
			}
			out = new FileWriter(file, false);
			ErrorCounter.load();
		} catch (IOException e) {
			out = null;
			android.util.Log.w(TAG, "cannot write the log file: " + describe(e));
		}
	}

	public static synchronized void close() {
		if (out != null) {
			try {
				out.close();
			} catch (IOException ignored) {
			}
			out = null;
		}
	}

	/** The folder given to open, or null before that. */
	public static File getFolder() {
		return folder;
	}

	// ---- levels ----------------------------------------------------------------------------

	public static void debug(Object owner) {
		debug(owner, null, "");
	}

	public static void debug(Object owner, String message) {
		debug(owner, null, message);
	}

	public static void debug(Object owner, String method, String message) {
		if (DEBUG) write(android.util.Log.DEBUG, "DEBUG", owner, method, message);
	}

	public static void trace(Object owner) {
		trace(owner, "");
	}

	/** Traces the entry of a method. */
	public static void traceMethod(Object owner, String method) {
		debug(owner, method, "");
	}

	/** Traces the creation of an object. */
	public static void created(Object owner) {
		debug(owner, "created");
	}

	/** Traces the end of an object's life. */
	public static void destroyed(Object owner) {
		debug(owner, "destroyed");
	}

	public static void trace(Object owner, String message) {
		write(android.util.Log.VERBOSE, "TRACE", owner, null, message);
	}

	public static void trace(Object owner, Throwable t, String method) {
		write(android.util.Log.VERBOSE, "TRACE", owner, method, stackTrace(t));
	}

	public static void info(Object owner) {
		info(owner, null, "");
	}

	public static void info(Object owner, String message) {
		info(owner, null, message);
	}

	public static void info(Object owner, String method, String message) {
		write(android.util.Log.INFO, "INFO", owner, method, message);
	}

	public static void notice(Object owner, String message) {
		write(android.util.Log.INFO, "NOTICE", owner, null, message);
	}

	public static void warn(Object owner, String method, String message) {
		write(android.util.Log.WARN, "WARN", owner, method, message);
	}

	public static void warn(Object owner, Throwable t, String method) {
		warn(owner, method, stackTrace(t));
	}

	public static void warning(Object owner, String method, String message) {
		warn(owner, method, message);
	}

	public static void warning(Object owner, Throwable t, String method) {
		warn(owner, t, method);
	}

	public static void warnIn(Object owner, String method, String message) {
		warn(owner, method, message);
	}

	/** Each error also counts in ErrorCounter. */
	public static void error(Object owner, String message) {
		error(owner, (String) null, message);
	}

	public static void error(Object owner, String method, String message) {
		write(android.util.Log.ERROR, "ERROR", owner, method, message);
		ErrorCounter.add();
	}

	public static void error(Object owner, Throwable t, String method) {
		error(owner, method, stackTrace(t));
	}

	public static void errorIn(Object owner, String method, String message) {
		error(owner, method, message);
	}

	public static void exception(Object owner, Throwable t, String method) {
		error(owner, t, method);
	}

	// ---- throwables ------------------------------------------------------------------------

	/** One line: the class of t and its message, e.g. "IOException: disk full". */
	public static String describe(Throwable t) {
		if (t == null) return "null";
		final String message = t.getMessage();
		return t.getClass().getSimpleName() + (message != null ? ": " + message : "");
	}

	/** The whole stack trace of t, causes included. */
	public static String stackTrace(Throwable t) {
		if (t == null) return "null";
		final StringWriter s = new StringWriter();
		t.printStackTrace(new PrintWriter(s));
		return s.toString();
	}

	public static String getStackTraceString(Throwable t) {
		return stackTrace(t);
	}

	/** Runs the task on the UI thread. */
	public static void post(Runnable task) {
		new Handler(Looper.getMainLooper()).post(task);
	}

	// ---- output ----------------------------------------------------------------------------

	private static String ownerName(Object owner) {
		if (owner == null) return "-";
		if (owner instanceof Class) return ((Class<?>) owner).getSimpleName();
		if (owner instanceof String) return (String) owner;
		return owner.getClass().getSimpleName();
	}

	private static void write(int priority, String level, Object owner, String method, String message) {
		final String where = ownerName(owner) + (method != null ? "." + method : "");
		android.util.Log.println(priority, TAG, where + ": " + message);
		synchronized (Log.class) {
			if (out != null) {
				try {
					out.write(stamp.format(new Date()) + " " + level + " [" + Thread.currentThread().getName() + "] "
							+ where + ": " + message + "\n");
					out.flush();
				} catch (IOException e) {
					out = null;
				}
			}
		}
	}
}
