package app.landmarks;

/**
 * Grid reference parser on the EPSG:4267 datum.
 */
public class Nad27GridParser extends GridReferenceParser
{
   public Nad27GridParser(final CoordinateSystem coordSys)
         throws CrsException
   {
      // Only the datum differs from the inherited zone, band and letter handling.
      super(coordSys, CrsFactory.fromCode("EPSG:4267"));
   }

}
