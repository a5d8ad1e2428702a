/*
 * Feature factory that builds a new CommunityMapsExplorer for the stored AppContext on each create
 * call, whatever the detach flag.
 */
package app.landmarks;

class CommunityMapsExplorerFactory extends FeatureFactoryBase
{	private final AppContext app;
	CommunityMapsExplorerFactory(AppContext host, int resourceId, AppContext app)
	{	super(host,resourceId);
		this.app=app;
	}

	@Override
	public AttachableFeature create(boolean detach)
	{	return new CommunityMapsExplorer(this.app);
	}
}
