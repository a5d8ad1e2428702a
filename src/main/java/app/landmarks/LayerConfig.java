package app.landmarks;

import java.net.Proxy;
import java.util.ArrayList;

/**
 * The raw values of one level block of a map source file, as TileSourceHandler collects them and
 * TileParamParser compiles them for each zoom level.
 */
public class LayerConfig {

    /** The zooms: single numbers and "from-to" ranges separated by commas, e.g. "0-3,5". */
    public String levels;

    public String projectionCode;
    public String projectionDef;
    public String projectionName;
    public String projectionGeoid;
    /** Metres per pixel; with projectionSet, replaces the computed web-tile scale. */
    public String resolution;
    public String scaleDenominator;
    public String factorX, factorY;
    /** True once a resolution, scale denominator or factor is given. */
    public boolean projectionSet = false;
    public String trueOriginX, trueOriginY;
    public String falseOriginX, falseOriginY;
    public String offsetX, offsetY;
    /** "left,top,right,bottom" tile indexes. */
    public String tilesBounds;
    public String tileSizeX, tileSizeY;
    public String precision;

    public String maxThreads;
    public String updateDelay;
    public String keyUrl;
    public String userAgent;
    public String ignoreErrors;
    public Proxy proxy;
    public boolean chinaOffset = false;
    public boolean insecure = false;
    public boolean hasBlankTiles = false;
    public boolean ignoreAxisOrientation = false;
    public String[] editColors;
    public String[] eraseColors;

    /** The tile URL patterns, one per server element. */
    public ArrayList urlPatterns;
    public ArrayList serverUrls;
    public ArrayList userAgents;
    public ArrayList headers;
    public ArrayList layerNames;

    /** The URL patterns, created when first asked for. */
    public ArrayList servers() {
        if (urlPatterns == null) urlPatterns = new ArrayList();
        return urlPatterns;
    }

    /** Raw "Name: value" request header lines. */
    public ArrayList headers() {
        if (headers == null) headers = new ArrayList();
        return headers;
    }

    public ArrayList layerNames() {
        if (layerNames == null) layerNames = new ArrayList();
        return layerNames;
    }
}
