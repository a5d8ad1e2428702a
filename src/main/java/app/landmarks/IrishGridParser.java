/*
 * Turns a single grid letter plus digit groups into a location on this parser's grid. The
 * tokenizer reports back through addLetter and addDigits. resolveDigits turns the digits into an
 * offset and a cell size, and applyGridLetter adds the letter's 100 km column and row. A small
 * cell gives one point at its centre and a larger one a four-corner polygon. A missing or unknown
 * letter, or an invalid fix, is logged and gives null.
 */
package app.landmarks;

import java.io.StringReader;

public class IrishGridParser extends AbstractGridParser
{
   /**
    * 0 and -1 mark slots not yet filled; reset restores them.
    */
   private char gridLetter = 0;
   private long firstValue = -1l;
   private long secondValue = -1l;

   private int firstScale = 0;
   private int secondScale = 0;


   @Override
   public Object parse(final GeocodeQuery query, final String locString)
         throws CrsException, ParseFormatException,
                InvalidCharException, ParseDataException
   {
      return parseIrishGrid(query, locString);
   }


   public IrishGridParser(final CoordinateSystem coordSys)
   {
      super(coordSys);
   }


   /**
    * Synchronized because parsing fills this instance's fields.
    */
   public synchronized ParseResult parseIrishGrid(
         final GeocodeQuery query, final String locString)
         throws CrsException, ParseFormatException,
                InvalidCharException, ParseDataException
   {
      Tokenizer tokenizer = new Tokenizer(this);
      StringReader reader = new StringReader(
            StringUtils.toUpperCase(locString));
      tokenizer.tokenize(reader);


      if (gridLetter != 0)
      {
         final long[] data = resolveDigits(firstValue,
               firstScale, secondValue, secondScale, 5);
         if (data != null)
         {
            final long value = data[2];

            // data[0] and data[1] are the offsets within the square and data[2] the cell size; the
            // 0.5 below centres a unit cell.
            if (value <= 10)
            {
               final ProjectedPoint location =
                     new ProjectedPoint(data[0] + 0.5, data[1] + 0.5);

               // Must run before toGeoFix, since the offsets alone lack the square's 100 km
               // position.
               if (!applyGridLetter(gridLetter, location))
               {
                  return null;
               }

               final GeoFix geoFix = toGeoFix(location.x, location.y);
               if (geoFix.isValid())
               {
                  return new ParseResult(new CrsCacheEntry(
                        geoFix, new Label(CoordinateFormatter.format(geoFix))));
               }
               else
               {
                  Log.error(this, "found location is not valid: " + geoFix);
               }
            }
            else
            {
               // low-left
               final ProjectedPoint loc1 = new ProjectedPoint();
               // loc1 is set again before each applyGridLetter, because that method adds to the
               // coordinates in place and would otherwise add the square twice.
               loc1.set(data[0], data[1]);

               if (!applyGridLetter(gridLetter, loc1))
               {
                  return null;
               }

               final GeoFix geo1 = toGeoFix(loc1.x, loc1.y);

               // upper-right
               loc1.set(data[0] + (value - 1), data[1] + (value - 1));

               if (!applyGridLetter(gridLetter, loc1))
               {
                  return null;
               }

               final GeoFix geo2 = toGeoFix(loc1.x, loc1.y);

               if (geo1.isValid() && geo2.isValid())
               {
                  // upper-left
                  loc1.set(data[0], data[1] + (value - 1));

                  if (!applyGridLetter(gridLetter, loc1))
                  {
                     return null;
                  }

                  final GeoFix geo3 = toGeoFix(loc1.x, loc1.y);

                  // lower-right
                  loc1.set((value - 1) + data[0], data[1]);

                  if (!applyGridLetter(gridLetter, loc1))
                  {
                     return null;
                  }

                  final GeoFix geo4 = toGeoFix(loc1.x, loc1.y);

                  // Points go lower-left, upper-left, upper-right, lower-right, so the polygon
                  // runs round the cell.
                  final LocationPolygon poly = new LocationPolygon(new Label(locString));
                  poly.addPoint(geo1);
                  poly.addPoint(geo3);
                  poly.addPoint(geo2);
                  poly.addPoint(geo4);
                  return new ParseResult(poly);
               }
               else
               {
                  Log.warn(this, "fromLocationString", "found locations are not valid: "
                        + geo1 + ", " + geo2);
               }
            }
         }
      }
      else
      {
         Log.warn(this, "fromLocationString", "no grid char detected");
      }
      return null;
   }


   /**
    * Adds the letter's column and row, each times 100000, to the point in place, e.g. column 3 and
    * row 2 add 300000 and 200000. Returns false and logs an error when the letter is not in
    * IrishGridConstants.letters.
    */
   private boolean applyGridLetter(final char gridLetter, final ProjectedPoint location)
   {
      final int gx = gridColumn(gridLetter, IrishGridConstants.letters);
      final int gy = gridRow(gridLetter, IrishGridConstants.letters);
      if (gx >= 0 && gy >= 0)
      {
         location.x += ((double) gx) * 100000.0;
         location.y += ((double) gy) * 100000.0;
         return true;
      }
      Log.error(this, "bad IRISH grid char: '" + gridLetter + "'");
      return false;
   }


   @Override
   public void reset()
   {
      gridLetter = 0;
      firstValue = -1l;
      secondValue = -1l;

      firstScale = 0;
      secondScale = 0;
   }

   @Override
   public void addLetter(final char letter)
   {
      // Only the first accepted letter is kept; the input is upper-cased before tokenizing.
      if (isValidLetter(letter) && gridLetter == 0)
      {
         gridLetter = letter;
      }
   }

   @Override
   public void addDigits(final long value, final int numOfDigits)
   {
      // Only the first two digit groups are kept, together with their digit counts.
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
