package app.landmarks;

import java.net.Proxy;
import java.util.ArrayList;

/**
 * One zoom level of a tile layer: its coordinate system (tile x, y to WGS84), the tile size and
 * the clip rectangle of valid tiles, the URL template with its patterns, and how tiles are fetched.
 */
public class TileLayerBuilder {

    private final int zoom;
    private final UrlTemplate template;
    private final ArrayList<String> urlPatterns = new ArrayList<>();
    private final ArrayList<String> servers = new ArrayList<>();
    private final ArrayList<String> headers = new ArrayList<>();
    private Crs crs;
    private int tileWidth = 256, tileHeight = 256;
    private Rect2 clipRect = new Rect2(0, 0, 0, 0);
    private int precision;
    private String ignoreErrors;
    private Proxy proxy;
    private String keyUrl;
    private boolean insecure;
    private boolean hasBlankTiles;
    private String userAgent;
    private String updateDelay;
    private boolean chinaOffset;
    private int[] editColor;
    private int[] eraseColor;

    public TileLayerBuilder(int zoom, UrlTemplate template) {
        this.zoom = zoom;
        this.template = template;
    }

    public int getZoom() {
        return zoom;
    }

    public UrlTemplate getTemplate() {
        return template;
    }

    public ArrayList<String> getUrlPatterns() {
        return urlPatterns;
    }

    public Crs getCrs() {
        return crs;
    }

    public Rect2 getClipRect() {
        return clipRect;
    }

    /** HTTP codes (comma separated) or "*": error answers that give an empty tile. */
    public String getIgnoreErrors() {
        return ignoreErrors;
    }

    public Proxy getProxy() {
        return proxy;
    }

    /** A blank answer (nothing to decode) is an empty tile, not a failure. */
    public boolean hasBlankTiles() {
        return hasBlankTiles;
    }

    public String getUserAgent() {
        return userAgent;
    }

    /** How long a cached tile stays current: a number with s, m, h or d (seconds when bare). */
    public String getUpdateDelay() {
        return updateDelay;
    }

    /** Raw "Name: value" request header lines. */
    public ArrayList<String> getHeaders() {
        return headers;
    }

    public void setCrs(Crs crs) {
        this.crs = crs;
    }

    public void setIgnoreErrors(String ignoreErrors) {
        this.ignoreErrors = ignoreErrors;
    }

    public void setTileSize(int width, int height) {
        this.tileWidth = width;
        this.tileHeight = height;
    }

    public void setClipRect(int left, int top, int right, int bottom) {
        this.clipRect = new Rect2(left, top, right, bottom);
    }

    public void setPrecision(int precision) {
        this.precision = precision;
    }

    public void setProxy(Proxy proxy) {
        this.proxy = proxy;
    }

    public void setKeyUrl(String keyUrl) {
        this.keyUrl = keyUrl;
    }

    public void setInsecure(boolean insecure) {
        this.insecure = insecure;
    }

    public void setHasBlankTiles(boolean hasBlankTiles) {
        this.hasBlankTiles = hasBlankTiles;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }

    public void setUpdateDelay(String updateDelay) {
        this.updateDelay = updateDelay;
    }

    public void setChinaOffset(boolean chinaOffset) {
        this.chinaOffset = chinaOffset;
    }

    public void setEditColor(int[] editColor) {
        this.editColor = editColor;
    }

    public void setEraseColor(int[] eraseColor) {
        this.eraseColor = eraseColor;
    }

    public void addUrlPattern(String pattern) {
        urlPatterns.add(pattern);
    }

    public void addServer(String server) {
        servers.add(server);
    }

    /** Adds raw "Name: value" request header lines. */
    public void addHeaders(ArrayList lines) {
        headers.addAll(lines);
    }
}
