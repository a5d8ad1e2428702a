/*
 * Reads and writes one account's favorite list as a file in the app folder. The file holds an int
 * version, an int count, then one BackupMetadata record per favorite. Only records of
 * FolderFavorite's item type are restored. An older name, the same name with a leading dot, is
 * renamed on construction, used by load as a fallback, and deleted by each successful save.
 */
package app.landmarks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

public class FavoriteStorage {
	
	private final ArrayList favorites = new ArrayList();
	
	private final ExplorerEvents context;
	
	private final String accountKey;

	public FavoriteStorage(final ExplorerEvents context, final String accountKey) {
		super();
		
		this.context = context;
		this.accountKey = accountKey;
		
		// rename the old favorites file to the new name
		migrateFile(".ws-favorite-folders-" + this.accountKey, FavoriteFolders.getFavoritesFileName(this.accountKey));
	}
	
	/**
	 * Nothing moves when the new file already exists, so it is never overwritten. The rename's
	 * result is not checked.
	 */
	private void migrateFile(final String fromName, final String toName) {
		
		File toFile = new File(AppSettings.current.getFolder(false) + toName);
		
		if (!toFile.exists()) {
		
			File fromFile = new File(AppSettings.current.getFolder(false) + fromName);
			
			if (fromFile.exists()) {
				fromFile.renameTo(toFile);
			}
		}
	}

	/**
	 * Returns the live list itself. FavoriteFolders edits it in place before calling save.
	 */
	public ArrayList getFavorites() {
		return favorites;
	}

	public void load(HostContext uiSite) {

		try {
			File file = new File(AppSettings.current.getFolder(false) + FavoriteFolders.getFavoritesFileName(accountKey));
			
			if (file.exists()) {
				readFile(file);
			}
			else {
				// Fallback for when the constructor's rename did not take place.
				file = new File(AppSettings.current.getFolder(false) + ".ws-favorite-folders-" + accountKey);
				
				if (file.exists()) {
					readFile(file);
				}
			}
		}
		catch (Throwable error) {
			// Read errors go to ErrorHandler, or are logged when it does not handle them. Entries
			// read before the failure stay in the list.
			if (!ErrorHandler.handle(uiSite, error)) {
				Log.debug(this, "_doReadFavoriteFolders_BT", "Failed to read favorite folders: " + Log.describe(error));
			}
		}
	}

	private void readFile(final File file) throws IOException {
		
		GeocodeQuery query = GeocodeQuery.instance();
		
		FolderFavorite item;
		
		DataInputStream istream = new DataInputStream(FileUtils.openInputStream(file));
		try {
		
		int version = istream.readInt();
		int nb = istream.readInt();
		
		// Only versions up to 1 are read, so a file with a higher version loads no favorites.
		if (version <= 1) {
			
			for (int i = 0; i < nb; i++) {
				
				BackupMetadata metadata = BackupMetadata.read(istream, new BackupMetadata());
				
				// Records of other item types, or with no type (read as 0), are skipped. A record
				// whose place can't be restored comes back null and is dropped as well.
				if (metadata.getInt("item-type", 0) == FolderFavorite.ITEM_TYPE) {
					
					item = FolderFavorite.restore(context, query, metadata);
					if (item != null) {
						favorites.add(item);
					}
				}
			}
		}
		
		}
		finally {
			istream.close();
		}
	}
	
	public boolean save(final HostContext uiSite) {
		
		try {
			File file = new File(AppSettings.current.getFolder(true) + FavoriteFolders.getFavoritesFileName(accountKey));
			
			// An empty list deletes the file instead of writing a zero count.
			if (favorites.size() != 0) {
				
				DataOutputStream stream = new DataOutputStream(FileUtils.openOutput(file));
				try {
				
				// Version 1 is what readFile accepts.
				stream.writeInt(1);
				int nb = favorites.size();
				
				stream.writeInt(nb);
				
				for (Favorite favorite : (ArrayList<Favorite>) favorites) {
					
					BackupMetadata.write(stream, favorite.backup(context));
				}
				
				}
				finally {
					stream.close();
				}
			}
			else {
				FileUtils.delete(file);
			}
			
			// cleanup
			FileUtils.delete(new File(AppSettings.current.getFolder(false) + ".ws-favorite-folders-" + accountKey));
			
			// True only when the write or delete and the cleanup all finished. Any failure returns
			// false.
			return true;
		}
		catch (Throwable error) {
			if (!ErrorHandler.handle(uiSite, error)) {
				Log.debug(this, "_doSaveFavoriteFolders_UIT", "Failed to save favorite folders: " + Log.describe(error));
			}
		}
		
		return false;
	}

}
