package app.landmarks;

import java.util.ArrayList;

/**
 * The landmarks in the app's explorer: landmark files are a type of the file explorer
 * (LandmarkFileType), and each explorer page gets its LandmarksPage.
 */
public class LandmarksExplorer implements EventListener {

	private final AppContext app;
	private final FileTypeEvents fileTypes;

	public LandmarksExplorer(AppContext app) {
		this.app = app;
		app.getExplorerModule().getEvents().created.addListener(this);
		fileTypes = app.getModules().get(FileTypeRegistry.class).getTypeEvents();
		fileTypes.onCollect.addListener(this);
	}

	@Override
	public void onEvent(EventKey key, EventData data) {
		if (key == fileTypes.onCollect) {
			data.get(ArrayList.class).add(new LandmarkFileType());
		} else {
			new LandmarksPage(app, data.get(ExplorerPage.class));
		}
	}
}
