package app.landmarks;

/**
 * Session creation and destruction events. Subscribers compare against these exact instances.
 */
public class SessionEvents2 extends EventRegistry
{
    public final Event sessionCreated = new Event("onSessionCreated");
    public final Event sessionDestroyed = new Event("onSessionDestroyed");
}
