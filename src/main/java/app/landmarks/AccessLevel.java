/*
 * Fixed set of four int-coded singleton levels, so instances returned by fromValue can be compared
 * by identity or by value alike.
 */
package app.landmarks;

public class AccessLevel {
	public static final AccessLevel NONE = new AccessLevel(0);
	public static final AccessLevel READ = new AccessLevel(1);
	public static final AccessLevel WRITE = new AccessLevel(2);
	public static final AccessLevel ADMIN = new AccessLevel(3);
	
	private final int value;
	
	private AccessLevel(int value){
		this.value = value;
	}
	
	public boolean isWrite(){
		return value == WRITE.value;
	}
	
	public boolean isRead(){
		return value == READ.value;
	}
	
	@Override
	public String toString(){
		return Integer.toString(value);
	}
	
	public int getValue(){
		return this.value;
	}
	
	/**
	 * Codes 1 to 3 map to READ, WRITE and ADMIN; any other code, such as 0, 7 or -1, gives NONE.
	 */
	public static AccessLevel fromValue(int code){
		AccessLevel result;
		switch(code){
			case 1: result = READ; break;
			case 2: result = WRITE; break;
			case 3: result = ADMIN; break;
			default: result = NONE; break;
		}
		return result;
	}
}
