/*
 * Reads a "geo:" URI or bare comma-separated text into a geographic fix. Blanks are stripped and
 * ';' becomes ',' so URI parameters turn into extra comma fields, and only the first two fields
 * are parsed as numbers. E.g. "geo:48.2,16.37;u=5" becomes "48.2,16.37,u=5", which gives "48.2"
 * and "16.37". The fix keeps the original text as its label; short or invalid input gives null.
 */
package app.landmarks;

public class GeoUriParser extends AbstractGeoParser
{
   @Override
   public Object parse(final GeocodeQuery query, final String locString)
   {
      return parseGeoUri(query, locString);
   }


   public GeoUriParser(final CoordinateSystem coordSys)
   {
      super(coordSys);
   }


   public synchronized ParseResult parseGeoUri(
         final GeocodeQuery query, final String locString)
   {
      String target = StringUtils.replace(
            StringUtils.stripBlanks(StringUtils.normalize(locString)), ";", ",");
      // Text of four characters or fewer is rejected before the prefix check.
      if (target != null && target.length() > 4)
      {
         if (StringUtils.startsWithIgnoreCase(target, "geo:"))
         {
            target = target.substring(4);
         }
         final int comma1 = target.indexOf(',');
         // comma1 > 0 also rejects an empty first field.
         if (comma1 > 0)
         {
            final String before = target.substring(0, comma1);
            final String after = target.substring(comma1 + 1);

            // get rid of any cruft (e.g. ";u=5")
            final int comma2 = after.indexOf(',');
            final String lat = (comma2 > 0)
                  ? after.substring(0, comma2)
                  : after;

            final double dLong = NumberParser.parseDouble(before);
            final double dLat = NumberParser.parseDouble(lat);
            final GeoFix geoPos = new GeoFix(dLat, dLong);
            if (geoPos.isValid())
            {
               return new ParseResult(new CrsCacheEntry(
                     geoPos, new Label(locString)));
            }
         }
      }
      return null;
   }
}
