package app.landmarks;

/**
 * Manages display settings and state for the maps submenu.
 * <p>
 * Tracks whether scale, scale bar, and layer names should be displayed
 * on the map, and provides methods to persist these settings.
 *
 */
public class MapsDisplaySettings {
    /** Whether to show scale value */
    private boolean showScale = true;

    /** Whether to show scale bar */
    private boolean showScaleBar = true;

    /** Whether to show layer name */
    private boolean showName = false;

    public boolean isShowScale() {
        return showScale;
    }

    public void setShowScale(boolean showScale) {
        this.showScale = showScale;
    }

    public boolean isShowScaleBar() {
        return showScaleBar;
    }

    public void setShowScaleBar(boolean showScaleBar) {
        this.showScaleBar = showScaleBar;
    }

    public boolean isShowName() {
        return showName;
    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }

    /**
     * Reads display settings from persistent storage.
     *
     * @param data settings attributes to read from
     */
    public void readSettings(Attributes data) {
        showName = data.getBoolean("Maps_Disp_Nme", showName);
        showScale = data.getBoolean("Maps_Disp_Scl", showScale);
        showScaleBar = data.getBoolean("Maps_Disp_Scb", showScaleBar);
    }

    /**
     * Writes display settings to persistent storage.
     *
     * @param data settings attributes to write to
     */
    public void writeSettings(Attributes data) {
        data.putBoolean("Maps_Disp_Nme", showName);
        data.putBoolean("Maps_Disp_Scl", showScale);
        data.putBoolean("Maps_Disp_Scb", showScaleBar);
    }
}
