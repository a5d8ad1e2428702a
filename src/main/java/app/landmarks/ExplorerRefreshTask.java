/*
 * Background task that reloads its explorer panel when executed; the binder shares one instance
 * between the verify and edit email buttons.
 */
package app.landmarks;

class ExplorerRefreshTask extends BackgroundTask {
    final ExplorerItemBinder owner;
    private final ExplorerPanel explorer;

    ExplorerRefreshTask(ExplorerItemBinder manager, Object target, ExplorerPanel panel) {
        super(target);
        this.owner = manager;
        this.explorer = panel;
    }

    @Override
    public void execute() {
        this.explorer.reload();
    }
}
