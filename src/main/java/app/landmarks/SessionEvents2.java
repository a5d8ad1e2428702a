/*
 * Event registry declaring keys for session creation and destruction; each registry instance
 * creates its own pair.
 */
package app.landmarks;

public class SessionEvents2 extends EventRegistry
{
    public final EventKey sessionCreated = new EventKey("onSessionCreated");
    public final EventKey sessionDestroyed = new EventKey("onSessionDestroyed");
}
