/*
 * Reads two numbers, each with an optional axis letter, as easting and northing of a projection
 * and converts them to a geographic fix. The tokenizer feeds numbers, digit groups and letters
 * back through addNumber, addDigits and addLetter, which fill two number slots and two letter
 * slots in order. parseLocation needs both numbers. resolveCoordinates then rewrites missing,
 * negated or foreign letters step by step until they match the projection's axis letters, and
 * createResult projects the pair. Unmatched letters or an invalid fix give null.
 */
package app.landmarks;

import java.io.StringReader;

public class DirectionalCoordinateParser extends AbstractLocationParser
   implements ValidatingParser, CharTokenListener
{
   /**
    * Its axis order decides which letter names easting and which names northing, and which number
    * comes first when letters are missing.
    */
   protected final CrsTransform projection;


   /**
    * NaN marks an empty number slot and 0 an empty letter slot; reset restores both.
    */
   protected double firstNumber = Double.NaN;
   protected double secondNumber = Double.NaN;

   private char firstLetter = 0;
   private char secondLetter = 0;


   @Override
   public Object parse(final GeocodeQuery query, final String locString)
         throws ParseFormatException, InvalidCharException, ParseDataException
   {
      return parseLocation(query, locString);
   }


   public DirectionalCoordinateParser(final CoordinateSystem coordSys)
   {
      super(coordSys);

      projection = coordSys.getProjection();
   }


   /**
    * Reads the numbers as easting and northing of the given projection rather than of the
    * system's own (a zoned grid on the system's datum).
    */
   public DirectionalCoordinateParser(final CoordinateSystem coordSys, final CrsTransform projection)
   {
      super(coordSys);

      this.projection = projection;
   }


   /**
    * True when the projection's axis order lists easting first.
    */
   @Override
   public boolean isAxisFlipped()
   {
      return projection.getAxisOrder().isEastingFirst();
   }


   /**
    * Synchronized because parsing fills this instance's number and letter fields.
    */
   public synchronized ParseResult parseLocation(
         final GeocodeQuery query, final String locString)
         throws ParseFormatException, InvalidCharException, ParseDataException
   {
      Tokenizer tokenizer = new Tokenizer(this);
      StringReader reader = new StringReader(
            StringUtils.toUpperCase(locString));
      tokenizer.tokenize(reader);

      // Letters are optional, but fewer than two numbers gives null.
      if (!Double.isNaN(firstNumber) && !Double.isNaN(secondNumber))
      {
         return resolveCoordinates(firstNumber, firstLetter, secondNumber, secondLetter);
      }

      return null;
   }


   /**
    * Each recursive call replaces a letter with one the projection uses, and the branch that finds
    * the east and north letters calls createResult with the easting first. E.g. with east 'E',
    * north 'N' and easting first, "100 W 200 N" becomes (-100, 'E', 200, 'N') and then
    * createResult(-100, 200).
    */
   protected ParseResult resolveCoordinates(
         final double num1, final char letter1, final double num2, final char letter2)
   {
      final AxisOrder order = projection.getAxisOrder();
      if (order.isEastingFirst())
      {
         // A missing letter takes the axis letter for its position: east for the first number,
         // north for the second in this order.
         if (letter1 == 0)
         {
            return resolveCoordinates(num1, order.eastAxisLetter(), num2, letter2);
         }
         else if (letter2 == 0)
         {
            return resolveCoordinates(num1, letter1, num2, order.northAxisLetter());
         }
         else if (StringUtils.equalsIgnoreCase(letter1, order.eastAxisLetter())
               && StringUtils.equalsIgnoreCase(letter2, order.northAxisLetter()))
         {
            return createResult(num1, num2);
         }
         else if (StringUtils.equalsIgnoreCase(letter1, order.northAxisLetter())
               && StringUtils.equalsIgnoreCase(letter2, order.eastAxisLetter()))
         {
            // Letters were given in reverse order, so the numbers are swapped to put the easting
            // first.
            return createResult(num2, num1);
         }
         else if (StringUtils.equalsIgnoreCase(letter1, 'W')
               && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'E'))
         {
            return resolveCoordinates(-num1, 'E', num2, letter2);
         }
         else if (StringUtils.equalsIgnoreCase(letter1, 'E')
               && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'W'))
         {
            return resolveCoordinates(-num1, 'W', num2, letter2);
         }
         else if (StringUtils.equalsIgnoreCase(letter2, 'S')
               && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'N'))
         {
            return resolveCoordinates(num1, letter1, -num2, 'N');
         }
         else if (StringUtils.equalsIgnoreCase(letter2, 'N')
               && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'S'))
         {
            return resolveCoordinates(num1, letter1, -num2, 'S');
         }
      }
      else
      {
         // Northing comes first in this order, so an unlettered first number is read as northing.
         if (letter1 == 0)
         {
            return resolveCoordinates(num1, order.northAxisLetter(), num2, letter2);
         }
         else if (letter2 == 0)
         {
            return resolveCoordinates(num1, letter1, num2, order.eastAxisLetter());
         }
         else if (StringUtils.equalsIgnoreCase(letter1, order.northAxisLetter())
               && StringUtils.equalsIgnoreCase(letter2, order.eastAxisLetter()))
         {
            // Northing was given first, so the numbers are swapped for createResult.
            return createResult(num2, num1);
         }
         else if (StringUtils.equalsIgnoreCase(letter1, order.eastAxisLetter())
               && StringUtils.equalsIgnoreCase(letter2, order.northAxisLetter()))
         {
            return createResult(num1, num2);
         }
         else if (StringUtils.equalsIgnoreCase(letter1, 'S')
               && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'N'))
         {
            return resolveCoordinates(-num1, 'N', num2, letter2);
         }
         else if (StringUtils.equalsIgnoreCase(letter1, 'N')
               && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'S'))
         {
            return resolveCoordinates(-num1, 'S', num2, letter2);
         }
         else if (StringUtils.equalsIgnoreCase(letter2, 'W')
               && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'E'))
         {
            return resolveCoordinates(num1, letter1, -num2, 'E');
         }
         else if (StringUtils.equalsIgnoreCase(letter2, 'E')
               && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'W'))
         {
            return resolveCoordinates(num1, letter1, -num2, 'W');
         }
      }

      // E/N letters given for an X/Y axis order, or the reverse
      if (StringUtils.equalsIgnoreCase(letter1, 'E') && StringUtils.equalsIgnoreCase(letter2, 'N')
            && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'X')
            && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'Y'))
      {
         // Reached only when no order-specific branch matched; the letters are replaced by the
         // axis's own letters in the same positions, so the next call matches them.
         return resolveCoordinates(num1, order.eastAxisLetter(), num2, order.northAxisLetter());
      }
      else if (StringUtils.equalsIgnoreCase(letter1, 'X') && StringUtils.equalsIgnoreCase(letter2, 'Y')
            && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'E')
            && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'N'))
      {
         return resolveCoordinates(num1, order.eastAxisLetter(), num2, order.northAxisLetter());
      }
      else if (StringUtils.equalsIgnoreCase(letter1, 'N') && StringUtils.equalsIgnoreCase(letter2, 'E')
            && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'X')
            && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'Y'))
      {
         return resolveCoordinates(num1, order.northAxisLetter(), num2, order.eastAxisLetter());
      }
      else if (StringUtils.equalsIgnoreCase(letter1, 'Y') && StringUtils.equalsIgnoreCase(letter2, 'X')
            && StringUtils.equalsIgnoreCase(order.eastAxisLetter(), 'E')
            && StringUtils.equalsIgnoreCase(order.northAxisLetter(), 'N'))
      {
         return resolveCoordinates(num1, order.northAxisLetter(), num2, order.eastAxisLetter());
      }

      // letters do not match
      return null;
   }


   /**
    * Projects the easting and northing into a new GeoFix. An invalid fix gives null; otherwise the
    * label is the formatted coordinate, not the input text.
    */
   protected ParseResult createResult(final double eastOrWest, final double northOrSouth)
   {
      final GeoFix cache = (GeoFix)
            projection.toGeo(eastOrWest, northOrSouth, GeoFix.create());
      if (cache.isValid())
      {
         return new ParseResult(new CrsCacheEntry(
               cache, new Label(CoordinateFormatter.format(cache))));
      }
      return null;
   }


   @Override
   public void reset()
   {
      firstNumber = Double.NaN;
      secondNumber = Double.NaN;

      firstLetter = 0;
      secondLetter = 0;
   }

   @Override
   public void end()
   {
   }

   @Override
   public void addLetter(final char letter)
   {
      // Letters that isValidLetter rejects are dropped silently; a third accepted letter is only
      // logged.
      if (isValidLetter(letter))
      {
         if (firstLetter == 0)
         {
            firstLetter = letter;
         }
         else if (secondLetter == 0)
         {
            secondLetter = letter;
         }
         else
         {
            Log.warn(this, "fromLocationStringOpt", "more than 2 letters found!");
         }
      }
   }

   @Override
   public void addNumber(final double value)
   {
      // A third number is logged and ignored.
      if (Double.isNaN(firstNumber))
      {
         firstNumber = value;
      }
      else if (Double.isNaN(secondNumber))
      {
         secondNumber = value;
      }
      else
      {
         Log.warn(this, "fromLocationStringOpt", "more than 2 numbers found!");
      }
   }

   @Override
   public void addDigits(final long value, final int numOfDigits)
   {
      // Digit groups count as plain numbers; the digit count is not needed here.
      addNumber(value);
   }
}
