package app.landmarks;

/**
 * The search feature's part that offers suggestions while typing; it offers none yet.
 */
public class SearchSuggestionHandler {

	public SearchSuggestionHandler(AppContext appContext, SearchFeature feature) {
	}
}
