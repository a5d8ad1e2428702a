package app.landmarks;

/**
 * The georeferencing tags of a GeoTIFF image, each null when the file lacks it.
 */
public class GeoTiffInfo {

    private final long[] geoKeyDirectory;
    private final double[] geoDoubleParams;
    private final String geoAsciiParams;
    private final double[] modelTransformation;
    private final double[] modelTiepoints;
    private final double[] modelPixelScale;

    /**
     * @param geoKeyDirectory     tag 34735, GeoKeyDirectoryTag
     * @param geoDoubleParams     tag 34736, GeoDoubleParamsTag
     * @param geoAsciiParams      tag 34737, GeoAsciiParamsTag ('|' ends each value)
     * @param modelTransformation tag 34264, ModelTransformationTag (4 x 4, row-major)
     * @param modelTiepoints      tag 33922, ModelTiepointTag (i, j, k, x, y, z per tie point)
     * @param modelPixelScale     tag 33550, ModelPixelScaleTag (sx, sy, sz)
     */
    public GeoTiffInfo(long[] geoKeyDirectory, double[] geoDoubleParams, String geoAsciiParams,
                       double[] modelTransformation, double[] modelTiepoints, double[] modelPixelScale) {
        this.geoKeyDirectory = geoKeyDirectory;
        this.geoDoubleParams = geoDoubleParams;
        this.geoAsciiParams = geoAsciiParams;
        this.modelTransformation = modelTransformation;
        this.modelTiepoints = modelTiepoints;
        this.modelPixelScale = modelPixelScale;
    }

    public long[] getGeoKeyDirectory() {
        return geoKeyDirectory;
    }

    public double[] getGeoDoubleParams() {
        return geoDoubleParams;
    }

    public String getGeoAsciiParams() {
        return geoAsciiParams;
    }

    public double[] getModelTransformation() {
        return modelTransformation;
    }

    public double[] getModelTiepoints() {
        return modelTiepoints;
    }

    public double[] getModelPixelScale() {
        return modelPixelScale;
    }
}
