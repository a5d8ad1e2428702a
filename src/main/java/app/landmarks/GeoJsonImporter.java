package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Imports a GeoJSON file into a landmark backup. Supported are
 * FeatureCollections, Features and all GeoJSON geometry types.
 */
public class GeoJsonImporter implements Importer
{
	/** the configuration passed to the constructor */
	private final ImportOptions config;

	/** the geometry factory used to create basic geometries */
	private final Crs geometryFactory;

	/** the sink where we'll add our features */
	private final LandmarkStore featureSink;

	// ===============================================================

	public GeoJsonImporter(AppContext rt, ImportOptions config)
	{
		this.config = config;
		this.geometryFactory = config.crs;

		// initialize the feature sink
		this.featureSink = LandmarkStores.of(rt);
	}

	// *************************************************************
	// ************************ BACKUPS ****************************
	// *************************************************************

	/** @see Importer#getTargetFile(ModuleData, StorageFolder) */
	@Override
	public File getTargetFile(ModuleData module, StorageFolder targetFolder)
	{
		return new File(targetFolder.getPath()+module.id()+".ldk");
	}

	/** @see Importer#parseFile(File) */
	@Override
	public ImportResult parseFile(File file) throws IOException
	{
		return LandmarkFiles.readLandmarks(file);
	}

	// *************************************************************
	// ************************* INPUT *****************************
	// *************************************************************
	
	/** @see Importer#canImport() */
	@Override
	public boolean canImport()
	{
		return true;
	}

	/** @see Importer#parse(ModuleData, File, GeocodeQuery) */
	@Override
	public ImportResult parse(ModuleData module, File targetFile, GeocodeQuery query) 
			throws IOException
	{
		// prepare for import
		Log.info(this, "importing contents of GeoJSON file "
			+ "'"+module.getName()+"' ("+SizeUnits.format(module.getSize())+")...");
		LandmarkBackup backup = LandmarkFiles.readBackup(targetFile);
		LandmarkGroup root = backup.root();
		BackupMetadata meta = root.metadata();
		
		this.featureSink.begin(meta);
		
		// read GeoJSON into memory
		String source;
		try (InputStream in = module.openStream())
		{
			source = new String(IOUtils.readBytes(in), this.config.charset());
		}
		
		// start importing
		importGeoJson(root, query, source);
		root.close();

		ImportResult backupData = LandmarkConverter.convert(backup);
		return backupData;
	}

	// *************************************************************
	// *********************** IMPORTING ***************************
	// *************************************************************

	/**
	 * Imports GeoJSON.
	 * 
	 * @see #importObject(LandmarkGroup, GeocodeQuery, JsonObject, boolean)
	 */
	private void importGeoJson(LandmarkGroup folder, GeocodeQuery query, String contents)
			throws IOException
	{
	    JsonStringReader rd = new JsonStringReader(contents);
	    JsonObject root = new JsonObject(rd);

	    importObject(folder, query, root, true);
	}

	/** Parses the body of a regular GeoJSON object. */
	private void importObject(LandmarkGroup folder, GeocodeQuery query,
			JsonObject node, boolean topLevel) throws IOException
	{
		String type = node.getString("type");

		if (type != null)
		{
			// FeatureCollection
			if (StringUtils.equalsIgnoreCase(type, "FeatureCollection"))
			{
				if (topLevel)
					importFeatures(folder, query, node);
				else
					// 100: nested folder
					importFeatures(
						folder.child(100,	
							new Label("Collection")), 
						query, node);
			}

			// Feature
			else if (StringUtils.equalsIgnoreCase(type, "Feature"))
			{
				importFeature(folder, query, node);
			}

			// Geometry
			else
				importGeometry(folder, query, node, null);
		}
	}

	/**
	 * Imports features from a FeatureCollection.
	 * 
	 * @see #importFeature(LandmarkGroup, GeocodeQuery, JsonObject)
	 */
	private void importFeatures(LandmarkGroup folder, GeocodeQuery query,
			JsonObject root) 
	{
		JsonArray features = root.getArray("features");
		if (features == null)
			return;
		
		// import every feature in the feature collection
		int count = features.size();
		for (int i = 0; i < count; i++)
		{
			query.onProgress(count - i, count);
			
			try
			{
				JsonObject feature = features.getObject(i);
				if (feature != null)
					importObject(folder, query, feature, false);
			}
			catch (Throwable exc)
			{
				Log.warn(this, "_doImportFeaturesCollection", 
					"error while importing feature: "+Log.stackTrace(exc) );
			}
			if (query.isCanceled())
				return;
		}
	}

	/** Imports a GeoJSON Feature object. */
	private void importFeature(LandmarkGroup folder, GeocodeQuery query,
			JsonObject node) throws IOException
	{
		JsonObject geojsonGeom = node.getObject("geometry");
		if (geojsonGeom == null) 
			return;
		JsonObject properties = node.getObject("properties");		
		
		importGeometry(folder, query, geojsonGeom, properties);
	}

	/**
	 * Imports a single geometry. A geometry may be any one of the following types:
	 * <ul>
	 * <li>Point</li>
	 * <li>MultiPoint</li>
	 * <li>LineString</li>
	 * <li>MultiLineString</li>
	 * <li>Polygon</li>
	 * <li>MultiPolygon</li>
	 * <li>GeometryCollection</li>
	 * </ul>
	 */
	private void importGeometry(LandmarkGroup folder, GeocodeQuery query,
			JsonObject node, JsonObject propertyNode) throws IOException
	{
		String type = node.getString("type");
		if (type == null)
			return;

		// Point
		if (StringUtils.equalsIgnoreCase(type, "Point"))
		{
			JsonArray array = node.getArray("coordinates");
			importPoint(folder, array, propertyNode);
		}

		// MultiPoint
		else if (StringUtils.equalsIgnoreCase(type, "MultiPoint"))
		{
			JsonArray array = node.getArray("coordinates");
			importMultiPoint(folder, array, propertyNode);
		}

		// LineString
		else if (StringUtils.equalsIgnoreCase(type, "LineString"))
		{
			JsonArray array = node.getArray("coordinates");
			importLineString(folder, array, propertyNode);
		}

		// MultiLineString
		else if (StringUtils.equalsIgnoreCase(type, "MultiLineString"))
		{
			JsonArray array = node.getArray("coordinates");
			importMultiLineString(folder, array, propertyNode);
		}

		// Polygon
		else if (StringUtils.equalsIgnoreCase(type, "Polygon"))
		{
			JsonArray array = node.getArray("coordinates");
			importPolygon(folder, array, propertyNode);
		}

		// MultiPolygon
		else if (StringUtils.equalsIgnoreCase(type, "MultiPolygon"))
		{
			JsonArray array = node.getArray("coordinates");
			importMultiPolygon(folder, array, propertyNode);
		}

		// GeometryCollection
		else if (StringUtils.equalsIgnoreCase(type, "GeometryCollection"))
		{
			JsonArray array = node.getArray("geometries");
			importGeometries(folder, query, array, propertyNode);
		}

		// unknown
		else
			throw new GeometryNotSupportedException("Geometry '"+type+"' not supported, " +
				"must be either 'Point', 'MultiPoint', 'LineString', 'MultiLineString', " +
				"'Polygon', 'MultiPolygon' or 'GeometryCollection'.");
	}

	/** Imports a Point and marks it as single point in the target document. */
	private void importPoint(LandmarkGroup folder, JsonArray array, JsonObject properties)
	{
		if (array == null)
			return;
		
		GeoFix geopos = readPosition(array);
		if (geopos != null)
		{
			Label meta = readMetadata(properties);
			// 101: single point
			this.featureSink.add(
				EntryKeys.of(folder, (byte) 101),
				new CacheEntry(geopos, meta));
		}
	}

	/** Imports a MultiPoint and marks it as PointCollection in the target document. */
	private void importMultiPoint(LandmarkGroup folder, JsonArray array, JsonObject properties)
	{
		if (array == null)
			return;
		
		ArrayList<GeoFix> ringCoords = readPositions(array);
		if (ringCoords.size() > 0)
		{
			// create a point collection
			PointCollection pc = new PointCollection(readMetadata(properties));
			for (GeoFix geopos : ringCoords)
				pc.add(new CacheEntry(geopos, new Label()));

			// add the collection to the data base (102: point collection)
			this.featureSink.add(
					EntryKeys.of(folder, (byte) 102),
					pc);
		}
		else
			// weird
			Log.warn(this, "_doImportFeatureMultiPoint", 
				"found a MultiPoint with no position!");
	}

	/**
	 * Imports a LineString and marks it as track in the target document.
	 */
	private void importLineString(LandmarkGroup folder, JsonArray array, JsonObject properties)
	{
		if (array == null)
			return;
		
		ArrayList<GeoFix> ringCoords = readPositions(array);
		if (ringCoords.size() > 0)
		{
			// create a track
			MultiSegmentTrack track = new MultiSegmentTrack(readMetadata(properties));
			for (GeoFix gp : ringCoords)
				track.addPoint(gp);

			// add the track to the data base (104: track)
			this.featureSink.add(
				EntryKeys.of(folder, (byte) 104),
				track);
		}
		else
			// weired
			Log.warn(this, "_doImportFeatureLineString", 
				"found a LineString with no position!");
	}

	/** 
	 * Imports a MultiLineString and marks it as a track with one segment per
	 * line string in the target document.
	 */
	private void importMultiLineString(LandmarkGroup folder, JsonArray array, JsonObject properties)
	{
		if (array == null)
			return;
		
		ArrayList<ArrayList<GeoFix>> ringCoords = readRings(array);
		if (ringCoords.size() > 0)
		{
			// create the track
			MultiSegmentTrack colTrk = new MultiSegmentTrack(readMetadata(properties));
			for (ArrayList<GeoFix> segCoords : ringCoords)
			{
				// add the segment's points
				for (GeoFix gp : segCoords)
				{
					colTrk.addPoint(gp);
				}
				
				// close the segment
				colTrk.endSegment();
			}
			
			// add the collection to the data base (104: track)
			this.featureSink.add(
				EntryKeys.of(folder, (byte) 104),
				colTrk);
		}
		else
			// weired
			Log.warn(this, "_doImportFeatureMultiLineString", 
				"found a MultiLineString with no segment!");
	}

	/** 
	 * Imports a Polygon and marks it as PolygonData in the target document.
	 */
	private void importPolygon(LandmarkGroup folder, JsonArray array, JsonObject properties)
	{
		if (array == null)
			return;
		
		PolygonShape poly = readPolygon(array);
		if (poly != null)
		{
			// create the polygon (105: polygon)
			LocationPolygon polyWrp = new LocationPolygon(readMetadata(properties));
			polyWrp.addShape(poly);
			this.featureSink.add(
					EntryKeys.of(folder, (byte) 105),
					polyWrp);
		}
	}

	/** 
	 * Imports a MultiPolygon and marks it as PolygonData in the target document.
	 */
	private void importMultiPolygon(LandmarkGroup folder, JsonArray array, JsonObject properties)
	{
		if (array == null)
			return;
		
		LocationPolygon polyWrp = new LocationPolygon(readMetadata(properties));
		
		int count = array.size();
		for (int i = 0; i < count; i++)
		{
			JsonArray rings = array.getArray(i);
			if (rings == null)
				continue;
			PolygonShape poly = readPolygon(rings);
			if (poly != null)
			{
				polyWrp.addShape(poly);
			}
		}
		
		// 105: polygon
		if (polyWrp.isNotEmpty())
			this.featureSink.add(
				EntryKeys.of(folder, (byte) 105),
				polyWrp);
	}

	/**
	 * Reads a polygon.
	 * 
	 * @return NULL if the polygon could not be fully decoded
	 */
	private PolygonShape readPolygon(JsonArray array)
	{
		PolygonShape poly = null;
		ArrayList<ArrayList<GeoFix>> rings = readRings(array);
		
		// create the polygon
		int ringCount = rings.size();
		if (ringCount > 0)
		{
			// outer ring
			ArrayList<GeoFix> outer = rings.get(0);
			if (outer.size() < 2)
			{
				Log.warn(this, "_doReadPolygonOpt", 
					"found a Polygon with only "+outer.size()+" position(s)!");
				return null;
			}
			
			// create the polygon
			poly = new PolygonShape();
			for (GeoFix geopos: outer)
				poly.addPoint(geopos);
			
			// inner rings
			for (int i = 1; i < ringCount; i++)
			{
				// inner ring
				ArrayList<GeoFix> inner = rings.get(i);
				if (inner.size() < 2)
				{
					Log.warn(this, "_doReadPolygonOpt", 
						"found a Polygon hole with only "+inner.size()+" position(s)!");
					continue;
				}
				
				// create the hole
				HoleRing hole = new HoleRing();
				for (GeoFix geopos: inner)
					hole.addPoint(geopos);
				poly.addHole(hole);
			}
		}
		else
		{
			Log.warn(this, "_doReadPolygonOpt", 
				"found a Polygon with no outer ring!");
			return null;
		}
		return poly;
	}

	/**
	 * Imports a GeometryCollection and its children into a new folder. Does
	 * nothing if the collection is empty.
	 * 
	 * @see #importGeometry(LandmarkGroup, GeocodeQuery, JsonObject, JsonObject)
	 */
	private void importGeometries(LandmarkGroup folder, GeocodeQuery query,
			JsonArray array, JsonObject properties) throws IOException
	{
		if (array == null)
			return;
		
		int count = array.size();
		if (count <= 0)
			return;
		
		Label meta = readMetadata(properties);
		if (meta.getText() == null)
			meta.setName("Geometries");
			
		// create a folder for the collection (100: folder)
		LandmarkGroup docFolder = folder.child(100, meta);
		for (int i = 0; i < count; i++)
		{
			JsonObject child = array.getObject(i);
			if (child != null)
				importGeometry(docFolder, query, child, null);
			if (query.isCanceled())
				return;
		}
	}

	/** Reads all meta data form the properties node. */
	private Label readMetadata(JsonObject propertyNode)
	{
		Label meta = new Label();
		if (propertyNode != null)
			fillMetadata(propertyNode, meta);
		return meta;
	}
	
	/** Imports all properties found in propertyNode as meta data. */
	private void fillMetadata(JsonObject propertyNode, Label meta)
	{
		String desc = null;
		String attribs = "";
		for (String key : propertyNode.keys())
		{
			try
			{
				// property 'key' with value 'value'
				String value = propertyNode.getString(key);
				if (StringUtils.isBlank(value))
					continue;

				// use field 'name' for landmark name
				if (StringUtils.equalsIgnoreCase(key, "name"))
					meta.setName(value); 

				// use field 'comment' for landmark comment
				else if (StringUtils.equalsIgnoreCase(key, "comment"))
					meta.put("comment", value);

				// use field 'description' for landmark description
				else if (StringUtils.equalsIgnoreCase(key, "description"))
					desc = value;
				
				// append all other fields to the landmark description
				else
					attribs += "\n"+key+": "+value;
			}
			catch (Throwable exc)
			{
				// error while reading feature's property -> ignore property
				Log.warn(this, "_doFillMetadata", 
					"error while reading properties: "+Log.stackTrace(exc) );
			}
		}
		
		// set description
		if ((attribs.length() > 0) && (desc != null))
			meta.put("desc", desc+"\n"+attribs);
		else if (attribs.length() > 0)
			meta.put("desc", attribs.substring(1));
		else if (desc != null)
			meta.put("desc", desc);
	}

	/**
	 * Reads the coordinates of all rings of a Polygon or MultiLineString.
	 */
	private ArrayList<ArrayList<GeoFix>> readRings(JsonArray array)
	{
		ArrayList<ArrayList<GeoFix>> rings = new ArrayList<ArrayList<GeoFix>>();
		int count = array.size();
		for (int i = 0; i < count; i++)
		{
			ArrayList<GeoFix> ring = readPositions(array.getArray(i));
			rings.add(ring);
		}
		return rings;
	}
	
	/**
	 * Reads all valid positions found within a sequential JSON array. If any of
	 * the positions can't be decoded it will be ignored.
	 */
	private ArrayList<GeoFix> readPositions(JsonArray array)
	{
		ArrayList<GeoFix> positions = new ArrayList<GeoFix>();
		int count = array.size();
		for (int i = 0; i < count; i++)
		{
			GeoFix position = readPosition(array.getArray(i));
			if (position != null)
				positions.add(position);
		}
		return positions;
	}

	/**
	 * Reads a single position from JSON.
	 * @param array array with at least 2 numbers: x and y. If a third number
	 *     is provided it will be decoded as altitude.
	 * @return NULL if the coordinate array could not be properly decoded
	 */
	private GeoFix readPosition(JsonArray array)
	{
		if (array == null)
			return null;

		// read coordinates from coordinate array
		if (array.size() >= 2)
		{
			double x = array.getDouble(0), y = array.getDouble(1);
			GeoFix position = createPosition(x, y);
			if (position.isValid())
			{
				// add altitude if present
				if (array.size() >= 3)
					position.setAltitude((float) array.getDouble(2));
			}
			else
			{
				// invalid position ignored!
				Log.warn(this, "_doReadPositionOpt", 
					"invalid position found: "+position+"!");
				return null;
			}
			return position;
		}
		else
		{
			// invalid coordinate array ignored!
			Log.warn(this, "_doReadPositionOpt", 
				"found position with less than two numbers!");
			return null;
		}
	}

	/**
	 * Creates a new position for the specified coordinate values. If a
	 * geometry factory is configured, the position is created by it.
	 */
	private GeoFix createPosition(double longi, double lati)
	{
		if (geometryFactory == null)
			return new GeoFix(longi, lati);
		else
			return (GeoFix) geometryFactory.transform(
				longi, lati, GeoFix.create());
	}

}
