/*
 * Deferred setup step for following a path. startFollowPath hands it to the path renderer's
 * prepare call when a warning distance is set, and on execution it runs setupFollowPath with the
 * captured path and settings.
 */
package app.landmarks;

class FollowPathSetupTask extends BackgroundTask
{
    //######################################################################################################
    final FollowPathFeature owner;
    private final PathObject path;
    private final FollowPathSettings settings;
    
    //######################################################################################################
    FollowPathSetupTask(FollowPathFeature owner, Object taskOwner, PathObject path, FollowPathSettings settings)
    {
        super(taskOwner);
        this.owner = owner;
        this.path = path;
        this.settings = settings;
    }
    
    //######################################################################################################
    @Override
    protected void execute()
    {
        // The settings object is held by reference, so any change made to it before execution is
        // what the setup sees.
        owner.setupFollowPath(path, settings);
    }
    
    //######################################################################################################
    
}
