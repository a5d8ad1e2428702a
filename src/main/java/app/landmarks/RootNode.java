package app.landmarks;

/**
 * The top group of a tree of items.
 */
public class RootNode extends NodeGroup {
	public RootNode(Label label) {
		super(null, label);
	}
}
