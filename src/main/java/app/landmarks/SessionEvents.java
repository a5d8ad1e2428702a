/*
 * Registry of the twelve event keys listeners can subscribe to, covering access retrieval and
 * loss, connection errors, posting of queued actions, and updates.
 */
package app.landmarks;

public class SessionEvents extends EventRegistry {
	public final EventKey onRemoteAccessRetrieved = new EventKey("onRemoteAccessRetrieved");
	public final EventKey onRemoteAccessLost = new EventKey("onRemoteAccessLost");
	public final EventKey onBadPasswordProvided = new EventKey("onBadPasswordProvided");
	public final EventKey onVersionNotSupported = new EventKey("onVersionNotSupported");
	public final EventKey onConnectionFailed = new EventKey("onConnectionFailed");
	public final EventKey onPostActionsPended = new EventKey("onPostActionsPended");
	public final EventKey onPostActionsStarted = new EventKey("onPostActionsStarted");
	public final EventKey onPostActionsFinished = new EventKey("onPostActionsFinished");
	public final EventKey onPostActionsFailed = new EventKey("onPostActionsFailed");
	public final EventKey onUpdateStarted = new EventKey("onUpdateStarted");
	public final EventKey onUpdateFinished = new EventKey("onUpdateFinished");
	public final EventKey onUpdateFailed = new EventKey("onUpdateFailed");
	
	@Override
	public void clear(){
		// Each key is reset by name, so a new key must also be added here, or clear, which
		// OnlineSession.close calls, leaves it untouched.
		onRemoteAccessRetrieved.reset();
		onRemoteAccessLost.reset();
		onBadPasswordProvided.reset();
		onConnectionFailed.reset();
		onVersionNotSupported.reset();
		onPostActionsPended.reset();
		onPostActionsStarted.reset();
		onPostActionsFinished.reset();
		onPostActionsFailed.reset();
		onUpdateStarted.reset();
		onUpdateFinished.reset();
		onUpdateFailed.reset();
	}
}
