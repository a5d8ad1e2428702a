/*
 * Builds FollowPathFeature instances for the feature framework. The host and name id go to the
 * base factory, and each create call returns a new feature bound to the stored AppContext.
 */
package app.landmarks;

class FollowPathFactory extends FeatureFactoryBase
{
    //########################################################################################################################
    private final AppContext appContext;

    //########################################################################################################################
    FollowPathFactory(AppContext host, int nameId, AppContext appContext)
    {
        super(host, nameId);

        this.appContext = appContext;
    }

    //########################################################################################################################
    @Override
    public AttachableFeature create(boolean ok)
    {
        // The ok flag is not consulted; every call builds a new feature.
        return new FollowPathFeature(appContext);
    }

    //########################################################################################################################
}
