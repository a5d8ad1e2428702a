package app.landmarks;

import java.io.File;
import java.util.ArrayList;

/**
 * The file types of the file explorer: once a folder of the explorer is shown, the types gathered
 * on onCollect make the items of its files, shown as rows under its listing: added first, as they
 * are among the rows that FolderListController counts for its status rows.
 */
public class FileTypeRegistry implements EventListener {

	private final FileTypeEvents events = (FileTypeEvents) EventRegistry.bindAll(new FileTypeEvents());

	public FileTypeRegistry(AppContext app) {
		app.getExplorerModule().getEvents().created.addListener(this);
	}

	public FileTypeEvents getTypeEvents() {
		return events;
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		final ExplorerPage page = data.get(ExplorerPage.class);
		if (page != null) {
			page.getScreen().getEventBus().placeRestored.addListener(new EventListener() {
				@Override
				public void onEvent(EventKey key, EventData data) {
					final StorageFolder folder = data.get(0) instanceof FolderPlaceItem ? ((Place) data.get(0)).get(StorageFolder.class) : null;
					if (folder != null) showFiles(page, folder);
				}
			}, -1);
		}
	}

	private void showFiles(ExplorerPage page, StorageFolder folder) {
		final ArrayList<FileTypeHandler> types = new ArrayList<>();
		EventRegistry.fire(events.onCollect, types);
		final File[] files = folder.listFiles();
		if (types.isEmpty() || files == null) {
			return;
		}
		final ArrayList<File> sorted = new ArrayList<>(java.util.Arrays.asList(files));
		FileUtils.sort(sorted);
		for (File file : sorted) {
			if (!file.isFile() || file.isHidden()) continue;
			for (FileTypeHandler type : types) {
				final ExplorerFileItem item = type.createItem(file, file.getName());
				if (item != null) {
					page.addContent(item.createRow(page));
					break;
				}
			}
		}
	}
}
