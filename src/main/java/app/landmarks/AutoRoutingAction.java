/*
 * Feature factory that returns a new AutoRoutingTool for the stored AppContext each time create is
 * called; the restoring flag does not change what is built.
 */
package app.landmarks;

class AutoRoutingAction extends FeatureFactoryBase
{
    private final AppContext host;

    AutoRoutingAction(AppContext api, int stringId, AppContext host)
    {
        super(api, stringId);
        this.host = host;
    }

    @Override
    public AttachableFeature create(boolean restoring)
    {
        return new AutoRoutingTool(this.host);
    }
}
