/*
 * Names a queued request and forwards start and finish events to an optional listener. Anything
 * the listener throws is logged, so the sending thread keeps running.
 */
package app.landmarks;

public class LdksRequestHandle {
    private final String name;
    private final LdksRequestListener listener;
    
    public LdksRequestHandle(String name, LdksRequestListener listener) {
        this.name = name;
        this.listener = listener;
    }

    /**
     * Equality ignores the first three characters and also accepts a plain String, e.g. a handle
     * named "abcXYZ" equals "defXYZ"; a name shorter than three characters makes substring throw.
     */
    @Override
    public boolean equals(Object o) {
    	if (o instanceof LdksRequestHandle)
    		return sameNameAs((LdksRequestHandle) o);
    	if (o instanceof String)
    		return sameNameAs((String) o);
        return false;
    }
    
    public boolean sameNameAs(LdksRequestHandle other) {
    	if (other != null)
    		return name.substring(3).equals(other.name.substring(3));
        return false;
    }

    public boolean sameNameAs(String other) {
    	if (other != null)
    		return name.substring(3).equals(other.substring(3));
    	return false;
    }
    
    public String getName() {
    	return name;
    }
    
    public void notifyStarted() {
    	try {
    		if (listener != null)
    			listener.onStarted();
    	}
    	catch (Throwable e) {
    		Log.error(this, e, "onLdksRequestStarted");
    	}
    }
    
    /**
     * A null listener is allowed and simply skipped.
     */
    public void notifyFinished(ServerSession result, boolean success) {
    	try {
    		if (listener != null)
    			listener.onFinished(result, success);
    	}
    	catch (Throwable e) {
    		Log.error(this, e, "onLdksRequestFinished");
    	}
    }
}
