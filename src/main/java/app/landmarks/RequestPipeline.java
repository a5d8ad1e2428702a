package app.landmarks;

/**
 * The landmark storage that new landmarks are saved to: its folders as targets, the current one
 * (the one last picked, else the default landmark folder) and the edition's limit.
 */
public class RequestPipeline {

	private HostContext host;
	private ItemReference selected;

	/** Joins the screen whose dialogs the storage shows. */
	public void attach(HostContext host) {
		this.host = host;
	}

	/** The free edition: limited (the tools' icons show it). */
	public boolean isUnlimited() {
		return false;
	}

	public RequestPipeline getBrowser() {
		return this;
	}

	/** The target last picked, else the default landmark folder. */
	public StorageTarget getCurrentFolder() {
		final Object value = selected != null ? selected.getValue() : null;
		return value instanceof StorageTarget ? (StorageTarget) value
				: StorageTargets.of(value instanceof StorageFolder ? (StorageFolder) value : ImportDefaults.getDefaultFolder());
	}

	/** The target last picked, null before the first. */
	public ItemReference getSelected() {
		return selected;
	}

	public void select(ItemReference item) {
		selected = item;
	}
}
