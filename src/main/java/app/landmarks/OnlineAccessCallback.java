/*
 * Background task that takes the session's lock and runs connectInternal with the given session
 * name, allowing a new online session.
 */
package app.landmarks;

class OnlineAccessCallback implements TaskRunnable {
	final OnlineSession owner;
	private final String sessionName;
	
	OnlineAccessCallback(OnlineSession owner, String sessionName){
		this.owner = owner;
		this.sessionName = sessionName;
	}
	
	@Override
	public void run(ProgressRunner runner){
		synchronized(owner.lock){
			owner.connectInternal(runner.getContext(), sessionName, true);			
		}
	}
}
