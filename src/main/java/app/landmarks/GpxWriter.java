package app.landmarks;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.TimeZone;

/**
 * Transforms a landmark backup into GPS Exchange (GPX) 1.1 format.
 */
public class GpxWriter extends LandmarkVisitor
{
	/** the current application context */
	private final AppContext config;
	
	/** the exporter's configuration */
	private final GpxOptions options;

	
	/** buffer used to generate single lines */
	private final StringBuilder buffer;

	/** used for formatting times in UTC */
	private final SimpleDateFormat timeFormat;
	
	// -> we buffer the following elements as they must be exported at the end

	/** all routes that where found in the backup file */
	private ArrayList<Route> routes = null;

	/** all tracks that where found in the backup file */
	private ArrayList<MultiSegmentTrack> tracks = null;

	/** the output writer */
	private Writer output = null; 

	// **************************************************************
	// ************************* CREATION ***************************
	// **************************************************************

	/** Creates the writer instance. */
	public GpxWriter(AppContext rt, GpxOptions options)
	{
		// create the line buffer
		this.buffer = new StringBuilder();
		
		// store the given parameters
		this.config = rt;
		this.options = options;
		
		// create the UTC time format
		this.timeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
		this.timeFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
	}

	// **************************************************************
	// *********************** OVERALL EXPORT ***********************
	// **************************************************************
		
	/**
	 * Writes the given backup as GPX document to the given file. Routes and
	 * tracks are written after all waypoints.
	 * @param gpxData the backup to export
	 * @param targetFile the location of the output file
	 * @throws IOException if writing the file fails
	 */
	public void writeDocument(LandmarkBackup gpxData, File targetFile) throws IOException
	{
		this.routes = null;
		this.tracks = null;
		try
		{
		this.beginFile(targetFile, gpxData.metadata());
		
		LandmarkWalker exporter = new LandmarkWalker(this, null);
		exporter.start();
		exporter.beginRoot();
		exporter.beginFolders();
		exporter.beginTail();
		exporter.walk(TreeNodes.of(gpxData.root()), true);
		
		// build all buffered routes
		if (routes != null)
		{
			for (Route r : this.routes)
				this.writeRoute(r);
		}

		// build all buffered tracks
		if (tracks != null)
		{
			for (MultiSegmentTrack t : this.tracks)
				this.writeTrack(t);
		}
		
		this.end();
		}
		finally
		{
			if (this.output != null)
			{
				this.output.close();
				this.output = null;
			}
		}
	}
	
	/** Writes the node's waypoint to the output file. */
	@Override
	public void visitWaypoint(WaypointNode node) throws IOException
	{
		this.writeWaypoint(node.waypoint());
	}

	/**
	 * Adds all waypoints of an internal collection of waypoints to the
	 * currently open file.
	 */
	@Override
	public void visitWaypointsFolder(WaypointFolderNode node) throws IOException
	{
		node.markVisited();
		this.writeWaypoints(node.route());
	}

	/**
	 * Collects a route. All collected routes are written after the walk in
	 * {@link #writeDocument(LandmarkBackup, File)}.
	 */
	@Override
	public void collectRoute(RouteNode node) throws IOException
	{
		node.markVisited();
		if (this.routes == null)
			this.routes = new ArrayList<>();
		this.routes.add(node.route());
	}

	/**
	 * Collects a track. All collected tracks are written after the walk in
	 * {@link #writeDocument(LandmarkBackup, File)}.
	 */
	@Override
	public void collectTrack(TrackNode node) throws IOException
	{
		node.markVisited();
		if (this.tracks == null)
			this.tracks = new ArrayList<>();
		this.tracks.add(node.track());
	}

	/** @see LandmarkVisitor#onVisitError(ModuleData, Throwable) */
	@Override
	public void onVisitError(ModuleData module, Throwable exc)
	{
		String instance = "visitFolder("+module+")";
		Log.error(this, exc, instance);
	}

	
	// *************************************************************
	// *********************** OUTPUT FILE *************************
	// *************************************************************

	public void begin(File targetFile) throws IOException
	{
		this.beginFile(targetFile, null);
	}
	
	public void beginFile(File targetFile, BackupMetadata header) throws IOException
	{
		this.output = FileUtils.openWriter(targetFile);
		this.buffer.setLength(0);

		// <?xml (...)>
		XmlDeclaration xml = new XmlDeclaration("xml");
		xml.attribute("version", "1.0");
		xml.attribute("encoding", "UTF-8");
		writeElement(xml);

		// <gpx (...)>
		XmlElement gpx = new XmlElement("gpx");
		gpx.attribute("xmlns", "http://www.topografix.com/GPX/1/1");
		gpx.attribute("version", "1.1");
		gpx.attribute("creator", config.appName);
		gpx.attribute("xmlns:xsi", "http://www.w3.org/2001/XMLSchema-instance");
		gpx.attribute("xsi:schemaLocation", "http://www.topografix.com/GPX/1/1 "+
			"http://www.topografix.com/GPX/1/1/gpx.xsd");
		writeElementLine(gpx);
		
		// <metadata (...)>
		XmlElement meta = new XmlElement("metadata");
		writeElementLine(meta);
		writeHeaderMetadata(header);
		writeElementClosing(meta);
	}

	public void end() throws IOException
	{
		XmlElement gpx = new XmlElement("gpx");
		writeElementClosing(gpx);

		output.close();
		output = null;
	}

	// **************************************************************
	// ************************** EXPORT ****************************
	// **************************************************************
	
	/**
	 * Appends a new waypoint to the currently open file. This method must only
	 * be invoked during an export process!
	 * 
	 * @param wpt the waypoint to export
	 */
	public void writeWaypoint(MapTarget wpt) throws IOException
	{
		writePoint("wpt", wpt.position(), wpt.metadata());
	}
	
	/**
	 * Appends all waypoints found in the given collection to the currently
	 * open file. This method must only be invoked during an export process!
	 * 
	 * @see #writeWaypoint(MapTarget)
	 */
	public void writeWaypoints(Route route) throws IOException
	{
		for (CacheEntry entry : route.entries())
		{
			writePoint("wpt", entry.position(), entry.metadata());
		}
	}
	
	/**
	 * Appends a new route with its metadata and route points to the currently
	 * open file.
	 */
	public void writeRoute(Route route) throws IOException
	{
		// begin <rte> element
		XmlElement rte = new XmlElement("rte");
		writeElementLine(rte);
		
		// write metadata
		writeItemMetadata(route.metadata());

		// add waypoints
		for (CacheEntry entry : route.entries())
			writePoint("rtept", entry.position(), entry.metadata());

		// end <rte> element
		writeElementClosing(rte);
	}
	
	/**
	 * Appends a new track with its metadata and segments to the currently
	 * open file.
	 */
	public void writeTrack(Track track) throws IOException
	{
		// begin <trk> element
		XmlElement trk = new XmlElement("trk");
		writeElementLine(trk);
		
		// write metadata
		writeItemMetadata(track.metadata());

		// a GPX track contains one or more segments
		if (track instanceof MultiSegmentTrack)
			for (TrackSegment seg : ((MultiSegmentTrack)track).segments())
				writeTrackSegment(seg);
		else
			writeTrackSegment(track);
		
		// end <trk> element
		writeElementClosing(trk);
	}

	// **************************************************************
	// *********************** INTERNAL: PIECES *********************
	// **************************************************************

	private void writeTrackSegment(Track track) throws IOException
	{
		// begin <trkseg> element
		XmlElement seg = new XmlElement("trkseg");
		writeElementLine(seg);

		// export waypoints
		for (GeoFix wpt : track.positions())
			writeTrackPoint("trkpt", wpt);
		
		// end <trkseg> element
		writeElementClosing(seg);
	}

	private void writePoint(String type, GeoFix position, BackupMetadata metadata) 
			throws IOException
	{
		// begin waypoint element
		XmlElement wpt = new XmlElement(type);
		wpt.attribute("lat", position.latitudeString());
		wpt.attribute("lon", position.longitudeString());
		writeElementLine(wpt);
		
		// export metadata
		writePointMetadata(position, metadata);
		
		// end waypoint element
		writeElementClosing(wpt);
	}
	
	private void writeTrackPoint(String type, GeoFix point) throws IOException
	{
		// begin waypoint element
		XmlElement wpt = new XmlElement(type);
		wpt.attribute("lat", point.latitudeString());
		wpt.attribute("lon", point.longitudeString());
		writeElementLine(wpt);
		
		// export actual point data
		writePointData(point);

		// end waypoint element
		writeElementClosing(wpt);
	}

	// ************************************************************
	// **************************** POINT *************************
	// ************************************************************
	
	/** helper: WRITES SUB-ELEMENTS */
	private void writePointData(GeoFix point) throws IOException
	{
		// write altitude
		if (point.hasAltitude())
		{
			if (this.options.useEllipsoidalEle)
				writeTextElement("ele", point.ellipsoidalAltitudeString(), false);
			else
				writeTextElement("ele", point.altitudeString(), false);
			
			if (point.hasTime())
			{
    			// time in UTC, written without milliseconds
    			writeTextElement("time", 
    			    this.timeFormat.format(point.getTime()), false);
			}
			
			if (this.options.includeGeoidHeight)
				writeTextElement("geoidheight", StringUtils.formatDecimal(
					point.geoidHeight(), ExportOptions.DECIMALS), false);
		}
		else if (point.hasTime())
		{
			// time in UTC, written without milliseconds
			writeTextElement("time", 
			    this.timeFormat.format(point.getTime()), false);
		}
		
		// write horizontal dilution of precision
		if (point.hasHdop() && this.options.includeHdop)
			writeTextElement("hdop", point.hdopString(), false);
	}
		
	/** helper: WRITES SUB-ELEMENTS */
	private void writePointMetadata(GeoFix point, BackupMetadata meta) 
			throws IOException
	{
		// write altitude
		if (point.hasAltitude())
		{
			if (this.options.useEllipsoidalEle)
				writeTextElement("ele", point.ellipsoidalAltitudeString(), false);
			else
				writeTextElement("ele", point.altitudeString(), false);
		}
		
		// write time, in UTC
		if (point.hasTime())
		{
			// time in UTC, written without milliseconds
			writeTextElement("time", 
			    this.timeFormat.format(point.getTime()), false);
		}

		// magnetic variation
		if (meta != null)
			writeField(meta, "magvar", 1);
		
		// export geoid height
		if (this.options.includeGeoidHeight && point.hasAltitude())
			writeTextElement("geoidheight", StringUtils.formatDecimal(
				point.geoidHeight(), ExportOptions.DECIMALS), false);
		
		if (meta != null)
		{
    		// landmark name
            writeField(meta, "name", 2);
    
    		// comment
    		writeNamedField(meta, "comment", "cmt", 2);
    		
    		// landmark description
    		writeField(meta, "desc", 2);
    		
    		// source of this landmark
    		writeNamedField(meta, "source", "src", 1);
    		
    		// one link element per URL
    		if (meta.has("url"))
    		{
    			for (String url : meta.values("url"))
    			{
    				XmlElement link = new XmlElement("link");
    				link.attribute("href", url);
    				writeElement(link);
    			}
    		}
    		
    		// symbol of the landmark
    		writeNamedField(meta, "icon", "sym", 1);
    		
    		// classification
    		writeField(meta, "type", 1);
    		
    		// type of the GPS fix
    		writeField(meta, "fix", 1);
    		
    		// number of satellites
            writeField(meta, "sat", 1);
		}
		
		// write horizontal dilution of precision
		if (point.hasHdop() && this.options.includeHdop)
			writeTextElement("hdop", point.hdopString(), false);
		
		if (meta != null)
		{
    		// vertical dilution of precision
            writeField(meta, "vdop", 1);
    		
    		// positional dilution of precision
            writeField(meta, "pdop", 1);
    		
    		// age of the DGPS data
            writeField(meta, "ageofdgpsdata", 1);
    		
    		// ID of the DGPS station
            writeField(meta, "dgpsid", 1);
    
    		// pictures, inside <extensions>
    		if (this.options.includePictures && meta.has("picture"))
    		{
    			XmlNode extensions = new XmlElement("extensions");
    			for (String picture : meta.values("picture"))
    				extensions.addChild(new XmlElement("picture")
    					.addChild(new XmlText(XmlText.escape(picture))));
    			writeElement(extensions);
    		}
		}
	}
		
	/** helper: WRITES SUB-ELEMENTS */
	private void writeItemMetadata(BackupMetadata meta) throws IOException
	{
		if (meta == null)
			return;
		
		// name
		writeField(meta, "name", 2);
		
		// comment
		writeNamedField(meta, "comment", "cmt", 2);
		
		// description
		writeField(meta, "desc", 2);
		
		// source of this landmark
		writeNamedField(meta, "source", "src", 1);
		
		// one link to the URL
		if (meta.has("url"))
		{
			XmlElement link = new XmlElement("link");
			link.attribute("href", meta.get("url"));
			writeElement(link);
		}

		// GPX number of the route or track
		writeField(meta, "number", 1);

		// classification
		writeField(meta, "type", 1);

		writeColorExtension(meta);
	}

	private void writeHeaderMetadata(BackupMetadata header) throws IOException
	{
		// name
		if (header != null)
		{
			writeField(header, "name", 2);
			
			// description
			writeField(header, "desc", 2);
			
			// author: a person with a name
			if (header.has("author"))
				writeElement(new XmlElement("author").addChild(new XmlElement("name")
					.addChild(new XmlText(XmlText.escape(header.get("author"))))));
			
			// copyright, held by its author
			if (header.has("copyright"))
				writeElement(new XmlElement("copyright").attribute("author", header.get("copyright")));
			
			// link to the application
			writeElement(new XmlElement("link")
				.attribute("href", config.appUrl));
			
			// time of the document
			writeTextElement("time", 
			    this.timeFormat.format(System.currentTimeMillis()), false);
	
			// Keywords
			writeField(header, "keywords", 1);
		}
		else
		{
			writeElement(new XmlElement("link")
				.attribute("href", config.appUrl));
			writeTextElement("time",
				this.timeFormat.format(System.currentTimeMillis()), false);
		}
	}

	// ********************************************************************************************
	// *************************************** SUBROUTINE: UTIL ***********************************
	// ********************************************************************************************

	private void writeColorExtension(BackupMetadata meta) throws IOException
	{
    	// <extensions>?
    	String style = meta.get("color");
    	if (style == null)
    		return;
    	
    	int color = ColorUtil.parse(style, 0);
    	if (color != 0)
    	{
        	// <line xmlns="http://www.topografix.com/GPX/gpx_style/0/2">
        	XmlNode line = new XmlElement("line")
                .attribute("xmlns", "http://www.topografix.com/GPX/gpx_style/0/2");

    		// <color>RRGGBB</color>
    		line.addChild(new XmlElement("color")
    			.addChild(new XmlText(ColorUtil.toHex(color).substring(1))));

   		    // <opacity>...</opacity>
    		if (ColorUtil.hasAlpha(color))
    		{
    		    line.addChild(new XmlElement("opacity").addChild(new XmlText(
    		        StringUtils.formatDecimal(ColorUtil.getAlpha(color)/255.0, 2))));
    		}
    		
    		// <extensions>
    		writeElement(new XmlElement("extensions").addChild(line));
    	}
	}

    /** Writes a single meta data field into the output file, using its key as tag. */
	private void writeField(BackupMetadata meta, String name, int escaping) throws IOException
	{
	    writeNamedField(meta, name, name, escaping);
	}
	    
	/**
	 * Writes a single meta data field into the output file. Escaping 1 writes
	 * the escaped value, 2 writes the value unescaped in safe mode if it
	 * contains '&lt;' or '&gt;' and escaped otherwise, 3 always writes it
	 * unescaped in safe mode.
	 */
	private void writeNamedField(BackupMetadata meta, String key, String tag, int escaping)
	        throws IOException
	{
	    if (!meta.has(key))
	        return;
		String value = meta.get(key);
		
		if (escaping == 2)
		{
			if ((value.indexOf('<') >= 0) || (value.indexOf('>') >= 0))
				writeTextElement(tag, value, true);
			else
				writeTextElement(tag, XmlText.escape(value), false);
		}
		else if (escaping == 3)
			writeTextElement(tag, value, true);
		else
			writeTextElement(tag, XmlText.escape(value), false);
	}


	/** outputs the contents of root to the current output file */
	private void writeElement(XmlNode root) throws IOException
	{
		output.write(root.render(buffer).toString());
		buffer.setLength(0);
	}
	
	/** outputs the opening tag of root followed by a line break to the current output file */
	private void writeElementLine(XmlNode root) throws IOException
	{
		output.write(root.renderLine(buffer).append("\r\n").toString());
		buffer.setLength(0);
	}
	
	/** outputs the closing tag of root to the current output file */
	private void writeElementClosing(XmlNode root) throws IOException
	{
		output.write(root.renderClose(buffer).toString());
		buffer.setLength(0);
	}

	private void writeTextElement(String tag, String contents, boolean safeMode)
			throws IOException
	{
		XmlElement elem = new XmlElement(tag);
		elem.addChild(new XmlText(contents, safeMode));
		this.writeElement(elem);
	}

}
