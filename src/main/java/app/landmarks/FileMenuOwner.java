package app.landmarks;

import java.io.File;

/**
 * The map file's menu in a map's menu on the maps page: the entry named after the file opens
 * Share, Open with and Edit (FileMenuListener); Edit opens the file in the editor through the
 * page (EditFileTask), and the map is loaded again once saved.
 */
public class FileMenuOwner implements EventListener, MenuEvent {

	final OnlineMapsManager2 owner;
	private ExplorerPage page;
	private File file;

	public FileMenuOwner(OnlineMapsManager2 owner, EventHub events) {
		this.owner = owner;
		owner.getListeners().buildMenu.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final File mapFile = data.get(MapPlaceItem.class).getNode().getConfig().getFile();
		final ExplorerPage mapPage = data.get(ExplorerPage.class);
		data.get(BaseMenuView.class).addItem(ResourceIds.core_button_more, mapFile.getName(), DrawableIds.atk_toolkit_explorer_cell_file_map_36,
				new ClickListener() {
					@Override
					public void onClick_UIT(Object sender, int id) {
						page = mapPage;
						file = mapFile;
						new FileMenuListener(FileMenuOwner.this, mapPage.getHostContext(), FileMenuOwner.this, mapFile).onClick_UIT(sender, id);
					}
				});
	}

	@Override
	public void onItemSelected_UIT(BaseMenuView menu, MenuItem item, int id) {
		if (id == ResourceIds.core_button_share) {
			owner.shareFile(page.getHostContext(), file);
		} else if (id == ResourceIds.core_button_open_with) {
			owner.viewFile(page.getHostContext(), file);
		} else if (id == ResourceIds.core_button_edit) {
			TaskRunner.execute(new EditFileTask(this, this, file, page));
		}
	}
}
