/*
 * Exports the visible map to a JPEG file. print first checks for layers that cannot be printed
 * under the limitations flag, then opens PrintOptionsDialog with options read from the stored
 * preferences. When the user confirms, PrintOptionsListener calls generateImage. generateImage
 * saves the chosen options back, gathers the painter descriptions and renders the map into a
 * uniquely named file in the output folder.
 */
package app.landmarks;

import java.io.File;
import java.util.ArrayList;

public class MapPrinter {
	private final FeatureRegistry services;
	private final HostContext context;
	private final ScreenUiController mapHost;
	private final BackupMetadata settings;

	public MapPrinter(HostContext context, ScreenUiController mapHost, FeatureRegistry services) {
		this.services = services;
		this.context = context;
		this.mapHost = mapHost;
		settings = mapHost.getActivity().getSettings().getPreferences();
	}

	public void print() {
		// When unprintable layers were reported, no options dialog opens.
		if (warnDisabledFeatures(context, mapHost.getMapView().getLayers())) {
			return;
		}

		mapHost.getMapView().getViewState().setFactor(0f);
		showPrintOptions(context, mapHost.getMapView());
	}

	private void showPrintOptions(HostContext activity, final MapController mapState) {
		final PrintOptionsListener listener = new PrintOptionsListener(this, this, mapState);
		final float scale = mapState.getViewState().getScale();
		// The WGS84 grid option is offered only when the scale is NaN or exactly zero.
		final boolean showWgs84Option = Float.isNaN(scale) || scale == 0;

		final PrintOptionsDialog options = new PrintOptionsDialog(activity.getContext(),
				listener, showWgs84Option);
		// Each option defaults to true when it was never stored, so on first use every box is
		// ticked.
		options.setScaleValue(settings.getBoolean("PrntMp_Scl_V", true));
		options.setScaleBar(settings.getBoolean("PrntMp_Scl_B", true));
		options.setWgs84(settings.getBoolean("PrntMp_Grds", true));
		options.show();
	}

	void generateImage(final MapController mapState,
			final PrintOptionsDialog options) {
		// Switches the map to scheme 1 while rendering and keeps the previous scheme to restore
		// afterwards. Because the catch takes any Throwable, that restore runs whether rendering
		// succeeds or fails.
		final int oldScheme = mapState.setScheme(1);

		try {
			// The folder path is joined to the file name with no separator added, so it must
			// already end with one.
			final File toFile = new File(AppSettings.outputFolder.getPath()
					+ FileUtils.uniqueName("map", options.getOutputSize())
					+ ".jpg");

			final boolean printScaleValue = options.isScaleValueChecked();
			final boolean printScaleBar = options.isScaleBarChecked();
			final boolean printGrids = options.isWgs84Checked();

			settings.putBoolean("PrntMp_Scl_V", printScaleValue);
			settings.putBoolean("PrntMp_Scl_B", printScaleBar);
			// The grid choice is stored only when that box was shown; otherwise the saved
			// preference keeps its earlier value.
			if (options.hasWgs84Option()) {
				settings.putBoolean("PrntMp_Grds", printGrids);
			}

			// try to get current map painter descriptions:
			String mapPrimaryPanner = null;
			String mapSecondaryPanner = null;

			// Descriptions are looked up only when the renderer supports them; a missing service
			// or painter leaves the matching description null.
			if (MapImageRenderer.painterInfoSupported) {
				MapPainterService painterService = services.find(MapPainterService.class);
				if (painterService != null) {
					MapPainter mapPanner = painterService.getPrimaryPainter();
					if (mapPanner != null) {
						mapPrimaryPanner = mapPanner.getDescription();
					}

					MapPainter mapOverlay = painterService.getSecondaryPainter();
					if (mapOverlay != null) {
						mapSecondaryPanner = mapOverlay.getDescription();
					}
				}
			}

			final MapImageRenderer render = new MapImageRenderer(
					mapState,
					options.getOutputSize(),
					printGrids,
					printScaleValue,
					printScaleBar,
					mapPrimaryPanner,
					mapSecondaryPanner);

			render.renderTo(
					mapState.getSurface(),
					toFile,
					Resources.getString(ResourceIds.core_submenu_print_map));
		}
		catch (Throwable t) {
			Log.error(this, t, "_doGenerateImage_UIT");
		}

		mapState.setScheme(oldScheme);
	}

	private boolean warnDisabledFeatures(HostContext activity, ArrayList features) {
		// The check runs only when this flag is set; without it every layer goes to the printer.
		if (AppSettings.flags.contains("Core.GoogleMapsLimitations")) {
			String missingFeatures = "";
			for (MapLayer feature : (ArrayList<MapLayer>) features) {
				if (!feature.getInfo().isPrintable()) {
					// Names are joined one per line; two unprintable layers named A and B give
					// "A\nB\n", and any non-empty result blocks printing.
					missingFeatures += feature.getInfo().getName() + "\n";
				}
			}

			if (missingFeatures.length() > 0) {
				DialogFactory.showInformation(activity, Resources
						.getString(ResourceIds.core_submenu_print_map), Resources
						.getString(ResourceIds.canvas_feature_disabled), missingFeatures);
				// True tells print to stop before opening the options dialog.
				return true;
			}
		}

		return false;
	}
}
