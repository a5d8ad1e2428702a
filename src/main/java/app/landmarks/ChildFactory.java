package app.landmarks;

/**
 * Makes the explorer item of one of a group's nodes.
 */
public interface ChildFactory {

	ExplorerElement createChild(HostContext ctx, CacheEntry node);
}
