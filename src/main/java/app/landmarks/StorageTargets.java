/*
 * Wraps a storage folder in a new StorageTarget.
 */
package app.landmarks;

public final class StorageTargets {

	private StorageTargets() {
	}

	public static StorageTarget of(StorageFolder folder) {
		return new StorageTarget(folder);
	}
}
