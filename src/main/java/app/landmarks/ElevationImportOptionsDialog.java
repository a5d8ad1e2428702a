/*
 * Import options dialog that adds an elevation choice between the optional folder section and the
 * charset list. It overrides the base folder setup, which the base constructors taking an
 * ExplorerPage call after layout, content and options exist, so content and options are usable
 * here.
 */
package app.landmarks;

import android.content.Context;

public class ElevationImportOptionsDialog extends ImportOptionsDialog
{
	public ElevationImportOptionsDialog(Context context, ImportOptions options, String title, FolderSource folder, ExplorerPage folderView, ClickListener importCallback)
	{
		super(context,options,title,folder,folderView,importCallback);
	}

	@Override
	protected void setupFolderView(ExplorerPage folderView)
	{
		// add folder items
		if (folderView != null)
		{
			this.content.addSection(ResourceIds.core_explorer_name_folder);
			{
				bindFolder(folderView);				
			}
			this.content.endSection();
		}

		// addElevationOptions opens a section and leaves it open, so the endSection below must
		// follow it.
		addElevationOptions();
		this.content.endSection();

		buildCharsetList();

	}

	/**
	 * Builds the elevation list with three items whose ids are the ImportOptions elevation
	 * constants; a click stores the id through ElevationClickListener.
	 */
	protected void addElevationOptions()
	{
		final MenuController list = new MenuController(new ItemAdapter(this.context));				
		{
			// Only the item whose id equals the current options.elevation is checked; if elevation
			// holds another value, no item is checked.
			MenuItem item = new MenuItem(ImportOptions.ELEVATION_NONE,Resources.getText(ResourceIds.core_button_none)).setChecked(this.options.elevation == ImportOptions.ELEVATION_NONE);
			list.addItem(item);
		}
		{
			MenuItem item = new MenuItem(ImportOptions.ELEVATION_GEOID,"Geoid (EGM96)").setChecked(this.options.elevation == ImportOptions.ELEVATION_GEOID);
			list.addItem(item);
		}
		{
			MenuItem item = new MenuItem(ImportOptions.ELEVATION_GPS,"GPS/GNSS (WGS84)").setChecked(this.options.elevation == ImportOptions.ELEVATION_GPS);
			list.addItem(item);
		}		
		list.setClickListener(new ElevationClickListener(this, list));
		
		// The section opened here is closed by setupFolderView right after this method returns.
		this.content.addSection(ResourceIds.atk_metadata_statistics_elevations);
		list.addItem(this.content.createHeader(ResourceIds.atk_metadata_statistics_elevations));
		
	}
	
	
}
