package app.landmarks;

import java.io.File;

/**
 * Where the DEM tiles of a folder come from: the elevation service (setting elevations.server)
 * serves each 1-degree tile as &lt;name&gt;.hgt; a downloaded tile is kept in the folder as
 * &lt;name&gt;.AQE.
 */
public class DemSource {

	private final String folder;

	public DemSource(String folder) {
		this.folder = folder;
	}

	public String getFolder() {
		return folder;
	}

	/** The tile's address on the elevation service. */
	public String getUrl(String tile) {
		final String server = AppServices.settings.getString("elevations.server", "https://dem.mapsapp.example/");
		return server + (server.endsWith("/") ? "" : "/") + tile + ".hgt";
	}

	/** Whether the folder holds the tile, read from the service (.AQE) or put there (.hgt). */
	public boolean has(String tile) {
		return new File(folder, tile + ".AQE").isFile() || new File(folder, tile + ".hgt").isFile();
	}

	/** Keeps the tile's data in the folder as &lt;tile&gt;.AQE. */
	public void store(String tile, byte[] data) throws java.io.IOException {
		FileUtils.writeBytes(FileUtils.withParentDirs(new File(folder, tile + ".AQE")), data);
	}
}
