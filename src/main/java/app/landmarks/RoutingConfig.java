package app.landmarks;

/** Flags of the routing tools. */
public final class RoutingConfig {

	/** The debug configuration: each start numbers unnamed routes from 1 again. */
	public static final boolean debug = Log.DEBUG;

	private RoutingConfig() {
	}
}
