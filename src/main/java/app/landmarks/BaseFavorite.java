/*
 * Base for favorites that keeps a place and a type code and turns the favorite into backup
 * metadata. FavoriteStorage writes that metadata, and a subclass's restore reads it back.
 */
package app.landmarks;

public abstract class BaseFavorite implements Favorite {
	
	private final Place place;
	private final int itemType;
	
	public BaseFavorite(final Place place, final int itemType) {
		
		this.place = place;
		this.itemType = itemType;
		
	}
	
	@Override
	public Place getPlace() {
		return place;
	}
	
	@Override
	public BackupMetadata backup(final ExplorerEvents events) {
		
		String data;
		
		try {
			// The placeSaved query turns the place into a string. A null answer means the place
			// can't be stored, and backup then returns null.
			data = (String) EventRegistry.query(events.placeSaved, getPlace());
			
			if (data != null) {
				
				BackupMetadata metadata = new BackupMetadata();
				
				// metadata
				metadata.putInt("item-type", itemType);
				
				metadata.put("place-data", data);
				
				// Subclasses add their own keys after the common ones. FolderFavorite adds the
				// root folder here.
				writeExtras(metadata); // polymorph
				
				return metadata;
			}
		}
		catch (Throwable error) {
			// Any failure is logged and yields null, including an answer that is not a String.
			Log.warn(this, error, "doBackupOpt");
		}
		
		return null;
	}

	protected void writeExtras(final BackupMetadata metadata) {
	}
}
