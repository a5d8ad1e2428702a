package app.landmarks;

/** Where imports go unless the user picks a folder: the app's folder. */
public class ImportDefaults {

	public static StorageFolder getDefaultFolder() {
		return new StorageFolder(AppServices.storage.getFolder(true));
	}
}
