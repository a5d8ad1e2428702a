package app.landmarks;

/**
 * The explorer that a landmark is selected, opened or edited from.
 */
public interface ExplorerSession {
}
