/*
 * Holds per-layer values that TileParamParser fills from a layer configuration and then completes
 * in buildLayer.
 */
package app.landmarks;

/**
 Map parameters computed from a layer configuration.
 */
public class MapParams
{
    /**
     * rotation receives the configured resolution. buildLayer also sets it from scale times
     * 0.00028 when scale is non-zero.
     */
    public double rotation = 0, scale = 0;
    public final Point origin = new Point(0, 0);
    public final Point offset = new Point(0, 0);
    public final Point scaleFactor = new Point(1, 1);
    public final Point extent = new Point(0, 0);
    public Crs image = null;
    /**
     * buildLayer divides by these sizes, so a zero size would give infinite scale factors.
     */
    public final Size tileSize = new Size(256, 256); // in pixels
    public final Rect2 clipRect = new Rect2(0, 0, 0, 0);
    public int precision = 3;
    public boolean isLocked = false;
    public boolean isVisible = false;
    public boolean isCached = false;
    public boolean isDirty = false;
    public boolean isTiled = false;
    public boolean isFlipped = false;
    public boolean isInverted = false;
    public boolean isTransparent = false;
    public boolean isFixed = false;
}
