/*
 * Holds the settings a map file gives one of its sources, tied to the file's MapConfig and the
 * source's id, both fixed when the node is built. Every other setting starts at a default and is
 * filled in through setters and the one-way mark methods, which can set a flag but never clear it.
 * Only some settings have getters, and getName falls back to the id when no name was set.
 */
package app.landmarks;

/**
 * A source of a map file: a tile layer or a composite of tile layers, with the settings the file
 * gives it.
 */
public abstract class ConfigNode {

    private final MapConfig config;
    private final String id;
    private String name;
    private String description;
    private String copyright;
    private String dataSource;
    /**
     * Stays LayerType.NONE until setType is called.
     */
    private int type = LayerType.NONE;
    /**
     * isOutline is true only while this is OutlineType.OUTLINE, so the NONE default reads as
     * false.
     */
    private OutlineType outline = OutlineType.NONE;
    private GeodesicPoint defaultLocation;
    /**
     * Set only by markAsLayer, and nothing here turns it back to false; hd and deprecated work the
     * same way through markHd and markDeprecated.
     */
    private boolean layer;
    private boolean hd;
    private boolean deprecated;
    private boolean allowExport;
    private boolean allowBulkDownload;
    private boolean fillWithPreviousLevels;
    private String previewLocation;
    private String previewUrl;
    /**
     * Starts fully opaque, so a source whose file gives no opacity keeps 255.
     */
    private int opacity = 255;
    private String blending;
    private int logo;
    /**
     * Stays -1 until setUnderscales stores a value, as overscales does until setOverscales.
     */
    private int underscales = -1;
    private int overscales = -1;

    /**
     * Subclasses such as CompositeLayer pass in config and id here, and neither can change
     * afterwards.
     */
    protected ConfigNode(MapConfig config, String id) {
        this.config = config;
        this.id = id;
    }

    public MapConfig getConfig() {
        return config;
    }

    /** The node that holds the source's settings: the source itself. */
    public ConfigNode getNode() {
        return this;
    }

    public String getId() {
        return id;
    }

    /** The name the file gives, else the id. */
    public String getName() {
        return name != null ? name : id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCopyright() {
        return copyright;
    }

    public boolean isLayer() {
        return layer;
    }

    public boolean isOutline() {
        return outline == OutlineType.OUTLINE;
    }

    public GeodesicPoint getDefaultLocation() {
        return defaultLocation;
    }

    public void setCopyright(String copyright) {
        this.copyright = copyright;
    }

    public void setDataSource(String dataSource) {
        this.dataSource = dataSource;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOutline(OutlineType outline) {
        this.outline = outline;
    }

    public void setDefaultLocation(GeodesicPoint defaultLocation) {
        this.defaultLocation = defaultLocation;
    }

    public void markAsLayer() {
        this.layer = true;
    }

    public void markHd() {
        this.hd = true;
    }

    public void markDeprecated() {
        this.deprecated = true;
    }

    public void setAllowExport(boolean allowExport) {
        this.allowExport = allowExport;
    }

    public void setAllowBulkDownload(boolean allowBulkDownload) {
        this.allowBulkDownload = allowBulkDownload;
    }

    public void setFillWithPreviousLevels(boolean fillWithPreviousLevels) {
        this.fillWithPreviousLevels = fillWithPreviousLevels;
    }

    public void setPreviewLocation(String previewLocation) {
        this.previewLocation = previewLocation;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    /** 0 (transparent) to 255 (opaque). */
    public void setOpacity(int opacity) {
        // Stored as given, with no clamping to the 0 to 255 range.
        this.opacity = opacity;
    }

    public void setBlending(String blending) {
        this.blending = blending;
    }

    public void setLogo(int logo) {
        this.logo = logo;
    }

    public void setUnderscales(int underscales) {
        this.underscales = underscales;
    }

    public void setOverscales(int overscales) {
        this.overscales = overscales;
    }
}
