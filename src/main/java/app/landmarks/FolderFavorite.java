/*
 * Favorite for a folder place that also stores a root folder path. It rebuilds itself from backup
 * metadata when the list is loaded.
 */
package app.landmarks;

public class FolderFavorite extends BaseFavorite {

	/**
	 * The code backup writes under item-type; FavoriteStorage compares it when reading.
	 */
	public static final int ITEM_TYPE = StringUtils.toCode("Fld");

	@Override
	public int getIcon() {
		return DrawableIds.app_action_bookmark_24;
	}

	private final String rootFolder;

	public FolderFavorite(final Place place, final String rootFolder) {
		super(place, FolderFavorite.ITEM_TYPE);
		
		this.rootFolder = rootFolder;
	}
	
	public static FolderFavorite restore(
		final ExplorerEvents context, final GeocodeQuery query, BackupMetadata metadata) {

		FolderFavorite favorite = null;
		
		Place place = null;
		String rootFolder = null;

		String placeData = metadata.getValue("place-data");
		rootFolder = metadata.getValue("place-root-folder");

		// Both keys are required, and a record missing either one yields null.
		if (placeData != null
				&& rootFolder != null) {

			String[] data = StringUtils.split(placeData);
			
			// The place-data string is split, and its first two parts go to the placeRestored
			// query. A null place is logged and yields null.
			place = (Place) EventRegistry.query(context.placeRestored, data[0], data[1], query);
						
			if (place != null) {
				
				favorite = new FolderFavorite(place, rootFolder);
			}
			else {
				Log.debug(FolderFavorite.class, "restore", "Failed to restore favorite folder! ('" + 
					placeData + "')");
			}
		}

		return favorite;
	}

	@Override
	protected void writeExtras(final BackupMetadata metadata) {
		
		// Stored beside the common keys so that restore can read it back.
		metadata.put("place-root-folder", this.rootFolder);
	}
}
