/*
 * Starts image generation only for the positive button. It passes along the map controller
 * captured when the dialog opened; any other button closes without rendering.
 */
package app.landmarks;

import android.content.DialogInterface;

class PrintOptionsListener extends BaseClickListener {
	final MapPrinter printer;
	private final MapController mapState;

	PrintOptionsListener(MapPrinter printer, Object o, MapController mapState) {
		super(o);
		this.printer = printer;
		this.mapState = mapState;
	}

	@Override
	public void onClick(Object dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			printer.generateImage(mapState, (PrintOptionsDialog) dialog);
		}
	}
}
