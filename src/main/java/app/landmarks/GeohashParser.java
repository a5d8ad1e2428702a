/*
 * Decodes a geohash, optionally preceded by a "geohash.org/" address, by halving latitude and
 * longitude intervals bit by bit. A hash of at least GeohashEncoder.PRECISION characters becomes
 * the centre point of its cell, and a shorter one becomes the cell's bounding box. Unknown
 * characters or invalid fixes give null.
 */
package app.landmarks;

public class GeohashParser extends AbstractGeoParser
{
   @Override
   public Object parse(final GeocodeQuery query, final String locString)
   {
      return parseGeohash(query, locString);
   }


   public GeohashParser(final CoordinateSystem coordSys)
   {
      super(coordSys);
   }


   public synchronized ParseResult parseGeohash(
         final GeocodeQuery query, final String locString)
   {
      final String text = stripGeohashPrefix(locString);
      if (text != null && text.length() >= 1)
      {
         // Bits alternate between longitude and latitude, starting with longitude, and the flag
         // carries over from one character to the next.
         boolean isOddBit = true;

         double[] lat = new double[2];
         double[] lng = new double[2];

         lat[0] = -90.0;
         lat[1] = 90.0;
         lng[0] = -180.0;
         lng[1] = 180.0;

         final int[] BITS = {16, 8, 4, 2, 1};
         // Upper-cased to match the upper-cased input; a character missing from it, such as 'A',
         // ends the parse.
         final String BASE32 = StringUtils.toUpperCase("0123456789bcdefghjkmnpqrstuvwxyz");

         final int textLen = text.length();
         for (int i = 0; i < textLen; i++)
         {
            final char c = text.charAt(i);
            final int chValue = BASE32.indexOf(c);

            if (chValue < 0)
            {
               Log.warn(this, "fromLocationStringOpt", "unknown character: '" + c + "'");
               return null; // unknown character
            }

            // Each character gives five bits, most significant first. E.g. 'B' (index 10, bits
            // 01010) narrows longitude to -180..-135 and latitude to 45..90.
            for (int j = 0; j < BITS.length; j++)
            {
               final int bit = BITS[j];
               if (isOddBit)
               {
                  narrowBounds(lng, chValue, bit);
               }
               else
               {
                  narrowBounds(lat, chValue, bit);
               }

               isOddBit = !isOddBit;
            }
         }

         if (textLen >= GeohashEncoder.PRECISION)
         {
            final double dLat = (lat[0] + lat[1]) / 2.0;
            final double dLng = (lng[0] + lng[1]) / 2.0;
            final GeoFix geoFix = new GeoFix(dLng, dLat);
            if (geoFix.isValid())
            {
               return new ParseResult(new CrsCacheEntry(
                     geoFix, new Label(locString)));
            }
         }
         else
         {
            final GeoFix minFix = new GeoFix(lng[0], lat[0]);
            final GeoFix maxFix = new GeoFix(lng[1], lat[1]);
            if (minFix.isValid() && maxFix.isValid())
            {
               return new ParseResult(createBounds(minFix, maxFix, locString));
            }
         }
      }
      return null;
   }


   private String stripGeohashPrefix(final String locString)
   {
      String target = StringUtils.toUpperCase(locString);
      // 12 is the length of the marker, so the substring starts just after it.
      final int pos = target.indexOf("GEOHASH.ORG/");
      if (pos >= 0)
      {
         target = target.substring(pos + 12);
      }

      return StringUtils.trim(target);
   }


   private void narrowBounds(
         final double[] arr, final int chValue, final int bit)
   {
      // A set bit keeps the upper half of the interval and a clear bit the lower half.
      if ((chValue & bit) != 0)
      {
         arr[0] = (arr[0] + arr[1]) / 2.0;
      }
      else
      {
         arr[1] = (arr[0] + arr[1]) / 2.0;
      }
   }
}
