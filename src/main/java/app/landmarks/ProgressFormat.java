package app.landmarks;

/**
 * The text that shows how far a piece of work has come.
 */
public final class ProgressFormat {

	private ProgressFormat() {
	}

	/**
	 * The share done as a percentage, from what remains of the total: (25, 100) gives "75%".
	 * A negative remainder means it is unknown; the total is then shown as a plain count.
	 */
	public static String format(long remain, long total) {
		if (remain < 0) return Long.toString(total);
		if (total <= 0) return "";
		return ((total - Math.min(remain, total)) * 100 / total) + "%";
	}
}
