/*
 * Turns a grid reference of zone number, band letter, two square letters and optional digits into
 * a zone area, a 100 km square, a point or a four-corner polygon. The tokenizer reports back
 * through addDigits and addLetter, which fill the zone number, the band, the two letters and then
 * two digit groups, in that order. parseLocation chooses the result by which fields were filled.
 * gridToPoint turns the letters plus metre offsets into easting and northing within the zone,
 * using bandOffsets to lift the northing into the band.
 */
package app.landmarks;

import java.io.StringReader;

/**
 * Parser for grid references made of zone number, band letter,
 * two 100 km square letters and digits.
 */
public class GridReferenceParser extends AbstractProjectedParser
{
   /**
    * Positions, in the array resolveDigits returns, of the easting offset, the northing offset and
    * the cell size; both constructors set 0, 1 and 2.
    */
   protected final int firstIndex;
   protected final int secondIndex;
   protected final int thirdIndex;


   /**
    * 0 and -1 mark slots not yet filled; reset restores them after clearing the inherited state.
    */
   protected char firstLetter = 0;
   protected char secondLetter = 0;

   protected long firstValue = -1l;
   protected long secondValue = -1l;

   protected int firstScale = -1;
   protected int secondScale = -1;

   /**
    * Band table, looked up by band letter.
    * <b>Note</b>: array items in the order:
    * <ul>
    * <li>band letter
    * <li>lowest northing of the band
    * <li>northing offset added to the 100 km row
    * </ul>
    */
   static protected final int[][]bandOffsets = {
         { 'C', 1100000, 0 },
         { 'D', 2000000, 2000000 },
         { 'E', 2800000, 2000000 },
         { 'F', 3700000, 2000000 },

         { 'G', 4600000, 4000000 },
         { 'H', 5500000, 4000000 },
         { 'J', 6400000, 6000000 },
         { 'K', 7300000, 6000000 },

         { 'L', 8200000, 8000000 },
         { 'M', 9100000, 8000000 },
         { 'N', 0, 0 },
         { 'P', 800000, 0 },

         { 'Q', 1700000, 0 },
         { 'R', 2600000, 2000000 },
         { 'S', 3500000, 2000000 },
         { 'T', 4400000, 4000000 },

         { 'U', 5300000, 4000000 },
         { 'V', 6200000, 6000000 },
         { 'W', 7000000, 6000000 },
         { 'X', 7900000, 6000000 },
   };


   @Override
   public Object parse(final GeocodeQuery query, final String locString)
         throws ParseFormatException, InvalidCharException, ParseDataException
   {
      return parseLocation(query, locString);
   }


   public GridReferenceParser(final CoordinateSystem coordSys)
   {
      super(coordSys);

      firstIndex = 0;
      secondIndex = 1;
      thirdIndex = 2;
   }


   public GridReferenceParser(final CoordinateSystem coordSys, final CrsTransform projection)
   {
      super(coordSys, projection);

      firstIndex = 0;
      secondIndex = 1;
      thirdIndex = 2;
   }


   @Override
   public synchronized ParseResult parseLocation(
         final GeocodeQuery query, final String locString)
         throws ParseFormatException, InvalidCharException, ParseDataException
   {
      Tokenizer tokenizer = new Tokenizer(this);
      StringReader reader = new StringReader(
            StringUtils.toUpperCase(locString));
      tokenizer.tokenize(reader);

      // The zone number and band, kept in inherited fields, must be present, with the zone between
      // 1 and 60.
      if (zoneNumber < 1 || zoneNumber > 60 || zoneBand == 0)
      {
         return null;
      }

      if (firstLetter == 0 || secondLetter == 0)
      {
         // only zone and band given
         return createZoneResult(locString, zoneNumber, zoneBand);
      }
      else
      {
         // fully defined areas (like a 100-square)
         if (firstValue >= 0)
         {
            long[] data = resolveDigits(firstValue,
                  firstScale, secondValue, secondScale, 5);
            if (data != null)
            {
               // The fields are overwritten with the resolved offsets and hold them until the next
               // reset.
               firstValue = data[firstIndex];
               secondValue = data[secondIndex];

               final long value = data[thirdIndex];
               // The 0.01 moves the point just off the cell's lower-left corner into the cell.
               if (value <= 10)
               {
                  final ProjectedPoint proj = gridToPoint(
                        zoneNumber, zoneBand, firstLetter, secondLetter,
                        0.01 + firstValue, 0.01 + secondValue);
                  if (proj != null)
                  {
                     return createPointResult(zoneNumber, zoneBand, proj.x, proj.y);
                  }
               }
               else
               {
                  // lower-left
                  final ProjectedPoint proj1 = gridToPoint(
                        zoneNumber, zoneBand, firstLetter, secondLetter,
                        0.01 + firstValue, 0.01 + secondValue);

                  // upper-right
                  final ProjectedPoint proj2 =
                           gridToPoint(zoneNumber, zoneBand, firstLetter, secondLetter,
                                 firstValue + value - 0.01, secondValue + value - 0.01);

                  if (proj1 != null && proj2 != null)
                  {
                     // Corners are taken lower-left, upper-left, upper-right, lower-right, so the
                     // polygon runs round the cell.
                     final GeoFix geoPos1 = zoneToGeoFix(zoneNumber, zoneBand, proj1.x, proj1.y);
                     final GeoFix geoPos2 = zoneToGeoFix(zoneNumber, zoneBand, proj1.x, proj2.y);
                     final GeoFix geoPos3 = zoneToGeoFix(zoneNumber, zoneBand, proj2.x, proj2.y);
                     final GeoFix geoPos4 = zoneToGeoFix(zoneNumber, zoneBand, proj2.x, proj1.y);

                     if (geoPos1 != null && geoPos1.isValid() &&
                           geoPos2 != null && geoPos2.isValid() &&
                           geoPos3 != null && geoPos3.isValid() &&
                           geoPos4 != null && geoPos4.isValid())
                     {
                        final LocationPolygon poly = new LocationPolygon(new Label(locString));
                        poly.addPoint(geoPos1);
                        poly.addPoint(geoPos2);
                        poly.addPoint(geoPos3);
                        poly.addPoint(geoPos4);
                        return new ParseResult(poly);
                     }

                  }
               }
            }
         }
         else
         {
            // With no digit groups, the inherited easting and northing values serve as offsets
            // inside the square, if both are set.
            if (Double.isNaN(eastingValue) || Double.isNaN(northingValue))
            {
               // only the 100 km square is known
               return buildResult(locString, zoneNumber, zoneBand, firstLetter, secondLetter);
            }
            final ProjectedPoint proj = gridToPoint(zoneNumber, zoneBand,
                  firstLetter, secondLetter, eastingValue, northingValue);
            if (proj != null)
            {
               return createPointResult(zoneNumber, zoneBand, proj.x, proj.y);
            }
         }
      }

      return null;
   }


   /**
    * Builds the area of a whole 100 km square: gridToPoint with zero offsets gives its lower-left
    * corner, and the area gets the corners x, y+100000 and x+100000, y.
    */
   private ParseResult buildResult(
         final String locString, final int zoneNum, final char zoneBand,
         final char outerAddLetter, final char innerAddLetter)
   {
      ParseResult retval = null;
      final ProjectedPoint proj = gridToPoint(zoneNum, zoneBand, outerAddLetter, innerAddLetter,
            0, 0);
      if (proj != null)
      {
         // bands below 'N' lie in the southern hemisphere
         final TransverseMercatorProjection transMerc =
               GridHelper.createProjection(geoProjection);
         // Bands before 'N' get -1, e.g. 'M' gives -1 and 'N' gives 1.
         final int multiplier = (zoneBand >= 'N') ? 1 : -1;
         GridHelper.setZone(transMerc, zoneNum, multiplier);
         retval = createAreaResult(transMerc, coordSystem, proj.x, proj.y + 100000,
               proj.x + 100000, proj.y, locString);
      }
      return retval;
   }


   /**
    * The first letter picks a column counted from 1, so index 2 gives 300000 plus innerOffset. The
    * second letter picks a row in GridLetters.letters, shifted back five places in even zones with
    * wrap-around. The band's offset is added, and a northing still below the band's lowest value
    * gets another 2000000. E.g. band 'T' with row 2 gives 200000 + 4000000 = 4200000, which is
    * below 4400000, so 6200000. An unknown letter or band gives null.
    */
   private ProjectedPoint gridToPoint(final int zoneNum, final char zoneBand,
         final char outerAddLetter, final char innerAddLetter,
         final double innerOffset, final double outerOffset)
   {
      final int innerInt = indexOfLetter(outerAddLetter);
      if (innerInt < 0) return null;

      int x = innerInt + 1;

      // added +100km to push to 100km band '1'
      double xPos = x * 100000 + innerOffset;

      int yIndex = GridHelper.indexOf(GridLetters.letters, innerAddLetter);

      if (yIndex < 0)
         return null;
      final boolean isEvenZoneNum = (zoneNum % 2 == 0);
      if (isEvenZoneNum)
      {
         // even zones shift the row letters by five
         yIndex -= 5;

         if (yIndex < 0)
         {
            yIndex += GridLetters.letters.length;
         }
      }

      double yPos = yIndex * 100000 + outerOffset;

      int[] thisOffs = findZoneEntry(zoneBand);
      if (thisOffs == null)
         return null;

      yPos += thisOffs[2];
      if (yPos < thisOffs[1])
      {
         yPos += 2000000;
      }

      return new ProjectedPoint(xPos, yPos);
   }


   /**
    * Index of the letter within the first row of GridLetters.rows that holds it, or -1 if no row
    * does.
    */
   private int indexOfLetter(final char letter)
   {
      for (char[] row: GridLetters.rows)
      {
         for (int ii = 0; ii < row.length; ++ii)
         {
            if (letter == row[ii])
            {
               return ii;
            }
         }
      }
      return -1;
   }


   /**
    * Linear search of bandOffsets; a band letter not in the table gives null.
    */
   private int[] findZoneEntry(final char zoneBand)
   {
      for (int[] entry: bandOffsets)
      {
         if (entry[0] == zoneBand)
         {
            return entry;
         }
      }
      return null;
   }


   @Override
   public void reset()
   {
      super.reset();

      firstLetter = 0;
      secondLetter = 0;

      firstValue = -1l;
      secondValue = -1l;

      firstScale = -1;
      secondScale = -1;
   }

   @Override
   public void addLetter(final char letter)
   {
      // The first accepted letter is the band, the next two are the square letters, and any
      // further letters are ignored.
      if (isValidLetter(letter))
      {
         if (zoneBand == 0)
         {
            zoneBand = Character.toUpperCase(letter);
         }
         else if (firstLetter == 0)
         {
            firstLetter = Character.toUpperCase(letter);

         }
         else if (secondLetter == 0)
         {
            secondLetter = Character.toUpperCase(letter);
         }
      }
   }

   @Override
   public void addDigits(final long digitValue, final int numOfDigits)
   {
      // The first digit group is the zone number; the next two keep their digit counts for
      // resolveDigits.
      if (zoneNumber < 0)
      {
         zoneNumber = (int)digitValue;
      }
      else if (firstValue < 0)
      {
         firstValue = digitValue;
         firstScale = numOfDigits;
      }
      else if (secondValue < 0)
      {
         secondValue = digitValue;
         secondScale = numOfDigits;
      }
   }
}
