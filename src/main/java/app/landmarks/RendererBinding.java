package app.landmarks;

/**
 * Ties an item's explorer entry (its renderer) to the explorer panel that shows the details: the
 * panel, the host and the renderer the details were bound with.
 */
public class RendererBinding {

	private final PlaceViewFactory panel;
	private LandmarksMarker renderer;
	private HostContext host;

	public RendererBinding(PlaceViewFactory panel) {
		this.panel = panel;
	}

	public void bind(LandmarksMarker renderer, LiveItemNode node, FeatureSet features) {
		this.renderer = renderer;
		this.host = node.getHost();
	}

	public void bind(HostContext host, FeatureSet features, LandmarksMarker renderer) {
		this.host = host;
		this.renderer = renderer;
	}

	public void bind(HostContext host, FeatureSet features, LandmarksMarker renderer, Object canvas, MapController map) {
		bind(host, features, renderer);
	}

	public HostContext getHost() {
		return host;
	}
}
