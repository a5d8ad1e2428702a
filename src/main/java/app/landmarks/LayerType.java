/*
 * Maps layer type names to the integer codes stored on layers; the parser uses it for both the
 * type attribute and the type element.
 */
package app.landmarks;

public class LayerType {
    
    public static final int NONE = 0;
    public static final int TOPOGRAPHICAL = 9;
    public static final int AERONAUTICAL = 1;
    public static final int NAUTICAL = 6;
    public static final int ROADS = 7;
    public static final int SATELLITE = 8;
    public static final int HYBRID = 5;
    public static final int CONTOURS = 2;
    public static final int HILLSHADE = 3;
    public static final int HISTORICAL = 4;
    
    /**
     * Matching ignores case, so "Satellite" gives SATELLITE (8) and "histo" gives HISTORICAL. A
     * null or unrecognised name matches no branch and returns NONE (0), because equalsIgnoreCase
     * on a literal returns false for null.
     */
    public static final int typeFromName(String name) {
        if ("TOPO".equalsIgnoreCase(name) || "topographical".equalsIgnoreCase(name) || "topo".equalsIgnoreCase(name)) return TOPOGRAPHICAL;
        if ("AERO".equalsIgnoreCase(name) || "aeronautical".equalsIgnoreCase(name) || "aero".equalsIgnoreCase(name)) return AERONAUTICAL;
        if ("NAUT".equalsIgnoreCase(name) || "nautical".equalsIgnoreCase(name)) return NAUTICAL;
        if ("ROAD".equalsIgnoreCase(name) || "roads".equalsIgnoreCase(name)) return ROADS;
        if ("SATE".equalsIgnoreCase(name) || "satellite".equalsIgnoreCase(name)) return SATELLITE;
        if ("HYBR".equalsIgnoreCase(name) || "hybrid".equalsIgnoreCase(name)) return HYBRID;
        if ("CONT".equalsIgnoreCase(name) || "contours".equalsIgnoreCase(name)) return CONTOURS;
        if ("HILL".equalsIgnoreCase(name) || "hillshade".equalsIgnoreCase(name)) return HILLSHADE;
        if ("HIST".equalsIgnoreCase(name) || "historical".equalsIgnoreCase(name) || "histo".equalsIgnoreCase(name)) return HISTORICAL;
        return NONE;}

}
