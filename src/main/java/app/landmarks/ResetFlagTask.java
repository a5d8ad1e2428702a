/*
 * Clears the owner's loading flag when the background task executes, and does nothing else.
 */
package app.landmarks;

/**
 * Resets the loading flag.
 */
class ResetFlagTask extends BackgroundTask {

  final CommunityMapsCache owner;

  ResetFlagTask(CommunityMapsCache owner, Object o) {
    super(o);
    this.owner = owner;
  }

  @Override
  public void execute() {
    owner.loading = false;
  }
}
