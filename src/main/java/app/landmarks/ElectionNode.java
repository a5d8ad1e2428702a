/*
 * Waypoint node whose shown name and category are chosen by a vote over its attribute label.
 * loadMetadata runs electValue for "name" and "ldks_cat" and caches the results, so nameOr and the
 * category getters reflect the attributes as of the last call. The root label casts the first
 * vote, and each child label keyed by an id casts one more.
 */
package app.landmarks;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;

public class ElectionNode extends AccessNode {
	private boolean initialized = false;
	private boolean primary = false;
	private String name = null;
	private int category = 0;
	private CategoryClass categoryClass = null;
	
	public ElectionNode(long rangeStart, long rangeEnd, GeoFix geom, Label metadata){
		super(rangeStart, rangeEnd, geom, metadata);
	}
	
	public boolean isPrimary(){
		return this.primary;
	}
	
	public void setPrimary(boolean primary){
		this.primary = primary;
	}
	
	@Override
	public String nameOr(String fallback){
		return (name != null ? name : fallback);
	}
	
	public void setCategory(int value){
		this.category = value;
		this.categoryClass = CategoryFactory.forCategory(value);
	}
	
	public int getCategory(){
		return this.category;
	}
	
	public CategoryClass getCategoryClass(){
		return categoryClass;
	}
	
	/** The position, the key of the public cell that holds the waypoint. */
	public LatLon getKey(){
		final LatLon key = new LatLon();
		key.set(getLocation().lon, getLocation().lat);
		return key;
	}
	
	public void loadMetadata(){
		this.name = electValue("name");
		final String valueAsStr = electValue("ldks_cat");
		// parseInt sits outside electValue's catch, so a non-numeric ldks_cat propagates to the
		// caller; a missing one gives category 0.
		if(valueAsStr != null) this.category = Integer.parseInt(valueAsStr);
		else this.category = 0;
		categoryClass = CategoryFactory.forCategory(this.category);
	}
	
	private String electValue(String key){
		// Simple vote on the value of the given key. In case of tie, use info on the latest date (ldks_time)
		String elected = null;
		// Starts at 1 for the root label's vote and drops to 0 when the root has no value, so the
		// first child vote can take the lead.
		int count = 1;
		long electedDate = 0L;
		String firstValue = null;
		try{
			if(this.getAttributes() == null) return elected;
			String value;
			Hashtable votes = new Hashtable();
			firstValue = this.getAttributes().getValue(key);
			if(firstValue == null){
				count = 0;
			}
			else{
				elected = firstValue;
				electedDate = readLong(this.getAttributes(), "ldks_time", 0);
				votes.put(firstValue, 1);
			}
			Set accSet = this.getAttributes().getKeys();
			if(accSet == null) return elected;
			Iterator it = accSet.iterator();
			while(it.hasNext()){
				String id = (String)it.next();
				BackupMetadata ballot = this.getAttributes().getChild(id);
				value = ballot.getValue(key);
				if(value == null) continue;
				Integer score = (Integer)votes.get(value);
				if(score == null) score = 0;
				votes.put(value, (score = score + 1));
				long date = readLong(ballot, "ldks_time", 0);
				// A value takes the lead when its tally beats the leader's, or ties it with a
				// later ldks_time. Example: root A at time 10, then child B at time 20 leads on
				// the tie, then a second A reaches tally 2 and wins back.
				if(score.intValue() > count || (score.intValue() == count && date > electedDate)){
					elected = value;
					count = score;
					electedDate = date;
				}
			}			
		}
		catch(Throwable t){ Log.error(this, t, "_doUpdateMetadataElection"); }
		// Also reached after any failure in the loop, such as a non-numeric ldks_time or a missing
		// child label; the failure is logged and the value elected so far is returned.
		return elected;
	}
	
	private long readLong(BackupMetadata attr, String key, long defaultValue){
		String valueAsStr = attr.getValue(key);
		return (valueAsStr != null ? Long.parseLong(valueAsStr) : defaultValue);
	}
}
