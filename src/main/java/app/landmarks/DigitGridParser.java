/*
 * Turns a string of up to two digit groups into a location on this parser's grid. parseNumericGrid
 * runs the tokenizer, which reports digit groups back through addDigits into this instance's
 * fields. resolveDigits then turns the stored values and digit counts into a grid position and a
 * cell size. A small cell becomes one point at its centre and a larger one a four-corner polygon,
 * each converted with toGeoFix. A failed step gives null.
 */
package app.landmarks;

import java.io.StringReader;

public class DigitGridParser extends AbstractGridParser
{
   /**
    * -1 marks a slot that addDigits has not filled yet.
    */
   private long firstValue = -1l;
   private long secondValue = -1l;

   /**
    * Digit count of each stored group, handed to resolveDigits.
    */
   private int firstScale = 0;
   private int secondScale = 0;


   @Override
   public Object parse(final GeocodeQuery query, final String locString)
         throws CrsException, ParseFormatException,
                InvalidCharException, ParseDataException
   {
      return parseNumericGrid(query, locString);
   }


   public DigitGridParser(final CoordinateSystem coordSys)
   {
      super(coordSys);
   }


   /**
    * Synchronized because tokenizing writes into this instance's fields, so two parses on one
    * parser would mix their digits.
    */
   public synchronized ParseResult parseNumericGrid(
         final GeocodeQuery query, final String locString)
         throws CrsException, ParseFormatException,
                InvalidCharException, ParseDataException
   {
      Tokenizer tokenizer = new Tokenizer(this);
      StringReader reader = new StringReader(
            StringUtils.toUpperCase(locString));
      tokenizer.tokenize(reader);

      if (firstValue >= 0)
      {
         final long[] data = resolveDigits(firstValue,
               firstScale, secondValue, secondScale, 6);
         if (data != null)
         {
            // data[0] and data[1] are the resolved grid position and data[2] the side of the
            // referenced cell.
            final long value = data[2];
            if (value <= 10)
            {
               // Adding 0.5 puts the point at the centre of a unit cell, e.g. {1234, 5678, 1}
               // gives 1234.5, 5678.5.
               final ProjectedPoint location =
                     new ProjectedPoint(data[0] + 0.5, data[1] + 0.5);
               final GeoFix geoFix = toGeoFix(location.x, location.y);
               if (geoFix.isValid())
               {
                  return new ParseResult(new CrsCacheEntry(
                        geoFix, new Label(CoordinateFormatter.format(geoFix))));
               }
            }
            else
            {
               // low-left
               final ProjectedPoint loc1 = new ProjectedPoint();
               loc1.set(data[0], data[1]);
               final GeoFix geo1 = toGeoFix(loc1.x, loc1.y);

               // upper-right
               loc1.set(data[0] + (value - 1), data[1] + (value - 1));
               final GeoFix geo2 = toGeoFix(loc1.x, loc1.y);

               if (geo1.isValid() && geo2.isValid())
               {
                  // upper-left
                  loc1.set(data[0], data[1] + (value - 1));
                  final GeoFix geo3 = toGeoFix(loc1.x, loc1.y);

                  // lower-right
                  loc1.set((value - 1) + data[0], data[1]);
                  final GeoFix geo4 = toGeoFix(loc1.x, loc1.y);

                  // Points are added lower-left, upper-left, upper-right, lower-right, so the
                  // polygon runs round the square.
                  final LocationPolygon poly = new LocationPolygon(new Label(locString));
                  poly.addPoint(geo1);
                  poly.addPoint(geo3);
                  poly.addPoint(geo2);
                  poly.addPoint(geo4);
                  return new ParseResult(poly);
               }
            }
         }
      }
      return null;
   }


   @Override
   public void reset()
   {
      firstValue = -1l;
      secondValue = -1l;

      firstScale = 0;
      secondScale = 0;
   }

   @Override
   public void addDigits(final long value, final int numOfDigits)
   {
      // Only the first two digit groups are kept; later ones are ignored.
      if (firstValue < 0)
      {
         firstValue = value;
         firstScale = numOfDigits;
      }
      else if (secondValue < 0)
      {
         secondValue = value;
         secondScale = numOfDigits;
      }
   }
}
