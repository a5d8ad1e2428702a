package app.landmarks;

/**
 * Builds a new explorer on every createModule call. The detach flag is ignored.
 */
class CommunityMapsExplorerFactory extends BasePageFactory
{	private final AppContext app;
	CommunityMapsExplorerFactory(ModuleHost host, int resourceId, AppContext app)
	{	super(host,resourceId);
		this.app=app;
	}

	@Override
	public Module createModule(boolean detach)
	{	return new CommunityMapsExplorer(this.app);
	}
}
