package app.landmarks;

/**
 * The display keys of the online landmarks' symbols (Lds_Sym_Dis): restored at start, written
 * back with the app's state.
 */
public final class SymbolKeys {

	private static String keys = null;

	private SymbolKeys() {
	}

	public static synchronized void restore(String saved) {
		keys = saved;
	}

	/** The keys to save: those restored, or none. */
	public static synchronized String generate() {
		return keys != null ? keys : "";
	}
}
