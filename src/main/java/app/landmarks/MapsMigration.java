package app.landmarks;

import java.io.File;
import java.io.IOException;

/**
 * Moves map files and previews from the folders of older versions into the workspace's maps/
 * folder, and fetches the missing previews of community maps (COM.<id>.AQX) from the maps service
 * (UrlSource.previewUrl with the file's base name) in the background.
 */
public final class MapsMigration {

	private MapsMigration() {
	}

	/** Moves the files of base's folder from into its folder to, where their name is free; the old folder goes once empty. */
	public static void moveFolder(StorageFolder base, String from, String to) {
		final File old = new File(base.getPath() + from);
		final File[] files = old.listFiles();
		if (files == null) {
			return;
		}
		final File target = new File(base.getPath() + to);
		target.mkdirs();
		for (File file : files) {
			final File moved = new File(target, file.getName());
			try {
				if (file.isFile() && !moved.exists()) {
					FileUtils.move(file, moved);
				}
			} catch (IOException e) {
				Log.warn(MapsMigration.class, e, "moveFolder");
			}
		}
		old.delete();
	}

	public static void addMissingPreviews(WorkspaceList workspaces) {
		for (int i = 0; i < workspaces.size(); i++) {
			final File[] files = new File(workspaces.get(i).getFolder().getPath() + "maps/").listFiles();
			for (final File file : files != null ? files : new File[0]) {
				final String name = file.getName();
				final File preview = new File(new MapConfig(file).getPreviewPath());
				if (StringUtils.startsWithIgnoreCase(name, "COM.") && StringUtils.endsWithIgnoreCase(name, ".AQX") && !preview.exists()) {
					BackgroundTasks.start("MapPreviews", new Runnable() {
						@Override
						public void run() {
							try {
								FileUtils.writeBytes(preview, new ServiceRequest().send(new HttpRequest(CommunityUrls.urls.previewUrl(name.substring(0, name.length() - 4)))).getData());
							} catch (IOException e) {
								Log.warn(MapsMigration.class, "addMissingPreviews", name + ": " + Log.describe(e));
							}
						}
					});
				}
			}
		}
	}
}
