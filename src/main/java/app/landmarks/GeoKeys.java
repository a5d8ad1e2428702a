package app.landmarks;

/**
 * The GeoTIFF GeoKeys: their ids as attribute keys, their names and readable values.
 */
public final class GeoKeys {

    private static final int[] IDS = {
        1024, 1025, 1026, 2048, 2049, 2050, 2051, 2052, 2053, 2054, 2055, 2056, 2057, 2058, 2059, 2060, 2061, 2062,
        3072, 3073, 3074, 3075, 3076, 3077, 3078, 3079, 3080, 3081, 3082, 3083, 3084, 3085, 3086, 3087, 3088, 3089,
        3090, 3091, 3092, 3093, 3094, 3095, 4096, 4097, 4098, 4099,
    };

    private static final String[] NAMES = {
        "GTModelTypeGeoKey", "GTRasterTypeGeoKey", "GTCitationGeoKey", "GeographicTypeGeoKey", "GeogCitationGeoKey",
        "GeogGeodeticDatumGeoKey", "GeogPrimeMeridianGeoKey", "GeogLinearUnitsGeoKey", "GeogLinearUnitSizeGeoKey",
        "GeogAngularUnitsGeoKey", "GeogAngularUnitSizeGeoKey", "GeogEllipsoidGeoKey", "GeogSemiMajorAxisGeoKey",
        "GeogSemiMinorAxisGeoKey", "GeogInvFlatteningGeoKey", "GeogAzimuthUnitsGeoKey", "GeogPrimeMeridianLongGeoKey",
        "GeogTOWGS84GeoKey", "ProjectedCSTypeGeoKey", "PCSCitationGeoKey", "ProjectionGeoKey", "ProjCoordTransGeoKey",
        "ProjLinearUnitsGeoKey", "ProjLinearUnitSizeGeoKey", "ProjStdParallel1GeoKey", "ProjStdParallel2GeoKey",
        "ProjNatOriginLongGeoKey", "ProjNatOriginLatGeoKey", "ProjFalseEastingGeoKey", "ProjFalseNorthingGeoKey",
        "ProjFalseOriginLongGeoKey", "ProjFalseOriginLatGeoKey", "ProjFalseOriginEastingGeoKey",
        "ProjFalseOriginNorthingGeoKey", "ProjCenterLongGeoKey", "ProjCenterLatGeoKey", "ProjCenterEastingGeoKey",
        "ProjCenterNorthingGeoKey", "ProjScaleAtNatOriginGeoKey", "ProjScaleAtCenterGeoKey", "ProjAzimuthAngleGeoKey",
        "ProjStraightVertPoleLongGeoKey", "VerticalCSTypeGeoKey", "VerticalCitationGeoKey", "VerticalDatumGeoKey",
        "VerticalUnitsGeoKey",
    };

    /** The keys whose value is an EPSG code. */
    private static final int[] CODE_KEYS = {2048, 2050, 2052, 2054, 2056, 2060, 3072, 3074, 3076, 4096, 4098, 4099};

    private GeoKeys() {
    }

    /** The attribute key under which the GeoKey's value is kept. */
    public static String key(int id) {
        return Integer.toString(id);
    }

    /** The GeoKey's name, "GeoKey" and the id for an unknown one. */
    public static String name(int id) {
        for (int i = 0; i < IDS.length; i++) {
            if (IDS[i] == id) return NAMES[i];
        }
        return "GeoKey" + id;
    }

    /** The value as read: model and raster types by name, codes as "EPSG:n", 32767 as user-defined. */
    public static String label(int id, String value) {
        if ("32767".equals(value)) return "user-defined";
        if (id == 1024 && "1".equals(value)) return "ModelTypeProjected";
        if (id == 1024 && "2".equals(value)) return "ModelTypeGeographic";
        if (id == 1024 && "3".equals(value)) return "ModelTypeGeocentric";
        if (id == 1025 && "1".equals(value)) return "RasterPixelIsArea";
        if (id == 1025 && "2".equals(value)) return "RasterPixelIsPoint";
        for (int code : CODE_KEYS) {
            if (code == id) return "EPSG:" + value;
        }
        return value;
    }
}
