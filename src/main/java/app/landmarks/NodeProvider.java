package app.landmarks;

/**
 * The objects that hand out tree nodes (item groups) and the explorer's providers of rows.
 */
public interface NodeProvider {

	/** Where the provider's rows stand among the explorer's (lower first). */
	default int getSortOrder() {
		return 0;
	}

	/** The rows that the provider shows at the explorer's top places. */
	default Row[] createItems(ExplorerNode explorerNode) {
		return new Row[0];
	}

	/** The provider's own place, which the explorer may start at; none by default. */
	default Entry createRootNode() {
		return null;
	}
}
