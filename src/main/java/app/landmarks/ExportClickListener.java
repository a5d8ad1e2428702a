/*
 * On any dialog button, builds a MapPrinter from the handler's host activity, screen UI and
 * services, and starts printing.
 */
package app.landmarks;

class ExportClickListener extends BaseClickListener {
	final MapExportHandler handler;

	ExportClickListener(MapExportHandler handler, Object tag) {
		super(tag);
		this.handler = handler;
	}

	@Override
	public void onClick(Object dlg, int which) {
		new MapPrinter(
				handler.host.getActivity(),
				handler.host.getScreenUi(),
				handler.host.getServices())
				.print();
	}
}
