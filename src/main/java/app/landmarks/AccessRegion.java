/*
 * Cached group of waypoint nodes for one pair of region coordinates. obtain and find look the
 * region up in ObjectCache under the string built by keyFor, and the constructor is private, so
 * callers share one instance per pair instead of building their own. Entries are read back as
 * AccessNode, and a region reports no root.
 */
package app.landmarks;

public final class AccessRegion extends NodeGroup implements NodeProvider, AccessObject {
	private final long regionX;
	private final long regionY;
	
	@Override
	public CacheEntry getEntry(int index){
		return getRecord(index);
	}
	
	public static AccessRegion obtain(long regionX, long regionY){
		final String key = keyFor(regionX, regionY);
		// look first, avoids creating new region before putting in cache
		AccessRegion existingRegion = (AccessRegion)ObjectCache.get(key, AccessRegion.class);
		// On a miss, a new region is offered to putIfAbsent and the cache's answer is returned,
		// which need not be the object just built.
		return (existingRegion == null
			? (AccessRegion)ObjectCache.putIfAbsent(key, new AccessRegion(regionX, regionY))
			: existingRegion
		);
	}
	
	public static AccessRegion find(long regionX, long regionY){
		return (AccessRegion)ObjectCache.get(keyFor(regionX, regionY), AccessRegion.class);
	}
	
	private AccessRegion(long regionX, long regionY){
		super(null, new Label());
		this.regionX = regionX;
		this.regionY = regionY;
	}
	
	public static String keyOf(AccessRegion region){
		return keyFor(region.getRegionX(), region.getRegionY());
	}
	
	public static String keyFor(long regionX, long regionY){
		return "ldks://" + Long.toString(regionX) + "/" + Long.toString(regionY);
	}
	
	@Override
	public RootNode getRoot(){
		return null;
	}

	/** Whether the region holds cached waypoints, which the explorer shows until the server's come. */
	public boolean isStale(){
		return getItemCount() > 0;
	}

	public long getRegionX(){
		return regionX;
	}

	public long getRegionY(){
		return regionY;
	}
	
	public AccessNode getRecord(int index){
		return (AccessNode)super.getEntry(index);
	}
}
