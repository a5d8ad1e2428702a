/*
 * Options dialog with boxes for the scale value, the scale bar and, only when asked for, the WGS84
 * grid, followed by a line giving the render DPI. The setters return the dialog so calls can be
 * chained.
 */
package app.landmarks;

import android.content.Context;

public class PrintOptionsDialog extends OptionsDialogBase {
	final LabeledCheckBox scaleValueOption;
	final LabeledCheckBox scaleBarOption;
	final LabeledCheckBox wgs84Option;

	public PrintOptionsDialog(Context context, ClickListener callback,
			boolean showWgs84Option) {
		super(context, ResourceIds.core_submenu_print_map, 0, callback);

		content.addSpacer();
		content.addHeader(ResourceIds.core_submenu_title_options);
		scaleValueOption = content
				.addCheckBox(ResourceIds.maps_submenu_display_scale_value);
		scaleBarOption = content
				.addCheckBox(ResourceIds.maps_submenu_display_scale_bar);
		// Null when the grid option is not offered; hasWgs84Option tells callers which case
		// applies, and setWgs84 skips a missing box.
		wgs84Option = showWgs84Option ? content
				.addCheckBox(ResourceIds.settings_display_location_wgs84_degree) : null;

		content.addSpacer();
		// The DPI comes from MapImageRenderer.dpi, so the text always matches the renderer's
		// setting.
		content.addText(Resources.getString(ResourceIds.core_submenu_print_map)
				+ " @ "
				+ Float.toString(MapImageRenderer.dpi)
				+ " DPI");
	}

	public boolean hasWgs84Option() {
		return wgs84Option != null;
	}

	public PrintOptionsDialog setScaleValue(boolean checked) {
		scaleValueOption.setChecked(checked);
		return this;
	}

	public boolean isScaleValueChecked() {
		return isChecked(scaleValueOption);
	}

	public PrintOptionsDialog setScaleBar(boolean checked) {
		scaleBarOption.setChecked(checked);
		return this;
	}

	public boolean isScaleBarChecked() {
		return isChecked(scaleBarOption);
	}

	public PrintOptionsDialog setWgs84(boolean checked) {
		if (wgs84Option != null) {
			wgs84Option.setChecked(checked);
		}

		return this;
	}

	public boolean isWgs84Checked() {
		// When the grid box was not created, this passes null to isChecked.
		return isChecked(wgs84Option);
	}
}
