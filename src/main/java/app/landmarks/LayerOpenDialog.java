/*
 * Lets the user set a layer's opacity in percent, converting to and from the layer's 0 to 255
 * scale and redrawing the layer on each slider change.
 */
package app.landmarks;

/**
 * The opacity of a displayed map layer: a slider from 0 to 100 %, each change drawn at once.
 */
public class LayerOpenDialog extends BaseDialog implements SliderListener {

	private final MapLayer layer;
	private final SliderView slider;

	public LayerOpenDialog(ScreenUiController screen, MapLayer layer) {
		super(screen);
		this.layer = layer;
		initButtons();
		setIcon(DrawableIds.app_action_opacity_24);
		setTitle(ResourceIds.maps_context_menu_opacity, layer.getName());
		addButton(DrawableIds.app_action_accept_24, ResourceIds.core_button_close);
		slider = new SliderView(getContext());
		slider.setMaxValue(100);
		// Opacity 128 gives 128 * 100 / 255 = 50.2, rounded to 50 %.
		slider.setCurrentProgress_UIT(MathUtil.round(layer.getOpacity() * 100 / 255.0));
		slider.setCurrentText_UIT(MathUtil.round(layer.getOpacity() * 100 / 255.0) + " %");
		slider.setProgressListener(this);
		setContent_UIT(StyleProvider.get().setPadding(slider, 14, 8, 14, 8));
	}

	@Override
	public void onProgressChanged_UIT(SliderView bar, int progress, boolean fromUser) {
		bar.setCurrentText_UIT(progress + " %");
		// Back to the 0 to 255 scale: 50 % gives 127.5 before rounding.
		layer.setOpacity(MathUtil.round(progress * 255 / 100.0));
		screen.getMapView().updateLayer(layer);
	}
}
