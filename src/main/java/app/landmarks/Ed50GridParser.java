package app.landmarks;

/**
 * Grid reference parser on the EPSG:4230 datum.
 */
public class Ed50GridParser extends GridReferenceParser
{
   public Ed50GridParser(final CoordinateSystem coordSys)
         throws CrsException
   {
      // Only the datum differs from the inherited zone, band and letter handling.
      super(coordSys, CrsFactory.fromCode("EPSG:4230"));
   }

}
