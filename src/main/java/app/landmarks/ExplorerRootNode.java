/*
 * Root place of the explorer tree, whose next place is either an override that has been set or one
 * derived from its node. An ElectionNode leads to public landmarks, and an AccessNode leads to the
 * cached folder for its sync range. Both setting and clearing the override mark the node as
 * overridden, and from then on resolveNext returns only the override value.
 */
package app.landmarks;

public class ExplorerRootNode extends NodePlace implements PlaceOverride, MyLandmarksNode
{

	//==============================================
	// MEMBERS
	//==============================================
	
	private boolean hasOverride = false;
	/**
	 * Meaningful only once the node is overridden; null then means the override was cleared.
	 */
	private Place overrideItem = null;

	private final LandmarksSession session;

	//==============================================
	// PUBLIC DELEGATES
	//==============================================
	
	@Override
	public CharSequence getCaption()
	{
		return getTitleText();
	}

	//==============================================
	// CONSTRUCTORS
	//==============================================
	
	private ExplorerRootNode(LandmarksSession session, CacheEntry node) {
		super(node);
		this.session = session;
	}

	//==============================================
	// STATICS
	//==============================================

	public static ExplorerRootNode create(LandmarksSession session, AccessNode node) {
		return new ExplorerRootNode(session, node);
	}

	//==============================================
	// PUBLIC DELEGATES
	//==============================================

	public String getTitleText()
	{
		return Resources.getString(ResourceIds.landmarks_ldks_provider_title);
	}

	@Override
	public PlaceOverride clearOverride() {
		
		this.hasOverride = true;
		// A cleared override still counts as overridden, so resolveNext returns null and
		// isNavigable returns false.
		this.overrideItem = null;
		return this;
	}
	
	@Override
	public PlaceOverride setOverride(Place value) {
		
		this.hasOverride = true;
		this.overrideItem = value;
		return this;
	}

	@Override
	public boolean isOverridden() {
		return this.hasOverride;
	}
	
	@Override
	public boolean isNavigable() {
		// No override gives true, an override with a place gives true, and a cleared override
		// gives false.
		return !this.hasOverride || this.overrideItem != null;
	}
	

	@Override
	public Place resolveNext() {
		
		Place next = null;
		
			
			if(this.hasOverride) {
				
				next = this.overrideItem;
			}
			
			else if(this.data instanceof ElectionNode) {
				
				next = new PublicLandmarksItem(session);
			}
			else if(this.data instanceof AccessNode) {

				
				AccessNode node = (AccessNode)this.data;
				LocalAccess range = this.session.getCache().findFolderIn(node.getSyncStart(), node.getSyncEnd());
				
				// When no cached folder covers the node's range, next stays null.
				if(range != null) next = new FolderItem(this.session, range);
			}
		
		return next;
	}

}
