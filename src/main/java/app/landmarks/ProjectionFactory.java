/*
 * Builds a map projection from a method name or EPSG code. The type name is normalized with
 * CrsFactory.normalize and then compared case-insensitively against alias lists in a fixed order.
 * The first matching branch constructs its class from the same name, ident, datum and projection
 * datum. An unmatched name is logged as a warning and yields null, so callers must check the
 * result.
 */
package app.landmarks;

/**
 * The <code>ProjectionFactory</code> builds a map projection class from its method name or EPSG code.
 */
public 
class ProjectionFactory 
{

/**
 * Returns true as soon as normName equals one alias, ignoring case. With no aliases the loop does
 * not run and the result is false. normName must not be null, since equalsIgnoreCase is called on
 * it.
 */
private static boolean
matchesName (String normName, String... alts)
{
  boolean ret = false;
  
  for (String name : alts)
  {
    if (normName.equalsIgnoreCase (name))
    {
      ret = true;
      break;
    }
  }
  
  return (ret);
  
} /*- End of matchesName -*/
  
/**
 * ret is typed MapProjection but returned as Projection2, so every class built below must be
 * assignable to both.
 */
public static Projection2 
createProjection (String typeName, String name, String ident, Datum datum, ProjectionDatum pdatum)
{
// Stays null unless a branch matches.
MapProjection ret = null;

	// Aliases are compared with the normalized name, not the caller's string, so a new alias must
	// be written in the form normalize produces.
	typeName = CrsFactory.normalize (typeName);
	
	// The first match wins, so an alias added to a later branch is never reached if an earlier
	// list already holds it. EPSG:1024 and EPSG:1026 both build the spherical Mercator class. The
	// 1SP Mercator branch picks the spherical class only when the datum reports itself spherical.
	if (matchesName (typeName, "EPSG:1024", "POPULARVISUALISATIONPSEUDOMERCATOR", "MERCATORAUXILIARYSPHERE"))
		ret =  new SphericalMercatorProjection (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:1026", "MERCATORSPHERICAL"))
		ret =  new SphericalMercatorProjection (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9804", "MERCATOR1SP", "MERCATOR", "MERCATORVARIANTA"))
		ret =  (datum.isSpherical() ? new SphericalMercatorProjection (name, ident, datum, pdatum) : new MercatorVariantA (name, ident, datum, pdatum));

	else if (matchesName (typeName, "EPSG:9805", "MERCATOR2SP", "MERCATORVARIANTB"))    
		ret = new Mercator2SP (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9806", "CASSINISOLDNER"))    	    
		ret = new CassiniSoldner (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9807", "TRANSVERSEMERCATOR", "TRANSVERSEMERCATORCOMPLEX","GAUSSBOAGA", "GAUSSKRUGER", "TM"))
		ret = new TransverseMercatorProjection (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9808", "TRANSVERSEMERCATORSOUTHORIENTATED"))
		ret = new TransverseMercatorSouthOrientated (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9809", "OBLIQUESTEREOGRAPHIC", "DOUBLESTEREOGRAPHIC", "ROUSSILHE"))     
		ret = new ObliqueStereographic (name, ident, datum, pdatum);

	else if (matchesName (typeName, "OBLIQUESTEREOGRAPHICSNYDER"))    
		ret = new ObliqueStereographicSnyder (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9810", "POLARSTEREOGRAPHIC", "POLARSTEREOGRAPHICVARIANTA"))    
		ret = new PolarStereographicA (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9829", "POLARSTEREOGRAPHICVARIANTB")) 
		ret = new PolarStereographicB (name, ident, datum, pdatum);

	else if (matchesName (typeName, "EPSG:9812", "HOTINEOBLIQUEMERCATOR", "HOTINEOBLIQUEMERCATORVARIANTA"))    
		ret = new HotineObliqueMercatorVariantA (name, ident, datum, pdatum);
		
	else if (matchesName (typeName, "EPSG:9815", "OBLIQUEMERCATOR", "HOTINEOBLIQUEMERCATORVARIANTB", "HOTINEOBLIQUEMERCATORAZIMUTHCENTER"))    
		ret = new ObliqueMercator (name, ident, datum, pdatum);
  
	else if (matchesName (typeName,"EPSG:1028", "EQUIDISTANTCYLINDRICAL", "EQUIRECTANGULAR", "EPSG:9842"))    
		ret = new EquidistantCylindrical (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:1029", "EQUIDISTANTCYLINDRICALSPHERICAL", "EPSG:9823"))    
		ret = new EquidistantCylindricalSpherical (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9825", "PSEUDOPLATECARREE")) 
		ret = new PseudoPlateCarree (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9801", "LAMBERTCONICCONFORMAL1SP", "LAMBERTCONFORMALCONIC1SP"))
		ret = new LambertConformalConic1SP (name, ident, datum, pdatum);
 
	else if (matchesName (typeName, "EPSG:9817", "LAMBERTCONICNEARCONFORMAL")) 
		ret = new LambertConformalConic1SP (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9802", "LAMBERTCONICCONFORMAL2SP", "LAMBERTCONFORMALCONIC2SP", "LAMBERTCONFORMALCONIC", "LAMBERTCONICCONFORMAL"))
		ret = new LambertConformalConic2SP (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9803", "LAMBERTCONICCONFORMAL2SPBELGIUM", "LAMBERTCONFORMALCONIC2SPBELGIUM"))
		ret = new LambertConformalConic2SPBelgium (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9826", "LAMBERTCONICCONFORMALWESTORIENTATED", "LAMBERTCONFORMALCONICWESTORIENTATED"))    
		ret = new LambertConformalConicWestOrientated (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9827", "BONNE"))    
		ret = new Bonne (name, ident, datum, pdatum);
  
	else if (matchesName (typeName, "EPSG:9828", "BONNESOUTHORIENTATED"))    
		ret = new BonneSouthOrientated (name, ident, datum, pdatum);
	
	else 
		Log.warn (ProjectionFactory.class, "doFindProjectionOpt", "no projection method found for '" + typeName + "'");
	
	// Null when no branch matched and only the warning was logged.
	return (ret);
	} /*- End of createProjection -*/
	  
} /*- End of ProjectionFactory -*/
