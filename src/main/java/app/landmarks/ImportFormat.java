package app.landmarks;

/**
 * A file format that the app imports into landmark files: it claims the files it reads (acceptFile
 * adds them to the collection), makes their importers and imports one from an explorer.
 */
public abstract class ImportFormat {

	protected final AppContext app;
	private final FeatureSet features;
	private final AppConfig config;

	protected ImportFormat(AppContext app, FeatureSet features, AppConfig config) {
		this.app = app;
		this.features = features;
		this.config = config;
	}

	/** GeoJSON files (.geojson, .json). */
	public static ImportFormat geoJson(AppContext app, FeatureSet features, AppConfig config) {
		return new ImportFormat(app, features, config) {
			@Override
			public boolean acceptFile(FileCollection collection, ModuleData file, String name) {
				final String ext = StringUtils.getExtension(name);
				if (!".geojson".equals(ext) && !".json".equals(ext)) return false;
				collection.add(new LandmarkEntry(this, file));
				return true;
			}

			@Override
			public Importer createImporter(AppContext app, ImportOptions options, LandmarkEntry entry) {
				return new GeoJsonImporter(app, options);
			}
		};
	}

	/** Adds the file to the collection and returns true when the format reads it. */
	public abstract boolean acceptFile(FileCollection collection, ModuleData file, String name);

	/** The importer of the entry with the options; null when the options do not suit the format. */
	public abstract Importer createImporter(AppContext app, ImportOptions options, LandmarkEntry entry);

	/** Imports the entry shown in the explorer, asking for the options first when extendedOptions. */
	public void importEntry(ExplorerPage explorer, LandmarkEntry entry, boolean extendedOptions) {
		new LandmarkImporter(app, features, config).importFromExplorer(explorer.getHost(), this, entry, extendedOptions, explorer);
	}
}
