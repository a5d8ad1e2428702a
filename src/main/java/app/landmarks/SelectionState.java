package app.landmarks;

/**
 * The screen's selection (what a feature picked on the map); nothing is selected on the plain
 * screen.
 */
public class SelectionState {
}
