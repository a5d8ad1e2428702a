package app.landmarks;

/** Holds the GPX export options. */
public class GpxOptions extends ExportOptions
{	
	/** set to TRUE to export dilution-of-precision information */
	public boolean includeHdop = true;
	/** set to TRUE to export the ellipsoidal altitude in the &lt;ele&gt; element instead of the regular altitude */
	public boolean useEllipsoidalEle = false;
	/** set to TRUE to export a &lt;geoidheight&gt; element for points with altitude */
	public boolean includeGeoidHeight = false;
	/** set to TRUE to export the &lt;picture&gt; elements from the meta data, FALSE otherwise */
	public boolean includePictures = false;
}
