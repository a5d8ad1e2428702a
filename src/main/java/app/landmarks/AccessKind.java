/*
 * Wraps an int code in an immutable value; fromValue maps every code to the single DEFAULT
 * instance, whose value is 0.
 */
package app.landmarks;

public class AccessKind {
	public static final AccessKind DEFAULT = new AccessKind(0);
	private final int value;
	
	private AccessKind(int value){
		this.value = value;
	}
	
	@Override
	public String toString(){
		return Integer.toString(value);
	}
	
	public int getValue(){
		return this.value;
	}
	
	public static AccessKind fromValue(int code){
		return DEFAULT;
	}
}
