package app.landmarks;

/**
 * A projected coordinate system assembled from parts: a projection method with its parameters (by
 * their WKT names), a geodetic base system and the unit of the grid coordinates.
 */
public class ProjectedCrs implements Crs {

    private final String code;
    private final String name;
    private final Attributes parameters = new Attributes();
    private String projectionCode;
    private String method;
    private GeodeticCrs base;
    private LinearUnit linearUnit = Units.METRE;

    public ProjectedCrs(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public static ProjectedCrs create(String code, String name) {
        return new ProjectedCrs(code, name);
    }

    /**
     * Sets the EPSG code of the projection (the coordinate operation). The UTM zones (16001-16060
     * north, 16101-16160 south) give their method and parameters; other codes are only kept.
     */
    public void setProjectionCode(String projectionCode) {
        this.projectionCode = projectionCode;
        final int number;
        try {
            number = Integer.parseInt(projectionCode.substring(projectionCode.indexOf(':') + 1));
        } catch (NumberFormatException e) {
            return;
        }
        final int zone = number % 100;
        final boolean south = number / 100 == 161;
        if ((number / 100 == 160 || south) && zone >= 1 && zone <= 60) {
            method = "EPSG:9807";
            parameters.put("central_meridian", zone * 6.0 - 183.0);
            parameters.put("latitude_of_origin", 0.0);
            parameters.put("scale_factor", 0.9996);
            parameters.put("false_easting", 500000.0);
            parameters.put("false_northing", south ? 10000000.0 : 0.0);
        }
    }

    /** The projection parameters by WKT name ("central_meridian", "false_easting", ...). */
    public Attributes getParameters() {
        return parameters;
    }

    /** @param method the method's code ("EPSG:9807") or name, as ProjectionFactory takes it. */
    public void setMethod(String method) {
        this.method = method;
    }

    /** The projection method, or null when none is set. */
    public String getMethod() {
        return method;
    }

    public void setBase(GeodeticCrs base) {
        this.base = base;
    }

    /** @param linearUnit the unit of the grid coordinates and of the false easting and northing. */
    public void setLinearUnit(LinearUnit linearUnit) {
        this.linearUnit = linearUnit;
    }

    public LinearUnit getLinearUnit() {
        return linearUnit;
    }

    /**
     * Builds the projection on the base system's datum (WGS84 without a base), with its shift to
     * WGS84, taking coordinates in the linear unit.
     * @throws UnsupportedCrsException for a method that ProjectionFactory does not know.
     */
    @Override
    public CrsTransform getTransform() {
        final GeodeticCrs geo = base != null ? base : new GeodeticCrs(Datums.WGS84, null);
        final ProjectionDatum pdatum = new ProjectionDatum();
        for (String key : parameters.getKeys()) {
            pdatum.setParameter(key, parameters.getDouble(key, 0.0));
        }
        final double factor = Geodesy.unitOrMetre(linearUnit).getFactor();
        pdatum.falseEasting *= factor;
        pdatum.falseNorthing *= factor;
        final Projection2 projection = ProjectionFactory.createProjection(method, name, code, geo.getDatum(), pdatum);
        if (projection == null) {
            throw new UnsupportedCrsException("unknown projection method '" + method + "'");
        }
        final CrsTransform tr = geo.getDatumTransform() == null ? projection
                : new TransformedProjection(projection, geo.getDatumTransform());
        return factor == 1.0 ? tr : RasterTransform.transform(tr, 1.0 / factor, 1.0 / factor, 0.0, 0.0);
    }
}
