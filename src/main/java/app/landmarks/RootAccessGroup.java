/*
 * Node group with no parent whose getEntry returns entries cast to AccessNode; an entry of any
 * other type throws ClassCastException.
 */
package app.landmarks;

public final class RootAccessGroup extends NodeGroup implements AccessRootType {
	@Override
	public CacheEntry getEntry(int index){
		return getRecord(index);
	}
	
	public RootAccessGroup(){
		super(null, new Label());
	}
	
	/** Whether the group holds public waypoints to show. */
	public boolean isValid(){
		return getItemCount() > 0;
	}

	public AccessNode getRecord(int index){
		return (AccessNode)super.getEntry(index);
	}
}
