/*
 * Handles the answer to the dialog that LandmarkImporter.importFile shows when the import target
 * file already exists. The positive button parses that existing target file and reports its result
 * with replace and startActivity both true; the negative button starts a fresh import into a
 * unique free file; any other button does nothing. Errors go to ErrorHandler and are logged only
 * when it does not handle them.
 */
package app.landmarks;

import android.content.DialogInterface;

import java.io.File;

class ExistingFileDialogListener extends DialogClickListener
{ 

    final LandmarkImporter importer;
			private final ImportCallback2 callback;
			private final HostContext host;
			private final Importer format;
			private final File file;
			private final ModuleData source;
			
			ExistingFileDialogListener(LandmarkImporter enclosing, Object trigger, ImportCallback2 callback, HostContext host, Importer format, File file, ModuleData source)
			{
			    super(trigger);
			    this.importer = enclosing;

			    this.callback = callback;
				this.host = host;
				this.format = format;
				this.file = file;
				this.source = source;
			}
			
			@Override
			public void handleClick(final DialogInterface dialog, final int which)
			{
				try
				{
					if (which == DialogInterface.BUTTON_POSITIVE)
					{
						final ImportResult result = this.format.parseFile(this.file);
						callback.onImportWithResult(this.host, this.format, result, true, true);
					}
					else
					{
						if (which == DialogInterface.BUTTON_NEGATIVE)
						{
							// The existing file stays untouched; the new import runs through
							// startImport with replacing set to true.
							final File freeFile = FileUtils.makeUnique(this.file);
							importer.startImport(host, format, source, freeFile, callback, true);
						}
					}
				}
				catch (Throwable t)
				{
					if (!ErrorHandler.handle(this.host,t)) Log.error(this,t,"onImportSingleFile_UIT");
				}
			}
		}
