/*
 * Builds a scrolling list of the map view's layers, one tappable row each, and shows it as a
 * screen view over the map. show pushes the view and registers the dialog on the selection's layer
 * and info events only when this instance is not already the shown one, then rebuilds the rows.
 * openMenu records the tapped layer, so selection queries answer with it. When the view leaves the
 * window, its listeners are removed again.
 */
package app.landmarks;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * The displayed map layers, top first, over the map (Back closes it). A tap on a layer opens its
 * menu: opacity, details and colour; menuOpening lets other parts add their items. The layer last
 * tapped is the selection's layer (and its map the selection's info), and the dialog answers the
 * selection's manager.
 */
public class LayerManagerDialog implements ScreenView, EventListener {

	private final ScreenUiController host;
	private final MapsSubmenu owner;
	private final Selection selection;
	private final LinearLayout rows;
	private final View view;
	/**
	 * The layer whose menu was opened last; null until a row is tapped, so selection queries
	 * answer null until then.
	 */
	private MapLayer selected;

	public LayerManagerDialog(ScreenUiController host, MapsSubmenu owner) {
		this.host = host;
		this.owner = owner;
		this.selection = owner.getSelection();
		final LinearLayout column = StyleProvider.get().createLinearLayout(host.getContext(), LinearLayout.VERTICAL);
		column.addView(StyleProvider.get().setPadding(StyleProvider.get().createTextView(host.getContext(),
				StyleIds.atk_framework_dialog_complex_title, Resources.getText(ResourceIds.maps_submenu_displayed_maps)), 16, 12, 16, 8));
		rows = StyleProvider.get().createLinearLayout(host.getContext(), LinearLayout.VERTICAL);
		column.addView(rows, LayoutConstants.PARAMS_FILL);
		view = StyleProvider.get().createScrollView(column);
		view.setBackgroundColor(0xFFFAFAFA);
		// Detaching happens when the dialog leaves the screen; removing the listeners here stops a
		// closed dialog from answering selection queries.
		view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
			@Override
			public void onViewAttachedToWindow(View v) {
			}

			@Override
			public void onViewDetachedFromWindow(View v) {
				selection.layer.removeListener(LayerManagerDialog.this);
				selection.info.removeListener(LayerManagerDialog.this);
				selection.manager.removeListener(LayerManagerDialog.this);
			}
		});
	}

	@Override
	public View getView() {
		return view;
	}

	/** Shows the layers, over the map unless it is there already. */
	public void show() {
		// Identity check: a second show on the shown dialog only rebuilds its rows, without
		// pushing it twice or adding listeners twice.
		if (host.findView(LayerManagerDialog.class) != this) {
			selection.layer.addListener(this);
			selection.info.addListener(this);
			host.pushView(this);
		}
		// Cleared first so that a repeated show replaces the rows instead of appending a second
		// copy.
		rows.removeAllViews();
		final ArrayList<MapLayer> layers = host.getMapView().getLayers();
		// Walks the map's list from its end, so the last layer comes first: layers [A, B, C] give
		// rows C, B, A.
		for (int i = layers.size() - 1; i >= 0; i--) {
			final MapLayer layer = layers.get(i);
			final TextView row = StyleProvider.get().createTextView(host.getContext(), StyleIds.atk_framework_dialog_complex_description, layer.getName());
			StyleProvider.get().setSelectablePadding(row, 16, 12, 16, 12);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openMenu(layer);
				}
			});
			rows.addView(row, LayoutConstants.PARAMS_FILL);
		}
	}

	/** The layer's menu. */
	void openMenu(final MapLayer layer) {
		// Set before the menu is built, so listeners of menuOpening that query the selection
		// already see this layer.
		selected = layer;
		final BaseMenuView menu = new BaseMenuView(host.getContext());
		menu.addItem(ResourceIds.maps_context_menu_opacity, Resources.getText(ResourceIds.maps_context_menu_opacity), DrawableIds.app_action_opacity_24,
				new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						owner.openLayer(layer, false);
					}
				});
		menu.addItem(ResourceIds.core_button_details, Resources.getText(ResourceIds.core_button_details), DrawableIds.app_action_details_view_24,
				new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						owner.openLayerInfo(layer);
					}
				});
		menu.addItem(ResourceIds.core_button_edit_color, Resources.getText(ResourceIds.core_button_edit_color), DrawableIds.app_action_color_24,
				new ClickListener() {
					@Override
					public void onClick_UIT(Object source, int id) {
						owner.editLayerColor(layer);
					}
				});
		// Fired after the three built-in items, so items other parts add follow opacity, details
		// and colour.
		EventRegistry.fire(selection.menuOpening, menu, layer);
		menu.show(layer.getName());
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		if (key == selection.layer) {
			data.setResult(selected);
		} else if (key == selection.info) {
			// Null when no layer has been tapped yet.
			data.setResult(selected != null ? selected.getInfo() : null);
		} else if (key == selection.manager) {
			data.setResult(this);
		}
	}
}
