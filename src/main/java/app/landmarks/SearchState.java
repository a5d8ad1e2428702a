package app.landmarks;

/**
 * The screen's search (what the search feature shows on the map); there is none on the plain
 * screen.
 */
public class SearchState {
}
