/*
 * Deferred release for FollowPathFeature. When executed, it calls releaseCore with the captured
 * flag, where true also stops the core handler first.
 */
package app.landmarks;

class FollowPathReleaseTask extends BackgroundTask
{
    final FollowPathFeature owner;
    private final boolean release;
    
    FollowPathReleaseTask(FollowPathFeature owner, Object taskOwner, boolean release)
    {
        super(taskOwner);
        this.owner = owner;
        this.release = release;
    }
    
    @Override
    public void execute()
    {
        owner.releaseCore(release);
    }
    
}
