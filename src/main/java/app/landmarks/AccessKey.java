/*
 * Abstract key naming an id range by two fixed bounds plus a changeable tag. Equality and hashing
 * use only the bounds, so keys of different subclasses with equal bounds are equal. Subclasses
 * supply the range ends and the label.
 */
package app.landmarks;

public abstract class AccessKey {
	private long tag = 0L;
	private final long lowerBound;
	private final long upperBound;
	
	public AccessKey(long lowerBound, long upperBound){
		this.lowerBound = lowerBound;
		this.upperBound = upperBound;
	}
	
	@Override
	public boolean equals(Object other){
		if(!(other instanceof AccessKey)) return false;
		return sameBounds((AccessKey)other);
	}
	
	@Override
	public int hashCode(){
		// Folds each long to an int by XORing its halves, then combines them as 31*a+b; bounds 2
		// and 5 give 67.
		return 31 * (int)(lowerBound ^ (lowerBound >>> 32)) + (int)(upperBound ^ (upperBound >>> 32));
	}
	
	public boolean sameBounds(AccessKey other){
		return this.lowerBound == other.lowerBound && this.upperBound == other.upperBound;
	}
	
	public long getTag(){
		return tag;
	}
	
	public void setTag(long value){
		this.tag = value;
	}
	
	public long getLowerBound(){
		return this.lowerBound;
	}
	
	public long getUpperBound(){
		return this.upperBound;
	}
	
	public abstract long getRangeStart();
	public abstract long getRangeEnd();
	public abstract String getLabel();
}
