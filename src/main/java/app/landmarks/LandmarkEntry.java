package app.landmarks;

/** A file that a format can import: the file as an input, and the format. */
public class LandmarkEntry {

	private final ImportFormat format;
	private final ModuleData module;

	public LandmarkEntry(ImportFormat format, ModuleData module) {
		this.format = format;
		this.module = module;
	}

	public ImportFormat getFormat() {
		return format;
	}

	public ModuleData getModule() {
		return module;
	}

	public String getName() {
		return module.getName();
	}
}
