/*
 * Decodes a locator made of letter pairs and digit pairs into a longitude/latitude bounding box.
 * The tokenizer reports letters and digit groups back into the fields. parseGridSquare starts from
 * a 20 by 10 degree field and refines it through 2 by 1 degree squares, 5 by 2.5 minute
 * subsquares, 0.5 by 0.25 minute steps and 1.25 by 0.625 second cells. Each finer level is applied
 * only when every coarser one is present, and invalid corners give null.
 */
package app.landmarks;

import java.io.StringReader;

public class GridSquareParser extends AbstractGeoParser
   implements CharTokenListener
{
   /**
    * Letter slots use 0 and digit slots -1 for a part not given; reset restores them.
    */
   private char longBand = 0;
   private char latBand = 0;

   private int longDigit = -1;
   private int latDigit = -1;

   private char longSubLetter = 0;
   private char latSubLetter = 0;

   private int longSubDigit = -1;
   private int latSubDigit = -1;

   private char longSubSubLetter = 0;
   private char latSubSubLetter = 0;


   @Override
   public Object parse(final GeocodeQuery query, final String locString)
         throws ParseFormatException, InvalidCharException, ParseDataException
   {
      return parseGridSquare(query, locString);
   }


   public GridSquareParser(final CoordinateSystem coordSys)
   {
      super(coordSys);
   }


   public synchronized ParseResult parseGridSquare(
         final GeocodeQuery query, final String locString)
         throws ParseFormatException, InvalidCharException, ParseDataException
   {
      Tokenizer tokenizer = new Tokenizer(this);
      StringReader reader = new StringReader(
            StringUtils.toUpperCase(locString));
      tokenizer.tokenize(reader);

      double longMin, latMin, longMax, latMax;
      if (longBand != 0 && latBand != 0)
      {
         // Letters count from 'A', e.g. 'J' gives longitude 0 and 'N' gives latitude 40.
         longMin = ((double) longBand - 'A') * 20.0d - 180.0d;
         latMin = ((double) latBand - 'A') * 10.0d - 90.0d;

         longMax = longMin + 20.0d;
         latMax = latMin + 10.0d;

         if (longDigit >= 0 && latDigit >= 0)
         {
            // Each level moves the minimum and sets the maximum one cell size above it, e.g.
            // "JN48" gives longitude 8 to 10 and latitude 48 to 49.
            longMin += ((double) longDigit) * 2.0d;
            latMin += ((double) latDigit) * 1.0d;

            longMax = longMin + 2.0d;
            latMax = latMin + 1.0d;

            if (longSubLetter != 0 && latSubLetter != 0)
            {
               longMin += (((double) longSubLetter - 'A') * 5.0d) / 60.0d;
               latMin += (((double) latSubLetter - 'A') * 2.5d) / 60.0d;

               longMax = longMin + 5.0d / 60.0d;
               latMax = latMin + 2.5d / 60.0d;

               if (longSubDigit >= 0 && latSubDigit >= 0)
               {
                  longMin += (((double) longSubDigit) * 0.5d) / 60.0d;
                  latMin += (((double) latSubDigit) * 0.25d) / 60.0d;

                  longMax = longMin + 0.5d / 60.0d;
                  latMax = latMin + 0.25d / 60.0d;

                  if (longSubSubLetter != 0 && latSubSubLetter != 0)
                  {
                     longMin += (((double) longSubSubLetter - 'A') * 1.25d) / 3600.0d;
                     latMin += (((double) latSubSubLetter - 'A') * 0.625d) / 3600.0d;

                     longMax = longMin + 1.25d / 3600.0d;
                     latMax = latMin + 0.625d / 3600.0d;
                  }
               }
            }
         }

         final GeoFix geoMin = new GeoFix(longMin, latMin);
         final GeoFix geoMax = new GeoFix(longMax, latMax);
         if (geoMin.isValid() && geoMax.isValid())
         {
            return new ParseResult(createBounds(geoMin, geoMax, locString));
         }
      }
      return null;
   }


   @Override
   public void reset()
   {
      longBand = 0;
      latBand = 0;

      longDigit = -1;
      latDigit = -1;

      longSubLetter = 0;
      latSubLetter = 0;

      longSubDigit = -1;
      latSubDigit = -1;

      longSubSubLetter = 0;
      latSubSubLetter = 0;
   }

   @Override
   public void end()
   {

   }

   /**
    * Plain numbers play no part in a locator.
    */
   @Override
   public void addNumber(final double value)
   {
   }

   @Override
   public void addLetter(final char letter)
   {
      // Letters fill the six slots in pairs, longitude before latitude; a seventh letter is
      // ignored.
      if (isValidLetter(letter))
      {
         if (longBand == 0)
         {
            longBand = Character.toUpperCase(letter);
         }
         else if (latBand == 0)
         {
            latBand = Character.toUpperCase(letter);
         }
         else if (longSubLetter == 0)
         {
            longSubLetter = Character.toUpperCase(letter);
         }
         else if (latSubLetter == 0)
         {
            latSubLetter = Character.toUpperCase(letter);
         }
         else if (longSubSubLetter == 0)
         {
            longSubSubLetter = Character.toUpperCase(letter);
         }
         else if (latSubSubLetter == 0)
         {
            latSubSubLetter = Character.toUpperCase(letter);
         }
      }
   }

   @Override
   public void addDigits(final long digitValue, final int numOfDigits)
   {
      // A digit group is split into a longitude digit and a latitude digit, e.g. 48 into 4 and 8,
      // while a single digit such as 5 gives 0 and 5. Only two groups are used.
      if (longDigit < 0)
      {
         if (digitValue < 10)
         {
            longDigit = 0;
            latDigit = (int) digitValue;
         }
         else
         {
            longDigit = (int) (digitValue/10l);
            latDigit = (int) (digitValue % 10l);
         }
      }
      else if (longSubDigit < 0)
      {
         if (digitValue < 10)
         {
            longSubDigit = 0;
            latSubDigit = (int) digitValue;
         }
         else
         {
            longSubDigit = (int) (digitValue/10l);
            latSubDigit = (int) (digitValue % 10l);
         }
      }
   }
}
