package app.landmarks;

/**
 * Equality uses only rangeStart and rangeEnd; sync ids, geometry and attributes do not count.
 */
public class AccessNode extends CacheEntry implements LandmarkItem {
	private long syncStart = 0L;
	private long syncEnd = 0L; 
	private final long rangeStart;
	private final long rangeEnd;
	private NodeGroup parent;

	public AccessNode(long rangeStart, long rangeEnd, GeoFix geom, Label metadata){
		super(geom, metadata);
		this.rangeStart = rangeStart;
		this.rangeEnd = rangeEnd;
	}
	
	@Override
	public boolean equals(Object other){
		if(!(other instanceof AccessNode)) return false;
		return sameRange((AccessNode)other);
	}
	
	public boolean sameRange(AccessNode other){
		return (other != null && this.rangeStart == other.rangeStart && this.rangeEnd == other.rangeEnd);
	}
	
	/** The group listing the node (a folder's region or the root group); null when none. */
	public NodeGroup getParent(){
		return this.parent;
	}

	public void setParent(NodeGroup parent){
		this.parent = parent;
	}

	/** The folder region the node is listed in, null when it is in none. */
	public AccessRegion getRegion(){
		return this.parent instanceof AccessRegion ? (AccessRegion) this.parent : null;
	}

	public long getRangeStart(){
		return this.rangeStart;
	}
	
	public long getRangeEnd(){
		return this.rangeEnd;
	}
	
	/** The waypoint's id (its range start). */
	public long getId(){
		return getRangeStart();
	}

	/** The id of the waypoint's owner (its range end). */
	public long getOwnerId(){
		return getRangeEnd();
	}

	public long getSyncStart(){
		return this.syncStart;
	}
	
	public long getSyncEnd(){
		return this.syncEnd;
	}
	
	public void setSync(long startId, long endId){
		this.syncStart = startId;
		this.syncEnd = endId;
	}
	
	/** The fields are to be saved as edited: a node without any gets an empty label. */
	public void markModified(){
		if(getAttributes() == null) initAttributes(new Label());
	}
	
	public void setSyncFrom(AccessKey key){
		this.syncStart = key.getLowerBound();
		this.syncEnd = key.getUpperBound();
	}
	
	/**
	 * rangeEnd addresses the root attributes; any other id names a child keyed by its decimal
	 * string. Gives null when the node has no attributes.
	 */
	public BackupMetadata getChild(long ldksId){
		return (ldksId == rangeEnd
			? getAttributes()
			: (getAttributes() == null ? null : getAttributes().getChild(Long.toString(ldksId)))
		);
	}
	
	/**
	 * With createRoot the root and the child are created when missing; without it only existing
	 * children are returned.
	 */
	public BackupMetadata getOrCreateChild(long ldksId, boolean createRoot){
		if(createRoot && getAttributes() == null) initAttributes(new Label());
		return (ldksId == rangeEnd
			? getAttributes()
			: (createRoot
				? getAttributes().getOrCreateChild(Long.toString(ldksId))
				: getChild(ldksId)
			)
		);
	}
}
