/*
 * Factory that SearchFeature registers; it creates the SearchFeature instance when asked.
 */
package app.landmarks;

class SearchFeatureProvider extends FeatureFactoryBase
	{
	private final AppContext appContext;

	// Constructors

	SearchFeatureProvider(AppContext host, int category, int nameId, AppContext appContext)
		{
		super(host, category, nameId);

		this.appContext = appContext;
		}

	// Methods

	@Override
	public AttachableFeature create(boolean create)
		{
		// Ignores the create flag: every call builds a new SearchFeature.
		return new SearchFeature(appContext);
		}

	}
