package app.landmarks;

/**
 * The memory the app's process may use.
 */
public final class MemoryInfo {

	private MemoryInfo() {
	}

	/** The most memory the process may take, in bytes. */
	public static long getMaxMemory() {
		return Runtime.getRuntime().maxMemory();
	}

	public static long getMaxMemoryMb() {
		return getMaxMemory() / (1024 * 1024);
	}

	/** An amount of memory as text: "256.0 MB". */
	public static String formatMemory(long bytes) {
		return SizeUnits.format(bytes);
	}
}
