package app.landmarks;

public class LocalAccess extends AccessKey {
	private AccessLevel level = AccessLevel.NONE;
	private AccessKind kind = AccessKind.DEFAULT;
	private long start, end;
	private final Label metadata;
	
	/**
	 * The range start and end are kept apart from the inherited bounds and can be replaced later
	 * by copyRangeFrom.
	 */
	public LocalAccess(long lowerBound, long upperBound, long start, long end, String metadata){
		super(lowerBound, upperBound);
		this.start = start;
		this.end = end;
		this.metadata = new Label(metadata);
	}
	
	/**
	 * Both bounds are 0, so every access built this way equals every other one under
	 * AccessKey.equals.
	 */
	public LocalAccess(long start, long end){
		this(0L, 0L, start, end, null);
	}
	
	/**
	 * Copies the other key's bounds, not its range: a FriendsAccess(50) gives start 2 and end 50.
	 */
	public void copyRangeFrom(AccessKey key){
		this.start = key.getLowerBound();
		this.end = key.getUpperBound();
	}
	
	@Override
	public long getRangeStart(){
		return this.start;
	}
	
	@Override
	public long getRangeEnd(){
		return this.end;
	}
	
	/**
	 * The depth below the root folder (id 1): 0 for the root, 1 for a folder in it, 2 for one
	 * further down (the parents above the parent are not kept here).
	 */
	public int getDepth(){
		return getLowerBound() == 1L ? 0 : (this.start == 1L ? 1 : 2);
	}
	
	/** The folder's id (its lower bound). */
	public long getId(){
		return getLowerBound();
	}

	/** The id of the folder's owner (its upper bound). */
	public long getOwnerId(){
		return getUpperBound();
	}

	public AccessLevel getLevel(){
		return this.level;
	}
	
	public void setLevel(AccessLevel level){
		this.level = level;
	}
	
	public AccessKind getKind(){
		return this.kind;
	}
	
	public void setKind(AccessKind kind){
		this.kind = kind;
	}
	
	@Override
	public String getLabel(){
		return this.metadata.getText();
	}
	
	public String localize(String suffix){
		return this.metadata.localize(suffix);
	}
	
	public String getComment(){
		return this.metadata.getValue("comment");
	}
	
	public String getKeywords(){
		return this.metadata.getValue("keywords");
	}
	
	public String getMetadataText(){
		return this.metadata.toText();
	}
	
	public Label getMetadata(){
		return this.metadata;
	}
}
