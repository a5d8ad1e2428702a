/*
 * Shares one lazily created DemInstance among named users and keeps a list of the handles it has
 * given out. requestInstance creates the instance on the first request and wraps it in a new
 * DemHandle on each call. releaseInstance removes a handle and releases the instance once the list
 * is empty, so each request must be paired with one release. These methods, close and
 * clearStoredData all run under one lock object, while the two file queries read the storage
 * folder without it.
 */
package app.landmarks;

import java.io.File;
import java.util.ArrayList;

public class DemStoreManager {
	/**
	 * Outstanding handles; every request adds a distinct one, so the same user name can appear
	 * more than once.
	 */
	private final ArrayList users = new ArrayList();
	private final Object lock = new Object();
	private DemInstance store = null;
	private final String name;
	
	private DemStoreManager(String name){
		this.name = name;
	}
	
	public static DemStoreManager create(String name){
		return new DemStoreManager(name);	
	}
	
	public void close(){
		synchronized(lock){
			if(store != null){
				Log.warn(this, "doCloseDemStore_AT", "current DEM instance still in use: " + describeUsers() + "!");
				store = (DemInstance)Refs.release(store);
			}
		}
	}
	
	public String getName(){
		return this.name;
	}

	public DemHandle requestInstance(final String user){
		synchronized(lock){
			Log.debug(this, "doRequestInstance_AT('" + user + "')");
			if(store == null){
				Log.debug(this, "doRequestInstance_AT", "new DEM instance created");
				store = new DemInstance(this, name);
			}			
			else{	
				Log.debug(this, "doRequestInstance_AT", "re-using DEM instance");
			}
			final DemHandle instance = new DemHandle(store, user);
			users.add(instance);
			return instance;
		}
	}
	
	public void releaseInstance(DemHandle instance){
		synchronized(lock){
			Log.debug(this, "doReleaseInstance_AT('" + instance.getUser() + "')");
			if(!users.contains(instance)) Log.warn(this, "doReleaseInstance_AT", "trying to release a DEM instance not owned anymore!");
			else{
				users.remove(instance);
				// Only the last release frees the instance: with two users, the first release logs
				// one user remaining and keeps the instance.
				if(users.size() == 0){
					Log.debug(this, "doReleaseInstance_AT", "no more users, destroying DEM instance");
					if(store != null) store = (DemInstance)Refs.release(store);
					else Log.warn(this, "doReleaseInstance_AT", "DEM instance already closed!");
				}
				else{
					if(Log.DEBUG) Log.debug(this, "doReleaseInstance_AT", describeUsers() + ", keeping DEM instance");
				}
			}
		}
	}
	
	private String describeUsers(){
		return (users.size() == 1 ?
			users.size() + " user remaining ('" + users.get(0) + "')" :
			users.size() + " users remaining ('" + Arrays.join(users.toArray(), "','") + "')"
		);
	}
	
	public long getStoredSize(){
		long size = 0;
		final StorageFolder folder = new StorageFolder(name);
		if(folder.exists()){
			final File[] files = folder.listFiles();
			// Counts both .AQE and .hgt files, whereas hasStoredFile and clearStoredData look only
			// at .AQE files.
			for(File f : files) if(f.getName().endsWith(".AQE") || f.getName().endsWith(".hgt")) size += f.length();
		}
		return size;	
	}
	
	public boolean hasStoredFile(){
		boolean result = false;
		final StorageFolder folder = new StorageFolder(name);
		if(!folder.exists()) return result;
		File[] files = folder.listFiles();
		for(File f : files){
			if(f.getName().endsWith(".AQE")){
				result = true;
				break;
			}
		}
		return result;
	}
	
	public void clearStoredData() throws StorageException{
		synchronized(lock){
			Log.debug(this, "doClearStoredData_BT");
			// The live instance clears its own data before the files are removed from the folder.
			if(store != null) store.clearStoredData();
			// Only .AQE files are deleted; the folder is kept if other files remain
			final StorageFolder folder = new StorageFolder(name);
			boolean deleteFolder = true;
			for(File f : folder.listFiles()){
				if(f.getName().endsWith(".AQE")) FileDeleter.delete(f);
				else deleteFolder = false;
			}
			if(deleteFolder) folder.delete();
		}
	}
}
