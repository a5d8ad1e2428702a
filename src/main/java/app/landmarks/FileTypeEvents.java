package app.landmarks;

/**
 * The file explorer's file type events: onCollect fires with a list that the listeners add their
 * FileTypeHandlers to, before a folder's files are shown.
 */
public class FileTypeEvents extends EventRegistry {

	public final EventKey onCollect = new EventKey("onCollectFileTypes");

	@Override
	public void initEvents() {
		register(new EventKey[] { onCollect });
	}
}
