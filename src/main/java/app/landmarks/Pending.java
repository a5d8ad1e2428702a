package app.landmarks;

/**
 * A serialized command waiting in ldks_pendings to be posted to the landmarks server.
 */
public class Pending {
	private final long id;
	private final long userId;
	private final String action;
	private boolean success;

	public Pending(long id, long userId, String action) {
		this.id = id;
		this.userId = userId;
		this.action = action;
	}

	public long getId() {
		return id;
	}

	public long getUserId() {
		return userId;
	}

	public String getAction() {
		return action;
	}

	/** Whether the server answered it with success (set from the reply of its post). */
	public boolean isSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}
}
