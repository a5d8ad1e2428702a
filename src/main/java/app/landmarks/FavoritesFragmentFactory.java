/*
 * Factory returned by createFavoritesFragment; each create call builds a new FavoritesController
 * for the stored host and ignores the main flag.
 */
package app.landmarks;

class FavoritesFragmentFactory extends FeatureFactoryBase {
	
	private final AppContext	host;
	
	FavoritesFragmentFactory(
			AppContext resultFragment,
			int options,
			AppContext host) {
		super(resultFragment, options);
		this.host = host;
	}
	
	@Override
	public AttachableFeature create(boolean main) {
		return new FavoritesController(host);
	}
	
}
