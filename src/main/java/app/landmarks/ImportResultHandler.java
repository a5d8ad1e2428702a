/*
 * Receives the picked document. It closes the current dialog first, then hands the result intent
 * to the activity to process.
 */
package app.landmarks;

import android.content.Intent;

class ImportResultHandler implements OpenDocumentListener {
	
	final ImportClickListener importClick;
	
	ImportResultHandler(final ImportClickListener importClick) {
		
		this.importClick = importClick;
	}

	@Override
	public void onDocumentPicked(OpenDocumentHandler openDocument, Intent intent) {

		// process document
		importClick.owner.context.closeDialog();
		importClick.owner.context.getActivity().dispatchIntent(intent);
	}
}
