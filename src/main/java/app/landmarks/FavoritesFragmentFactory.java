package app.landmarks;

/**
 * Builds the favorites controller for the component host.
 */
class FavoritesFragmentFactory extends ComponentFactory {
	
	private final AppContext	host;
	
	FavoritesFragmentFactory(
			ComponentHost resultFragment,
			int options,
			AppContext host) {
		super(resultFragment, options);
		this.host = host;
	}
	
	@Override
	public AppComponent create(boolean main) {
		// Each call builds a new controller; main is ignored.
		return new FavoritesController(host);
	}
	
}
