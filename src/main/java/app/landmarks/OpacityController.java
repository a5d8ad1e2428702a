package app.landmarks;

import java.util.ArrayList;

/**
 * Handles layer visibility and opacity actions for the maps submenu.
 *
 */
public class OpacityController {
    /** Whether to open the layer dialog for maps added as layers */
    private static final boolean showForMapsAsLayer =
            AppServices.settings.getBoolean("maps.displayer.opacity.show_for_maps_as_layer", true);

    /** Whether to open the layer dialog for layers */
    private static final boolean showForLayers =
            AppServices.settings.getBoolean("maps.displayer.opacity.show_for_layers", false);

    /** Parent menu */
    private final MapsSubmenu owner;

    /** Map controller */
    final MapController map;

    /**
     * Creates an opacity controller.
     *
     * @param owner parent menu
     * @param map map controller
     */
    public OpacityController(MapsSubmenu owner, MapController map) {
        this.owner = owner;
        this.map = map;
    }

    /**
     * Creates an opacity adjustment action.
     *
     * @param location location to adjust opacity for
     * @return opacity adjustment action
     */
    public BackgroundTask opacityAction(GeoPoint location) {
        return opacityActionFor(location, null);
    }

    /**
     * Creates an opacity adjustment action with dependencies.
     *
     * @param location location to adjust opacity for
     * @param dependency task that must complete first
     * @return opacity adjustment action or dependency
     */
    public BackgroundTask opacityActionFor(GeoPoint location,
                                      BackgroundTask dependency) {
        return location != null
                ? new ResetOpacityAction(this, this, dependency, location)
                : dependency;
    }

    /**
     * Creates an action to reset opacity.
     *
     * @return reset opacity action
     */
    public BackgroundTask resetOpacityAction() {
        return applyCurrentOpacity(null);
    }

    /**
     * Creates an action to apply current opacity.
     *
     * @param dependency task that must complete first
     * @return apply opacity action
     */
    public BackgroundTask applyCurrentOpacity(BackgroundTask dependency) {
        double scale = map.getScale(map.getLocation());
        return new ApplyOpacityAction(this, this, dependency, scale);
    }

    /**
     * Applies current opacity unless flag 1 is set.
     *
     * @param flags layer flags
     * @param dependency task that must complete first
     * @return opacity adjustment action or dependency
     */
    public BackgroundTask applyIfUnset(int flags, BackgroundTask dependency) {
        return Bits.hasFlag(flags, 1)
                ? dependency
                : applyCurrentOpacity(dependency);
    }

    /**
     * Applies a specific opacity value.
     *
     * @param scale opacity scale value
     * @return apply opacity action
     */
    public BackgroundTask applyOpacity(double scale) {
        return applyOpacity(scale, null);
    }

    /**
     * Applies a specific opacity value with dependency.
     *
     * @param scale opacity scale
     * @param dependency task that must complete first
     * @return apply opacity action
     */
    public BackgroundTask applyOpacity(double scale,
                                  BackgroundTask dependency) {
        return new SetLayerOpacityAction(this, this, dependency, scale);
    }

    /**
     * Confirms outbound opacity change.
     *
     * @param context view context
     * @param layer layer information
     * @param flags layer flags
     * @param callback callback for result
     * @param dependency task that must complete first
     */
    public void confirmOutbound(HostContext context,
                                LayerInfo layer, int flags,
                                OpacityResultCallback callback,
                                BackgroundTask dependency) {
        if (layer.isOutline() && !layer.isSameSource(map.getSource())) {
            OutboundConfirmListener listener =
                    new OutboundConfirmListener(this, this,
                            callback, layer, dependency);

            DialogFactory.showInformation(context,
                    Resources.getString(
                            ResourceIds.maps_confirm_outbound_title),
                    Resources.getString(
                            ResourceIds.maps_confirm_outbound_desc)
                            + "\n\n" + Resources.getString(
                            ResourceIds.maps_confirm_outbound_desc_slide),
                    ResourceIds.core_button_yes,
                    ResourceIds.core_button_no,
                    ResourceIds.core_button_cancel,
                    listener);
        } else {
            callback.onResult(dependency);
        }
    }

    /**
     * Opens the layer dialog when flags and settings allow it.
     *
     * @param layer map layer
     * @param flags layer flags
     */
    void applyLayerOpacity(MapLayer layer, int flags) {
        boolean show = Bits.hasFlag(flags, 1);
        boolean report = Bits.hasFlag(flags, 2);

        // Open the layer dialog if enabled for this kind of layer
        if (show && !report
                && ((layer.getInfo().isLayer() && showForLayers)
                || (!layer.getInfo().isLayer() && showForMapsAsLayer))) {
            MapLayer slide = map.findLayer(layer.getInfo());
            if (slide != null) {
                owner.openLayer(slide, true);
            }
        }
    }

    /**
     * Shows a layer.
     *
     * @param layer map layer to show
     * @param flags layer flags
     * @param dependency task that must complete first
     */
    public void showLayer(MapLayer layer, int flags,
                          BackgroundTask dependency) {
        map.showLayer(layer, flags, dependency);
        AppServices.settings.commit("");
    }

    /**
     * Hides a layer.
     *
     * @param layer map layer to hide
     * @param flags layer flags
     * @param dependency task that must complete first
     */
    public void hideLayer(MapLayer layer, int flags,
                          BackgroundTask dependency) {
        LayerVisibilityAction action = new LayerVisibilityAction(
                this, this, dependency, layer, flags);
        map.hideLayer(layer, flags, action);
        AppServices.settings.commit("");
    }

    /**
     * Shows multiple layers.
     *
     * @param layers list of layers to show
     * @param flags layer flags
     * @param dependency task that must complete first
     */
    public void showLayers(ArrayList layers, int flags,
                           BackgroundTask dependency) {
        map.showLayers(layers, flags, dependency);
        AppServices.settings.commit("");
    }

    /**
     * Hides multiple layers.
     *
     * @param layers list of layers to hide
     * @param flags layer flags
     * @param dependency task that must complete first
     */
    public void hideLayers(ArrayList layers, int flags,
                           BackgroundTask dependency) {
        if (Bits.hasFlag(flags, 1)) {
            LayerListVisibilityAction action = new LayerListVisibilityAction(
                    this, this, dependency, layers, flags);
            map.hideLayers(layers, flags, action);
        } else {
            map.hideLayers(layers, flags, dependency);
        }

        AppServices.settings.commit("");
    }
}
