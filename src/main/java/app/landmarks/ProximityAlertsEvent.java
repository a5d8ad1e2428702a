package app.landmarks;

public class ProximityAlertsEvent extends EventRegistry
{
    /**
     * The string passed is the event's name.
     */
    public final Event proximityAlertsModified = new Event("onProximityAlertsModified");
}
