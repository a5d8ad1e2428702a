/*
 * Listener for the single-file import options dialog opened by
 * LandmarkImporter.importFromExplorer. On the positive button it reads the chosen options and
 * folder from the dialog and hands them to importWithOptions, which takes the explorer task path
 * when explorerSource is non-null and the direct path otherwise. Any other button does nothing.
 */
package app.landmarks;

import android.content.DialogInterface;

class PlacemarkImportCallback extends BaseClickListener
{

    final LandmarkImporter importer;
			private final HostContext activity;
			private final ImportFormat landmarkFactory;
			private final LandmarkEntry fileEntry;
			private final ExplorerPage explorerSource;
			
			PlacemarkImportCallback(LandmarkImporter enclosing, Object trigger, final HostContext activity, final ImportFormat landmarkFactory, final LandmarkEntry fileEntry, ExplorerPage explorerSource)
			{
			    super(trigger);
			    this.importer = enclosing;

			    this.activity = activity;
				this.landmarkFactory = landmarkFactory;
				this.fileEntry = fileEntry;
				this.explorerSource = explorerSource;
			}
			
			@Override
			public void onClick(Object listTrigger, int which)
			{
				if (which == DialogInterface.BUTTON_POSITIVE)
				{
					ImportOptionsDialog dialog = (ImportOptionsDialog)listTrigger;
					ImportOptions options = dialog.getOptions();
					StorageFolder folder = dialog.getFolder();
					importer.importWithOptions(this.activity, this.landmarkFactory, this.fileEntry, options, folder, this.explorerSource);
				}
			}
		}
