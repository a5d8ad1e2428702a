package app.landmarks;

class LandmarksServiceProvider
    extends ServiceProviderBase
{

    private final AppContext app;


    LandmarksServiceProvider( final ProviderContext ctx, final int nameId, final AppContext app )
    {
        super( ctx, nameId );

        this.app = app;
    }


    /**
     * Builds a fresh service each time, whatever the restored flag says.
     */
    @Override
    public Service createService( final boolean restored )
    {
        return new LandmarksService( this.app );
    }

}
