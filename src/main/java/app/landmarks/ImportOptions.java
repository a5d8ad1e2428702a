package app.landmarks;

import java.nio.charset.Charset;

/** The options of an import: the text encoding of the file and the system of its coordinates. */
public class ImportOptions {

	/** The name of the file's text encoding. */
	public String charset = "UTF-8";

	/** The system of the file's x, y coordinates; null: WGS84 longitude and latitude. */
	public Crs crs;

	/** How the file's elevations are read: not at all, over the EGM96 geoid, or over the WGS84 ellipsoid (GPS). */
	public static final int ELEVATION_NONE = 0;
	public static final int ELEVATION_GEOID = 1;
	public static final int ELEVATION_GPS = 2;

	public int elevation = ELEVATION_GEOID;

	/** Whether GPS times from before the week-number rollover are moved on by 1024 weeks. */
	public boolean fixGpsWeek = false;

	/** The options an import takes unless the user gives others. */
	public static ImportOptions defaults() {
		return new ImportOptions();
	}

	public Charset charset() {
		return Charset.forName(charset);
	}
}
