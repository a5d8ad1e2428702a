/*
 * Listener for the options dialog of a multi-file import. On the positive button it reads the
 * options and chosen folder from the dialog that triggered it and starts the background import of
 * all stored entries; any other button is ignored.
 */
package app.landmarks;

import android.content.DialogInterface;

import java.util.ArrayList;

class MultiImportCallback extends BaseClickListener
{

    final MultiFileImporter importer;
			private final ExplorerPage source;
			private final ArrayList files;
			private final MultiImportResultCallback callback;
			
			MultiImportCallback(MultiFileImporter enclosing, Object trigger, final ExplorerPage source, final ArrayList files, final MultiImportResultCallback callback)
			{
			    super(trigger);
			    this.importer = enclosing;

			    this.source = source;
				this.files = files;
				this.callback = callback;
			}
			
			@Override
			public void onClick(Object listTrigger, int which)
			{
				if (which == DialogInterface.BUTTON_POSITIVE)
				{
					// The trigger must be the ImportOptionsDialog itself, because options and
					// folder are read from it.
					ImportOptionsDialog dialog = (ImportOptionsDialog)listTrigger;
					ImportOptions options = dialog.getOptions();
					StorageFolder folder = dialog.getFolder();
					this.importer.importFilesInDialog(source.getHost(), this.files, this.callback, options, folder);
				}
			}
		}
