/*
 * Event registry declaring the one key raised when proximity alerts are modified.
 */
package app.landmarks;

public class ProximityAlertsEvent extends EventRegistry
{
    public final EventKey proximityAlertsModified = new EventKey("onProximityAlertsModified");
}
