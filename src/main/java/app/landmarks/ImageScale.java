package app.landmarks;

/**
 * How large a picture is decoded: THUMBNAIL at most 512 pixels a side, FULL as it is.
 */
public enum ImageScale {
	THUMBNAIL(512), FULL(0);

	private final int maxSize;

	ImageScale(int maxSize) {
		this.maxSize = maxSize;
	}

	/** The largest side in pixels, 0 for no limit. */
	public int getMaxSize() {
		return maxSize;
	}
}
