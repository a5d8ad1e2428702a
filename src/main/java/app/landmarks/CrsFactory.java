package app.landmarks;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds coordinate reference systems by code and builds them from OGC WKT definitions.
 * <p>
 * Built in are EPSG:4326, 4230 (ED50), 4267 (NAD27), 3857 and the WGS84 UTM zones 32601-32660
 * and 32701-32760; <code>define</code> adds more under a code of its own.
 */
public 
class CrsFactory 
{
/** The systems added by <code>define</code>, by normalized code. */
private static final Map<String, CrsTransform> defined = new ConcurrentHashMap<String, CrsTransform> ();

/** Upper case, keeping only the letters A-Z, the digits and ':'. */
public static String
normalize (String text)
	{
	StringBuilder sb = new StringBuilder ();
	for (char c : text.toUpperCase ().toCharArray ())
		{
		if ((c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == ':')
			sb.append (c);
		}
	return (sb.toString ());
	}

/** The lookup key of a code: normalized, with "EPSG:" added to a bare number. */
private static String
codeKey (String code)
	{
	String key = normalize (code);
	return ((key.indexOf (':') < 0 && key.matches ("[0-9]+")) ? "EPSG:" + key : key);
	}

/**
 * The system of a code such as "EPSG:4230" or "4267".
 * @throws CrsException  for a code that is neither built in nor defined.
 */
public static CrsTransform
fromCode (String code)
	{
	String key = codeKey (code);
	CrsTransform ret = defined.get (key);
	if (ret != null)
		return (ret);

	switch (key)
		{
		case "EPSG:4326": return (new GeodeticCrs (Datums.WGS84, null));
		case "EPSG:4230": return (geodetic (Datums.ED50));
		case "EPSG:4267": return (geodetic (Datums.NAD27));
		case "EPSG:3857":
			return (ProjectionFactory.createProjection ("EPSG:1024", "WGS 84 / Pseudo-Mercator", key, Datums.WGS84, new ProjectionDatum ()));
		default: break;
		}

	if (key.matches ("EPSG:32[67][0-9][0-9]"))
		{
		int zone = Integer.parseInt (key.substring (8));
		if (zone >= 1 && zone <= 60)
			{
			boolean south = key.charAt (7) == '7';
			ProjectionDatum pd = new ProjectionDatum (zone * 6 - 183, 0.0, 0.9996, 500000.0, south ? 10000000.0 : 0.0);
			return (ProjectionFactory.createProjection ("EPSG:9807", "WGS 84 / UTM zone " + zone + (south ? "S" : "N"), key, Datums.WGS84, pd));
			}
		}
	throw new CrsException ("unknown CRS code '" + code + "'");
	} /*- End of fromCode -*/

private static CrsTransform
geodetic (Datum datum)
	{
	return (new GeodeticCrs (datum, new DatumTransformFactory ().create (datum.getTransformParameters (), datum)));
	}

/**
 * The system of a code, of an OGC WKT definition (GEOGCS or PROJCS) or of a proj4 definition.
 * @throws CrsException  for an unknown code or a definition that cannot be read.
 */
public static CrsTransform
createCrs (String text)
	{
	if (text.trim ().startsWith ("+"))
		return (new Proj4Crs ("proj4", text));
	if (text.indexOf ('[') < 0 && text.indexOf ('(') < 0)
		return (fromCode (text));
	Wkt root = new WktReader (text).read ();
	return (fromWkt (root.text (), root));
	}

/**
 * Builds the system of <code>text</code> (see <code>createCrs</code>) and registers it under the code
 * <code>name</code>.
 */
public static CrsTransform
define (String name, String text)
	{
	CrsTransform crs = createCrs (text);
	defined.put (codeKey (name), crs);
	return (crs);
	}

private static CrsTransform
fromWkt (String name, Wkt root)
	{
	Wkt geogcs = "GEOGCS".equals (root.keyword) ? root : root.child ("GEOGCS");
	Wkt datumNode = (geogcs == null) ? null : geogcs.child ("DATUM");
	Wkt spheroid = (datumNode == null) ? null : datumNode.child ("SPHEROID");
	if (spheroid == null)
		throw new CrsException ("no GEOGCS, DATUM or SPHEROID in '" + root.keyword + "'");

	Ellipsoid ellipsoid = new Ellipsoid (spheroid.text (), spheroid.number (0), spheroid.number (1));
	Wkt towgs84 = datumNode.child ("TOWGS84");
	Datum datum = new Datum (datumNode.text (), ellipsoid, (towgs84 == null) ? null : towgs84.numbers ());
	DatumTransform shift = (towgs84 == null) ? null : new DatumTransformFactory ().create (datum.getTransformParameters (), datum);

	if (root == geogcs)
		return (new GeodeticCrs (datum, shift));

	Wkt method = root.child ("PROJECTION");
	if (!"PROJCS".equals (root.keyword) || method == null)
		throw new CrsException ("not a GEOGCS or PROJCS definition: '" + root.keyword + "'");

	ProjectionDatum pdatum = new ProjectionDatum ();
	for (Object arg : root.args)
		{
		if (arg instanceof Wkt && "PARAMETER".equals (((Wkt) arg).keyword))
			pdatum.setParameter (((Wkt) arg).text (), ((Wkt) arg).number (0));
		}

	Projection2 projection = ProjectionFactory.createProjection (method.text (), name, name, datum, pdatum);
	if (projection == null)
		throw new CrsException ("unknown projection method '" + method.text () + "'");
	return ((shift == null) ? projection : new TransformedProjection (projection, shift));
	} /*- End of fromWkt -*/

/** A WKT element: its keyword and its quoted texts, numbers and elements, in order. */
private static final 
class Wkt
{
final String keyword;
final List<Object> args = new ArrayList<Object> ();

Wkt (String keyword) { this.keyword = keyword; }

Wkt
child (String kw)
	{
	for (Object arg : args)
		{
		if (arg instanceof Wkt && kw.equals (((Wkt) arg).keyword))
			return ((Wkt) arg);
		}
	return (null);
	}

/** The first quoted text, the element's name. */
String
text ()
	{
	for (Object arg : args)
		{
		if (arg instanceof String)
			return ((String) arg);
		}
	throw new CrsException ("no name in WKT element " + keyword);
	}

double[]
numbers ()
	{
	List<Double> list = new ArrayList<Double> ();
	for (Object arg : args)
		{
		if (arg instanceof Double)
			list.add ((Double) arg);
		}
	double[] ret = new double[list.size ()];
	for (int i = 0; i < ret.length; i++)
		ret[i] = list.get (i);
	return (ret);
	}

double
number (int index)
	{
	double[] all = numbers ();
	if (index >= all.length)
		throw new CrsException ("missing number in WKT element " + keyword);
	return (all[index]);
	}

} /*- End of Wkt -*/

/** Reads WKT text: KEYWORD[arg, ...] with quoted texts, numbers, bare words and nested elements. */
private static final 
class WktReader
{
private final String text;
private int pos = 0;

WktReader (String text) { this.text = text; }

Wkt
read ()
	{
	Wkt ret = element (word ());
	skipBlanks ();
	if (pos != text.length ())
		throw error ();
	return (ret);
	}

private Wkt
element (String keyword)
	{
	skipBlanks ();
	if (pos >= text.length () || (text.charAt (pos) != '[' && text.charAt (pos) != '('))
		throw error ();
	pos++;
	Wkt ret = new Wkt (keyword.toUpperCase ());
	while (true)
		{
		skipBlanks ();
		if (pos >= text.length ())
			throw error ();
		char c = text.charAt (pos);
		if (c == '"')
			{
			int end = text.indexOf ('"', pos + 1);
			if (end < 0)
				throw error ();
			ret.args.add (text.substring (pos + 1, end));
			pos = end + 1;
			}
		else if (Character.isLetter (c))
			{
			String word = word ();
			skipBlanks ();
			boolean nested = pos < text.length () && (text.charAt (pos) == '[' || text.charAt (pos) == '(');
			ret.args.add (nested ? element (word) : word);
			}
		else
			{
			int start = pos;
			while (pos < text.length () && "+-.0123456789eE".indexOf (text.charAt (pos)) >= 0)
				pos++;
			try { ret.args.add (Double.valueOf (text.substring (start, pos))); }
			catch (NumberFormatException e) { throw error (); }
			}
		skipBlanks ();
		if (pos >= text.length ())
			throw error ();
		c = text.charAt (pos++);
		if (c == ']' || c == ')')
			return (ret);
		if (c != ',')
			throw error ();
		}
	} /*- End of element -*/

private String
word ()
	{
	skipBlanks ();
	int start = pos;
	while (pos < text.length () && (Character.isLetterOrDigit (text.charAt (pos)) || text.charAt (pos) == '_'))
		pos++;
	if (pos == start)
		throw error ();
	return (text.substring (start, pos));
	}

private void
skipBlanks ()
	{
	while (pos < text.length () && Character.isWhitespace (text.charAt (pos)))
		pos++;
	}

private CrsException
error () { return (new CrsException ("unreadable WKT at offset " + pos)); }

} /*- End of WktReader -*/

} /*- End of CrsFactory -*/
