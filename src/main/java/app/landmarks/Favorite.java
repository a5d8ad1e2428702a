/*
 * Contract for a saved place: its place, its icon id, and its backup as metadata.
 */
package app.landmarks;

public interface Favorite {

    Place getPlace();
    int getIcon();

	BackupMetadata backup(ExplorerEvents events);

}
