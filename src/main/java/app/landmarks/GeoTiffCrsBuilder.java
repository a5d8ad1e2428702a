package app.landmarks;

import java.util.Set;

/**
 * Utility class that reads<br>
 * the GeoTiff meta attributes (TIFF Tag 34735) and <br>
 * builds a model from its content.
 */
public class GeoTiffCrsBuilder {

    /**
     * cstr
     */
    public GeoTiffCrsBuilder() {
        //Nothing to do
    }

    /**
     * Read, if defined, the Coordinate System definition from the GeoTiff header.
     * @param geoTiffInfo the GeoTiff header to read
     * @param meta        meta container accumulating meta values for further processing
     * @return the built Coordinate System transform or null if none was built.
     * @throws CrsException             if a failure occurred during the projection construction
     * @throws UnsupportedCrsException  if an unsupported Coordinate System is found
     * @throws GeoTiffFormatException   if an unsupported or invalid GeoTiff definition is found
     */
    public CrsTransform buildCrs(final GeoTiffInfo geoTiffInfo, final Label meta)
                    throws CrsException, UnsupportedCrsException, GeoTiffFormatException {

        //read GeoKeyDirectory attributes from GeoTiff header and fill the meta attributes
        final Attributes geoKeys = readGeoKeys(geoTiffInfo, meta);
        // The projected key is checked first, and any non-zero value there returns without looking
        // at the geographic key. 0 is the default for an absent key. 32767 switches from a code
        // lookup to building from the parameter keys. Null is returned when there is no key
        // directory or neither key is set.
        if(geoKeys!=null) {
            //1st build according to the projected CS code
            int geoValue = geoKeys.getInt(GeoKeys.key(3072), 0);
            if (geoValue != 0) {
                if(geoValue != 32767) {
                    return this.buildCrsFromCode(geoKeys, geoValue);
                } else {
                    //2nd: build according to the parameters
                    return this.buildProjectedCrs(geoKeys);
                }
            }
            // If no projected CS is found, build according to the geographic CS code
            geoValue = geoKeys.getInt(GeoKeys.key(2048), 0);
            if (geoValue != 0) {
                if(geoValue != 32767) {
                    return this.buildCrsFromCode(geoKeys, geoValue);
                } else {
                    //2nd: build according to the parameters
                    return this.buildGeocentricCrs(geoKeys);
                }
            }
        }
        return null;
    }

    /**
     * Try to define a Coordinate System for the given code
     * @param geoKeys   the GeoTiff attributes
     * @param geoCode   the CS code
     * @return the Coordinate System definition
     * @throws UnsupportedCrsException  if an unsupported Coordinate System code is found
     */
    private CrsTransform buildCrsFromCode(final Attributes geoKeys, final int geoCode)
                    throws CrsException, UnsupportedCrsException {
        final Crs crs = this.loadCrsByCode(geoCode);
        return this.applyUnitScale(crs, geoKeys);
    }

    /**
     * Load the CoordinateSystem definition of the given code
     * @param geoCode   the CS code
     * @return the Coordinate System definition
     * @throws UnsupportedCrsException  if an unsupported Coordinate System code is found
     */
    private Crs loadCrsByCode(final int geoCode) throws UnsupportedCrsException {
        Crs crs;
        final String crsCode = "EPSG:" + geoCode;
        try {
            // The local factory is tried first, and the downloader only when the factory throws
            // anything. Only the second failure becomes UnsupportedCrsException; both causes are
            // logged, not chained.
            crs = CrsFactory.fromCode(crsCode);
        } catch(Throwable t){
            Log.error(this, "_doBuildCrsFromCodeOrFail",
                    "Failed to load CS code '"+geoCode+"' from known values: "+Log.describe(t));
            try {
                crs = new CrsDownloader().download(crsCode);
            } catch(Throwable t2){
                Log.warn(this, "_doBuildCrsFromCodeOrFail",
                        "Failed to download CS code '"+geoCode+"': "+Log.describe(t2));
                throw new UnsupportedCrsException("Unsupported CS definition: "+
                        "unknown CS code '"+geoCode+"'");
            }
        }
        return crs;
    }

    /**
     * Apply to the given CS the linear unit scale defined in the geoKeys<br>
     * if it is a projected CS.
     * @param crs       geographic or projected Coordinate System
     * @param geoKeys   geoTiff attributes
     * @return the CS transform defined by the given CS and geoTiff attributes
     * @throws CrsException             if a failure occurred during the scale application
     */
    private CrsTransform applyUnitScale(final Crs crs, final Attributes geoKeys) throws CrsException {
        // Only projected CSs are rescaled; any other CS is returned unscaled.
        if(crs instanceof ProjectedCrs) {
            // The default is null, so without a unit code or a positive factor no unit is found
            // and the CS is returned unscaled.
            final LinearUnit csUnits = this.buildLinearUnits(geoKeys, null);
            if(csUnits!=null && csUnits.getFactor()!=Units.METRE.getFactor()){
                // apply scale->meter conversion
                final double coeff = Geodesy.unitOrMetre(((ProjectedCrs)crs).getLinearUnit()).getFactor() / csUnits.getFactor();
                return RasterTransform.transform(crs.getTransform(), coeff, coeff, 0.0, 0.0);
            }
        }
        return crs.getTransform();
    }

    /**
     * Try to define a projected Coordinate System with the parameters of the GeoTiff attributes
     * @param geoKeys   the GeoTiff attributes
     * @return the Coordinate System definition
     * @throws UnsupportedCrsException  if an unsupported Coordinate System code is found
     */
    private CrsTransform buildProjectedCrs(final Attributes geoKeys)
                        throws CrsException, UnsupportedCrsException {
        final String name = geoKeys.getString(
                GeoKeys.key(3073),   "GT_PROJCS");
        final ProjectedCrs crs = ProjectedCrs.create(
                "EPSG:NONE", name);

        // The projection code is set and checked before any parameter is copied, so an unsupported
        // code fails first.
        this.applyProjectionCode(geoKeys, crs);
        this.copyProjectionParams(geoKeys, crs.getParameters());
        this.applyProjectionMethod(geoKeys, crs);

        final GeodeticCrs baseCS = this.buildGeodeticCs(geoKeys);
        crs.setBase(baseCS);

        // Units.METRE is passed as the default here, so it applies when neither a unit code nor a
        // positive factor is given.
        final LinearUnit linearUnits = this.buildLinearUnits(
                geoKeys, Units.METRE);
        crs.setLinearUnit(linearUnits);

        // This is checked last, so a missing method is reported only after all other keys have
        // been applied without error.
        if (crs.getMethod() == null) {
            throw new UnsupportedCrsException("Unsupported projection method: "+
                    "no projection method defined!");
        }

        return crs.getTransform();
    }

    /**
     * Build a geodetic coordinate system from the GeoTiff attributes parameters
     * @param geoKeys   the GeoTiff attributes
     * @return the Coordinate System definition
     */
    private CrsTransform buildGeocentricCrs(final Attributes geoKeys) throws CrsException {
        final GeodeticCrs baseCS = this.buildGeocentricCs(geoKeys);
        return baseCS.getTransform();
    }

    /**
     * Define the geodetic coordinate system for the GeoTiff attributes
     * @param geoKeys   the GeoTiff attributes
     * @return the Coordinate System definition
     * @throws UnsupportedCrsException  if an unsupported Coordinate System code is found
     */
    private GeodeticCrs buildGeodeticCs(final Attributes geoKeys) throws UnsupportedCrsException {
        final int baseCSId = geoKeys.getInt(
                GeoKeys.key(2048), 0);
        // 0 (absent) or 32767 leads to building from the parameter keys. Any other code must
        // resolve to a geodetic CS, or the whole projected CS is rejected.
        if(baseCSId != 0 && baseCSId != 32767){
            //load CS from code
            final Crs baseCS = this.loadCrsByCode(baseCSId);
            if(!(baseCS instanceof GeodeticCrs)){
                throw new UnsupportedCrsException("Unsupported CS definition: "+
                        "CS code EPSG:"+baseCSId+" is not a geodetic CS!");
            }
            return (GeodeticCrs)baseCS;
        }
        //define geographic CS using geoTiff attributes geodetic CS params
        return this.buildGeocentricCs(geoKeys);
    }

    /**
     * Build a geodetic coordinate system from the parameters of the GeoTiff attributes
     * @param geoKeys   the GeoTiff attributes
     * @return the Coordinate System definition
     */
    private GeodeticCrs buildGeocentricCs(final Attributes geoKeys) {
        final String name = geoKeys.getString(
                GeoKeys.key(2049), "GT_GEOCGS");

        final DatumBuilder datum = this.buildDatum(geoKeys);
        final GeodeticCrs baseCS = GeodeticCrs.create(
                "EPSG:NONE", name, datum);

        final AngularUnit units = this.buildAngularUnits(
                geoKeys, AngularUnits.DEGREE);
        baseCS.setAngularUnit(units);

        return baseCS;
    }

    /**
     * Build the datum of the GeoTiff attributes
     * @param geoKeys   the GeoTiff attributes
     * @return the datum definition
     */
    private DatumBuilder buildDatum(final Attributes geoKeys) {
        final DatumBuilder datum;
        final int datumId = geoKeys.getInt(
                GeoKeys.key(2050), 0);
        // An unknown datum code does not fall back to the parameter keys. It is logged, and the
        // GT_DATUM_WGS84 datum is used instead.
        if(datumId !=0 && datumId != 32767) {
            //load datum from code
            datum = DatumRegistry.getInstance().find("EPSG:"+datumId);
            if(datum == null) {
                Log.debug(this, "_doBuildUserDefinedDatumDefOrFail",
                        "Failed to find Datum code '"+datumId+"' in known values, " +
                        "using WGS84 instead.");
                return new DatumBuilder("EPSG:NONE", "GT_DATUM_WGS84").setEllipsoid(Ellipsoids.WGS84);
            }
        } else {
            //build datum for the parameters
            final Ellipsoid ellipsoid = this.buildEllipsoid(geoKeys);
            if (ellipsoid != null) {
                //There exists a datum defined by the given ellipsoid
                //Check if TOWGS84 parameters are defined
                final double params[] = this.readTowgs84Params(geoKeys);
                // TOWGS84 parameters take precedence. Without them a WGS84-compatible ellipsoid
                // gets a plain datum, and any other ellipsoid still gets a datum, only without
                // conversion parameters, so this branch never fails.
                if (params != null) {
                    datum = new DatumBuilder("EPSG:NONE",
                            "GT_DATUM_BASED_ON_TOWGS84")
                            .setEllipsoid(ellipsoid).setToWgs84(params);
                }  else {
                    //no TOWGS84, if WGS84 compatible use simple definition
                    if(ellipsoid.isWgs84Compatible()) {
                        Log.info(this, "geotiff ellipsoid is WGS84 compatible, " +
                                "no need to use conversion parameters");
                        datum = new DatumBuilder("EPSG:NONE",
                                "GT_DATUM_BASED_ON_WGS84")
                                .setEllipsoid(ellipsoid);
                    } else {
                        //non WGS84 (and no TOWGS84), unable to define datum
                        Log.debug(this, "_doBuildUserDefinedDatumDefOrFail",
                                "Unknown datum based on ellipsoid '"+
                                ellipsoid.getName()+"' found, unable to load conversion " +
                                "parameters!");
                        datum = new DatumBuilder("EPSG:NONE", "GT_DATUM_BASED_ON_ELLIPSOID")
                                .setEllipsoid(ellipsoid);
                    }
                }
            } else {
                //no datum defined by ellipsoid, consider the datum as WGS84
                Log.debug(this, "_doBuildUserDefinedDatumDefOrFail",
                        "No datum definition found, using WGS84.");
                // No ellipsoid from either the code or the parameters also falls back to the
                // GT_DATUM_WGS84 datum, and this is only logged.
                return new DatumBuilder("EPSG:NONE", "GT_DATUM_WGS84").setEllipsoid(Ellipsoids.WGS84);
            }
        }
        return datum;
    }

    /**
     * Build ellipsoid definition of the given GeoTiff attributes
     * @param geoKeys the GeoTiff attributes
     * @return        the ellipsoid definition or null if none was found
     */
    private Ellipsoid buildEllipsoid(final Attributes geoKeys){
        //load spheroid from given code
        final int spheroidId = geoKeys.getInt(
                GeoKeys.key(2056), 0);
        if(spheroidId !=0 && spheroidId != 32767) {
            // A failed spheroid code lookup is only logged and falls through to the parameter
            // keys.
            try {
                return Ellipsoids.fromCode("EPSG:"+spheroidId);
            } catch(Throwable t){
                Log.warn(this, "_doBuildEllipsoid",
                        "Failed to find Spheroid code '"+spheroidId+"' " +
                        "in known values: "+Log.describe(t));
            }
        }

        //Define spheroid using given parameters
        final double semiMajorAxis = geoKeys.getDouble(
                GeoKeys.key(2057), 0.0);
        // Values of zero or below count as absent. The semi-major axis is required, and the
        // semi-minor axis is preferred over the inverse flattening when both are positive.
        if(semiMajorAxis > 0.0) {
            final double semiMinor = geoKeys.getDouble(
                    GeoKeys.key(2058), 0.0);
            if (semiMinor > 0.0) {
                return Ellipsoid.withSemiMinorAxis("EPSG:NONE",
                        "GT_SPHEROID", semiMajorAxis, semiMinor);
            }
            final double invFlat = geoKeys.getDouble(
                    GeoKeys.key(2059), 0.0);
            if (invFlat > 0.0) {
                return Ellipsoid.withInverseFlattening("EPSG:NONE",
                        "GT_SPHEROID", semiMajorAxis, invFlat);
            }
        }
        return null;
    }

    /**
     * Build linear units definition of the given GeoTiff attributes
     *
     * @param geoKeys the GeoTiff attributes
     * @param defVal  the units returned when none is defined
     * @return        the linear units definition
     */
    private LinearUnit buildLinearUnits(final Attributes geoKeys, LinearUnit defVal) {
        LinearUnit units = defVal;
        //load units from given code
        final int unitsCode = geoKeys.getInt(
                GeoKeys.key(3076), 0);
        // A known code returns at once and ignores the factor key. An unknown code is logged and
        // falls back to the factor.
        if(unitsCode !=0 && unitsCode != 32767) {
            try {
                units = Units.fromCode("EPSG:"+unitsCode);
                return units;
            } catch(Throwable t){
                Log.debug(this, "_doBuildLinearUnits",
                        "Failed to find Linear Unit code '"+unitsCode+"' " +
                        "in known values: "+Log.describe(t));
            }
        }

        //Define units using given parameters
        final double unitsFactor = geoKeys.getDouble(
                GeoKeys.key(3077), 0.0);
        // A positive factor replaces defVal; otherwise defVal is returned, and it may be null.
        if(unitsFactor > 0.0) {
            units = LinearUnit.create("EPSG:NONE", "GT_LINEAR_UNITS", unitsFactor);
        }
        return units;
    }

    /**
     * Build angular units definition of the given GeoTiff attributes
     * @param geoKeys the GeoTiff attributes
     * @param defVal  the units returned when none is defined
     * @return        the angular units definition
     */
    private AngularUnit buildAngularUnits(final Attributes geoKeys, AngularUnit defVal) {
        AngularUnit units;
        //load units from given code
        final int unitsCode = geoKeys.getInt(
                GeoKeys.key(2054), 0);
        // Same order as buildLinearUnits: a known code wins, an unknown code is logged and the
        // factor key is tried, then defVal is returned.
        if(unitsCode !=0 && unitsCode != 32767) {
            try {
                units = AngularUnits.fromCode("EPSG:"+unitsCode);
                return units;
            } catch(Throwable t){
                Log.debug(this, "_doBuildAngularUnits",
                        "Failed to find Angular Unit code '"+unitsCode+"' " +
                        "in known values: "+Log.describe(t));
            }
        }

        //Define units using given parameters
        final double unitsFactor = geoKeys.getDouble(
                GeoKeys.key(2055), 0.0);
        if(unitsFactor > 0.0){
            units = AngularUnit.create("EPSG:NONE", "GT_ANGULAR_UNITS", unitsFactor);
            return units;
        }
        return defVal;
    }

    /**
     * Read the TOWGS84 parameters of the GeoTiff attributes
     * @param geoKeys   GeoTiff attributes
     * @return          the TOWGS84 parameters or null if none was found
     */
    private double[] readTowgs84Params(final Attributes geoKeys){
        final String towgs84Text = geoKeys.getValue(
                GeoKeys.key(2062));
        if(towgs84Text != null){
            try{
                //parse TOWGS84 definition
                final String textParams[] = StringUtils.split(towgs84Text, ',');
                final double params[];
                if(textParams.length >= 7) {
                    //Convert 7 parameters definition
                    params = new double[] {
                            NumberParser.parseDouble(textParams[0]),
                            NumberParser.parseDouble(textParams[1]),
                            NumberParser.parseDouble(textParams[2]),
                            NumberParser.parseDouble(textParams[3]),
                            NumberParser.parseDouble(textParams[4]),
                            NumberParser.parseDouble(textParams[5]),
                            NumberParser.parseDouble(textParams[6])
                    };
                } else if(textParams.length >= 3){
                    //Convert 3 parameters definition
                    params = new double[] {
                            NumberParser.parseDouble(textParams[0]),
                            NumberParser.parseDouble(textParams[1]),
                            NumberParser.parseDouble(textParams[2]),
                            0.0, 0.0, 0.0, 0.0
                    };
                } else {
                    Log.info(this, "_doBuildUserDefinedToWgs84ParamsOpt",
                            "Provided TOWGS84 parameters do not have the correct count: " +
                                    "'" + towgs84Text + "'!");
                    return null;
                }
                return params;
            } catch(Throwable t){
                final String msg =  "Provided TOWGS84 cannot be parsed: " +
                                "'" + towgs84Text + "'!";
                Log.info(this, "_doBuildUserDefinedToWgs84ParamsOpt", msg);
            }
        }
        return null;
    }

    /**
     * Define the projection code to use for this projected CS
     * @param geoKeys   GeoTiff attributes
     * @param crs       fill the instance with the geoTiff meta data
     * @throws UnsupportedCrsException  if an unsupported projection code is found
     */
    private void applyProjectionCode(
                       final Attributes geoKeys, final ProjectedCrs crs) throws UnsupportedCrsException {

        final int projectionCode = geoKeys.getInt(
                GeoKeys.key(3074), 0);
        // The code is set on the CS before the check because ProjectionChecker receives the CS
        // itself. 0 and 32767 leave the CS untouched.
        if (projectionCode != 0 && projectionCode != 32767) {

            //set the projection code
            crs.setProjectionCode("EPSG:"+projectionCode);

            //check the projection system is supported
            final ProjectionChecker pm = new ProjectionChecker();
            if (!pm.isSupported(crs)) {
                throw new UnsupportedCrsException(
                        "Unsupported projection system #" + projectionCode + "!");
            }
        }
    }

    /**
     * Define the model/method to use for this projected CS
     * @param geoKeys   GeoTiff attributes
     * @param crs       fill the instance with the geoTiff meta data
     * @throws UnsupportedCrsException  if an unsupported projection code is found
     */
    private void applyProjectionMethod(final Attributes geoKeys, final ProjectedCrs crs)
                                throws UnsupportedCrsException {
        final String methodCode = this.lookupProjectionMethod(geoKeys);
        // With null, setMethod is not called and the CS is left unchanged.
        if (methodCode != null) {
            crs.setMethod(methodCode);
        }
    }

    /**
     * Return the projection method code to use for this projected CS
     * @param geoKeys   GeoTiff attributes
     * @return  the code to apply or null if none is defined
     * @throws UnsupportedCrsException  if an unsupported projection code is found
     */
    private String lookupProjectionMethod(final Attributes geoKeys)
                throws UnsupportedCrsException {
        final int projMethod = geoKeys.getInt(
                GeoKeys.key(3075), 0);
        final String methodCode;
        // 0 and 32767 give null. Any other value outside the listed cases is rejected, not
        // ignored. Cases 4 and 5 map to the same code.
        if(projMethod != 0 && projMethod != 32767) {
            switch(projMethod){
                case 1:
                    methodCode = "EPSG:9807";
                    break;
                case 3:
                    methodCode = "EPSG:9812";
                    break;
                case 4:
                    methodCode = "EPSG:9815";
                    break;
                case 5:
                    methodCode = "EPSG:9815";
                    break;
                case 7:
                    methodCode = "EPSG:9805";
                    break;
                case 8:
                    methodCode = "EPSG:9802";
                    break;
                case 9:
                    methodCode = "EPSG:9801";
                    break;
                case 15:
                    methodCode = "EPSG:9810";
                    break;
                case 16:
                    methodCode = "EPSG:9809";
                    break;
                case 17:
                    methodCode = "EPSG:1028";
                    break;
                case 18:
                    methodCode = "EPSG:9806";
                    break;
                case 27:
                    methodCode = "EPSG:9808";
                    break;
                default:
                    throw new UnsupportedCrsException(
                            "Unsupported projection method #" + projMethod + "!");
            }
        } else {
            methodCode = null;
        }
        return methodCode;
    }

    /**
     * Read the parameters of the GeoTiff attributes and<br>
     * fill the given Coordinate System with them.
     * @param geoKeys   the GeoTiff attributes to read
     * @param crs       the Coordinate System to fill
     */
    private void copyProjectionParams(final Attributes geoKeys, final Attributes crs){
        // Later copies overwrite earlier ones under the same parameter name, because copyParam
        // writes only keys that are present. Keys 3084 and 3085 win over 3080 and 3081, keys 3082
        // and 3083 win over 3086 and 3087, and 3092 wins over 3093. Reordering these calls changes
        // which value survives when a file carries both keys.
        this.copyParam(geoKeys, 3078, crs, "standard_parallel_1");
        this.copyParam(geoKeys, 3079, crs, "standard_parallel_2");

        this.copyParam(geoKeys, 3080, crs, "central_meridian");
        this.copyParam(geoKeys, 3081, crs, "latitude_of_origin");

        this.copyParam(geoKeys, 3084, crs, "central_meridian");
        this.copyParam(geoKeys, 3085, crs, "latitude_of_origin");

        this.copyParam(geoKeys, 3086, crs, "false_easting");
        this.copyParam(geoKeys, 3087, crs, "false_northing");
        this.copyParam(geoKeys, 3082, crs, "false_easting");
        this.copyParam(geoKeys, 3083, crs, "false_northing");

        this.copyParam(geoKeys, 3093, crs, "scale_factor");

        this.copyParam(geoKeys, 3092, crs, "scale_factor");

        this.copyParam(geoKeys, 3095, crs, "central_meridian");

        this.copyParam(geoKeys, 3094, crs, "azimuth");
    }

    /**
     * Copy the given GeoTiff attribute value as parameter of the given Coordinate System
     * @param from      the GeoTiff attributes to read
     * @param id        the GeoTiff attribute id
     * @param to        the Coordinate System to fill
     * @param name      the parameter name in the Coordinate System
     */
    private void copyParam(final Attributes from, final int id,
                            final Attributes to, final String name) {
        final String idKey = GeoKeys.key(id);
        // Only keys present in the source are written, so an absent key never overwrites a value
        // already set under the same name.
        if(from.has(idKey)) {
            to.put(name, from.getDouble(idKey, 0.0));
        }
    }

    /**
     * Read, if defined, the GeoKeyDirectory record from the GeoTiff header.<br>
     * @param geoTiffInfo the GeoTiff header to read
     * @param meta        meta container accumulating meta values for further processing
     * @return the GeoKeys attributes indexed by geoKey id
     * @throws GeoTiffFormatException if an invalid GeoKeyDirectory is found
     */
    private Attributes readGeoKeys(final GeoTiffInfo geoTiffInfo, final Label meta)
                            throws GeoTiffFormatException {
        //GeoKeyDirectoryTag

        final long[] geoDirValues = geoTiffInfo.getGeoKeyDirectory();
        // A missing or empty directory is not an error. It yields null, and buildCrs then returns
        // null.
        if(geoDirValues !=null && geoDirValues.length > 0){

            if(geoDirValues.length < 4){
                throw new GeoTiffFormatException("Invalid GeoKeyDirectory: found " +
                        geoDirValues.length+" keys instead of 4 minimum!");
            }
            // Only directory version 1 is accepted.
            if(geoDirValues[0] != 1){
                throw new GeoTiffFormatException("Invalid GeoKeyDirectory: found " +
                        "version "+geoDirValues[0]+" instead of 1!");
            }

            //number of keys following the 4 number header
            final int keysCount = (int) geoDirValues[3];
            if(keysCount > 0) {
                // This guarantees every entry the loop reads is inside the array; e.g. 2 keys need
                // at least 12 values and 3 keys need 16.
                if(geoDirValues.length < keysCount*4+4){
                    throw new GeoTiffFormatException("Invalid GeoKeyDirectory: found " +
                            geoDirValues.length+" keys instead of "+(keysCount*4+4)+" minimum!");
                }

                //Double data
                final double doubleParams[] = geoTiffInfo.getGeoDoubleParams();
                //ASCII data
                final String asciiParams = geoTiffInfo.getGeoAsciiParams();

                final Attributes geoKeys = new Attributes();

                for(int keysIt=0; keysIt<keysCount; keysIt++){
                    // Each key entry is four values following the four-value header. Entry n
                    // occupies indices 4n+4 to 4n+7, so with keysCount 3 the last entry ends at
                    // index 15.
                    final int keyIndex =  (int) geoDirValues[keysIt*4+4+0];
                    final int tagId    =  (int) geoDirValues[keysIt*4+4+1];
                    final int length   =  (int) geoDirValues[keysIt*4+4+2];
                    final int offset   =  (int) geoDirValues[keysIt*4+4+3];
                    // tagId says where the value lives. 0 means the offset field itself is the
                    // value. 34735 points back into this same directory array, 34736 into the
                    // double params, and 34737 into the ASCII params. Entries with any other tagId
                    // are skipped without error and leave no key.
                    if(tagId == 0){
                        //data is Integer
                        geoKeys.put(Integer.toString(keyIndex), (long) offset);
                    }else if(tagId == 34735){
                        //data is short integer
                        if(geoDirValues.length <= offset+length-1){
                            throw new GeoTiffFormatException("Invalid GeoKeyDirectory: found " +
                                    geoDirValues.length+" for "+length+" key(s) at offset "+offset+"!");
                        }
                        // More than one value is stored as text joined by commas, with the leading
                        // comma dropped by substring(1). A single value is stored as a number, so
                        // a multi-valued key comes back as text, not as a number.
                        if(length > 1){
                            String value="";
                            for(int it=0; it<length; it++){
                                final long elem = geoDirValues[offset+it];
                                value += ","+String.valueOf(elem);
                            }
                            geoKeys.put(Integer.toString(keyIndex), value.substring(1));
                        } else {
                            final long value = geoDirValues[offset];
                            geoKeys.put(Integer.toString(keyIndex), value);
                        }
                    }else if(tagId == 34736){
                        //data is double value
                        if(doubleParams == null){
                            throw new GeoTiffFormatException("Invalid GeoDoubleParamsTag: found null for offset "+offset+"!");
                        }
                        if(doubleParams.length <= offset+length-1){
                            throw new GeoTiffFormatException("Invalid GeoDoubleParamsTag: found " +
                                    doubleParams.length+" for "+length+" key(s) at offset "+offset+"!");
                        }
                        if(length > 1){
                            String value="";
                            for(int it=0; it<length; it++){
                                final double elem = doubleParams[offset+it];
                                value += ","+String.valueOf(elem);
                            }
                            geoKeys.put(Integer.toString(keyIndex), value.substring(1));
                        } else {
                            final double value = doubleParams[offset];
                            geoKeys.put(Integer.toString(keyIndex), value);
                        }
                    }else if(tagId == 34737){
                        //ascii value
                        if(asciiParams == null){
                            throw new GeoTiffFormatException("Invalid GeoAsciiParamsTag: found null for offset "+offset+"!");
                        }
                        if(asciiParams.length() <= offset+length-1){
                            throw new GeoTiffFormatException("Invalid GeoAsciiParamsTag: found " +
                                    asciiParams.length()+" for "+length+" key(s) at offset "+offset+"!");
                        }
                        // A value runs from its offset to the first '|' or, lacking one, to the
                        // end of the ASCII block. The count includes the terminator: "ABC|" at the
                        // offset gives three characters and an expected count of 4. A mismatch is
                        // only logged and the value is kept.
                        String strValue = asciiParams.substring(offset);
                        final int pipeIndex = strValue.indexOf('|');
                        if(pipeIndex >= 0){
                            strValue = strValue.substring(0, pipeIndex);
                        }
                        if(length != (strValue.length()+1)) {
                            Log.warn(this, "_doReadGeoKeyDirectoryOpt",
                                    "geotiff: ascii size mismatch (count: "+length
                                    +", length: "+(strValue.length()+1)+") for key "+keyIndex);
                        }
                        geoKeys.put(Integer.toString(keyIndex), strValue);
                    }
                }



                //build detailed infos
                for(final String key : geoKeys.getKeys()){
                    final int intKey = Integer.parseInt(key);
                    final String keyName = GeoKeys.name(intKey);
                    final String keyValue = GeoKeys.label(intKey, geoKeys.getValue(key));
                    meta.put(keyName, keyValue);
                }

                return geoKeys;
            }
        }
        return null;
    }

    /**
     * Read the GeoTiff header definition and convert it to a 2D grid to 2D coordinate system transform.
     * @param header        the GeoTiff header
     * @param gridRefSize   the reference grid size to scale the object according to
     * @param imageSize     the raster size this transform is associated with
     * @param baseTr        the transform to apply on the built raster to
     * @return the transform defined by the GeoTiff header
     * @throws UnsupportedCrsException if an unknown or unsupported projection was found
     */
    public CrsTransform buildGridToCrs(final GeoTiffInfo header,
            final TileIndex gridRefSize, final TileIndex imageSize, final CrsTransform baseTr)
                throws UnsupportedCrsException {

        // The ModelTransformation matrix is tried first. Any failure, even a Throwable, is only
        // logged, and the tie-point path is tried next.
        final double[] rasterToModelTrns = header.getModelTransformation();
        if (rasterToModelTrns != null) {
            try {
                return this.buildTransformModel(rasterToModelTrns,
                        gridRefSize, imageSize, baseTr);
            } catch (Throwable t) {
                Log.warn(this, "doBuildRasterToModelProjectionOrFail",
                        "failed to use the ModelTransformation definition: "+
                                Log.describe(t));
            }
        }
        //Use tie points and optional scale definition if no usable transformation matrix is defined
        final double[] rasterToModelTies = header.getModelTiepoints();
        if (rasterToModelTies != null) {
            try {
                // Exactly six values is a single tie point, which is only usable together with the
                // pixel scales. Any other count goes to buildTiepointModel, which always throws,
                // so such input ends in the generic exception below.
                if (rasterToModelTies.length == 6) {
                    final double[] rasterScales = header.getModelPixelScale();
                    if (rasterScales == null) {
                        throw new GeoTiffFormatException("Invalid " +
                                "ModelTiepoint projection: no scale definition found while " +
                                "using a single tie point!");
                    }
                    return this.buildTiepointScaleModel(
                            rasterToModelTies, rasterScales, gridRefSize, imageSize, baseTr);
                } else {
                    return this.buildTiepointModel(rasterToModelTies, gridRefSize, imageSize, baseTr);
                }
            } catch (Throwable t) {
                Log.warn(this, "doBuildRasterToModelProjectionOrFail",
                        "failed to use the ModelTiepoint definition: "+
                                Log.describe(t));
            }
        }

        // This is reached either when neither definition exists or when every present one failed.
        // Only the first case gets the specific message; the causes of the failures are only in
        // the log.
        if (rasterToModelTrns == null && rasterToModelTies == null) {
            throw new UnsupportedCrsException("Unsupported projection " +
                    "method: no ModelTransformation or ModelTiepoint definition found!");
        }
        throw new UnsupportedCrsException("Unsupported projection method!");
    }

    /**
     * Check the given ModelTiepoint parameters; a model built only from
     * tie points is not supported.
     * @param rasterTiePoints   the raster to model control points
     * @param gridRefSize       the reference size of the raster
     * @param imageSize         the input image size to apply to the transform
     * @param baseTr            the transform to apply on the built raster to
     * @return never returns normally
     * @throws GeoTiffFormatException always
     */
    private CrsTransform buildTiepointModel(final double rasterTiePoints[], final TileIndex gridRefSize,
                                            final TileIndex imageSize, final CrsTransform baseTr)
                                        throws GeoTiffFormatException {
        // The count must be a whole multiple of six values per tie point, with at least two tie
        // points.
        final int tiepointCount = rasterTiePoints.length / 6;
        if(rasterTiePoints.length != (tiepointCount*6)){
            throw new GeoTiffFormatException("Invalid ModelTiepoint " +
                    "projection: number of parameters ("+rasterTiePoints.length+") is not " +
                    "a multiple of 6!");
        }
        if(tiepointCount < 2){
            throw new GeoTiffFormatException("Invalid ModelTiepoint " +
                    "projection: at least 2 tie points required!");
        }

        throw new GeoTiffFormatException("ModelTiepoint projection is not " +
                        "currently supported.");
    }

    /**
     * Build a transform given ModelTiepoint+ModelPixelScale definitions.
     * @param rasterTiePoints   the raster control point to apply
     * @param rasterScales      the raster resolution
     * @param gridRefSize       the reference size of the raster
     * @param imageSize         the input image size to apply to the transform
     * @param baseTr        the transform to apply on the built raster to
     * @return the Grid to CS definition
     */
    private CrsTransform buildTiepointScaleModel(
            final double[] rasterTiePoints, final double[] rasterScales,
            final TileIndex gridRefSize, final TileIndex imageSize, final CrsTransform baseTr)
                throws CrsException, GeoTiffFormatException {
        // At least two scale values are required, and only the first two are read.
        if (rasterScales.length >= 2) {
            final double iCol = rasterTiePoints[0];
            final double iRow = rasterTiePoints[1];

            final double mx0 = rasterTiePoints[3];
            final double my0 = rasterTiePoints[4];

            final double scaleX = rasterScales[0];
            final double scaleY = rasterScales[1];

            final Corners grid = new Corners();
            final Corners model = new Corners();

            // Model y decreases as rows increase, so row 0 gets the largest y. Example: tie point
            // at pixel (0, 0) and model (1000, 2000), with scales 10 and 10 and a reference grid
            // of 100 by 50. Model x then runs from 1000 to 2000, and model y from 2000 down to
            // 1500. Only indices 0, 1, 3 and 4 of the tie point are used.
            final double mxNN = mx0 - iCol * scaleX;
            final double mxNX = (gridRefSize.x - iCol) * scaleX + mx0;
            final double myXN = iRow * scaleY + my0;
            final double myNN = my0 - (gridRefSize.y - iRow) * scaleY;

            // Each grid point is paired with the model point set on the same member, and
            // MappingFactory receives both sets in the same order. Changing the order on one side
            // without the other skews the mapping.
            grid.topLeft.set(0.0, 0.0);
            model.topLeft.set(mxNN, myXN);

            grid.topRight.set(gridRefSize.x, 0.0);
            model.topRight.set(mxNX, myXN);

            grid.bottomRight.set(gridRefSize.x, gridRefSize.y);
            model.bottomRight.set(mxNX, myNN);

            grid.bottomLeft.set(0.0, gridRefSize.y);
            model.bottomLeft.set(mxNN, myNN);

            final GridMapping gridToCsMapping =
                    MappingFactory.create(
                    grid.topLeft, grid.topRight, grid.bottomRight, grid.bottomLeft,
                    model.topLeft, model.topRight, model.bottomRight, model.bottomLeft);

            final CrsTransform cs;
            // With a base transform, the new transform is built on top of it; otherwise a
            // standalone transform labelled EPSG:NONE is returned.
            if (baseTr != null) {
                cs = new RasterCrsTransform(baseTr.getCode(), null, gridToCsMapping, imageSize, baseTr);
            } else {
                cs = new RasterCrsTransformSimple("EPSG:NONE", null, gridToCsMapping, imageSize);
            }
            return cs;
        }
        throw new GeoTiffFormatException("Invalid ModelTiepoint+ModelPixelScale projection: at least 2 scale " +
                "values are required!");
    }

    /**
     * Define a transform using the given grid to model transform.
     * @param rasterToModelTrns the parameters of the transform
     * @param gridRefSize       the reference size of the raster
     * @param imageSize         the input image size to apply to the transform
     * @param baseTr        the transform to apply on the built raster to
     * @return the new transform
     * @throws CrsException             if a failure occurred during the projection construction
     * @throws GeoTiffFormatException   if an invalid parameters array is given
     */
    private CrsTransform buildTransformModel(final double[] rasterToModelTrns,
            final TileIndex gridRefSize, final TileIndex imageSize, final CrsTransform baseTr)
                            throws CrsException, GeoTiffFormatException {
        if (rasterToModelTrns.length != 16) {
            throw new GeoTiffFormatException("Invalid ModelTransformation " +
                    "projection: found " + rasterToModelTrns.length + " transformation " +
                    "parameters instead of 16!");
        }

        // The grid is taken from gridRefSize. imageSize only goes to the built transform.
        final Corners grid = new Corners().setBounds(0.0, 0.0, gridRefSize.x, gridRefSize.y);

        final Corners model = new Corners();
        // The model points are computed on the same members, in the same order, as the grid points
        // passed to MappingFactory below, so each model point stays paired with its grid point.
        transformPoint(rasterToModelTrns, grid.topLeft, model.topLeft);
        transformPoint(rasterToModelTrns, grid.topRight, model.topRight);
        transformPoint(rasterToModelTrns, grid.bottomRight, model.bottomRight);
        transformPoint(rasterToModelTrns, grid.bottomLeft, model.bottomLeft);

        final GridMapping gridToCsMapping =
                MappingFactory.create(
                    grid.topLeft, grid.topRight, grid.bottomRight, grid.bottomLeft,
                    model.topLeft, model.topRight, model.bottomRight, model.bottomLeft);

        final CrsTransform cs;
        if (baseTr != null) {
            cs = new RasterCrsTransform(baseTr.getCode(), null, gridToCsMapping, imageSize, baseTr);
        } else {
            cs = new RasterCrsTransformSimple("EPSG:NONE", null, gridToCsMapping, imageSize);
        }
        return cs;
    }

    /**
     * Apply the transformation matrix to the source point
     * and store the transform in destCrsPt.
     * @param rasterToModelTrns transform matrix parameter
     * @param sourceGridPt      the source point
     * @param destCrsPt         the destination of the transform
     */
    private void transformPoint(final double[] rasterToModelTrns,
                                final ProjectedPoint sourceGridPt,
                                final ProjectedPoint destCrsPt){
        // The 16 values are a row-major 4x4 matrix applied to (x, y, 0, 1), so only the first two
        // rows matter. Indices 2 and 6, which would multiply z, are skipped. E.g. with [0]=2,
        // [1]=0 and [3]=500, grid x 100 gives model x 700.
        final double mx = rasterToModelTrns[0] * sourceGridPt.x +
                          rasterToModelTrns[1] * sourceGridPt.y +
                          rasterToModelTrns[3];

        final double my = rasterToModelTrns[4] * sourceGridPt.x +
                          rasterToModelTrns[5] * sourceGridPt.y +
                          rasterToModelTrns[7];
        destCrsPt.set(mx, my);
    }


}
