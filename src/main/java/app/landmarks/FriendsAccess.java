/*
 * Access key with lower bound 2, a range from 0 to its upper bound, and the label UserFriends.
 */
package app.landmarks;

public class FriendsAccess extends AccessKey {
	public FriendsAccess(long upperBound){
		super(2L, upperBound);
	}
	
	@Override
	public long getRangeStart(){
		return 0L;
	}
	
	@Override
	public long getRangeEnd(){
		return getUpperBound();
	}

	@Override
	public String getLabel(){
		return "UserFriends";
	}
}
