/*
 * Background task that reloads the given explorer panel when run; ExplorerPanel.refresh hands it
 * to e-mail verification.
 */
package app.landmarks;

class RefreshTask extends BackgroundTask
{
	final ExplorerPanel panel;

	RefreshTask(ExplorerPanel panel, Object owner) {
		super(owner);
		this.panel = panel;
	}

	@Override
	public void run() {
		this.panel.reload();
	}
}
