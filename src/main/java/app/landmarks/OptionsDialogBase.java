package app.landmarks;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

/**
 * A page of options for an output: its size first (the width of the image, in pixels), then the
 * rows a subclass adds. OK tells the callback, with the page as source; an option the page does
 * not show counts as unchecked.
 */
public abstract class OptionsDialogBase extends BaseSettingsPage {

	/** The widths offered, in pixels, and the texts of their sizes. */
	private static final int[] SIZES = { 1024, 2048, 4096 };
	private static final int[] SIZE_NAMES = { ResourceIds.core_utils_size_small, ResourceIds.core_utils_size_medium,
			ResourceIds.core_utils_size_large };

	private final Spinner sizes;

	protected OptionsDialogBase(Context context, int titleId, int iconId, ClickListener callback) {
		super(context, titleId, iconId, callback);
		final String[] labels = new String[SIZES.length];
		for (int i = 0; i < SIZES.length; i++) {
			labels[i] = Resources.getString(SIZE_NAMES[i]) + " (" + SIZES[i] + " px)";
		}
		content.addHeader(ResourceIds.atk_metadata_size);
		sizes = content.addSpinner(ResourceIds.atk_metadata_size);
		sizes.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, labels));
	}

	/** The chosen width of the output, in pixels. */
	public int getOutputSize() {
		return SIZES[Math.max(0, sizes.getSelectedItemPosition())];
	}

	@Override
	protected boolean isChecked(LabeledCheckBox box) {
		return box != null && box.isChecked();
	}
}
