/*
 * Factory the feature framework uses to build the landmarks service; create makes a fresh service
 * on each call, whatever restored says.
 */
package app.landmarks;

class LandmarksServiceProvider
    extends FeatureFactoryBase
{

    private final AppContext app;


    LandmarksServiceProvider( final AppContext ctx, final int nameId, final AppContext app )
    {
        super( ctx, nameId );

        this.app = app;
    }


    @Override
    public AttachableFeature create( final boolean restored )
    {
        return new LandmarksService( this.app );
    }

}
