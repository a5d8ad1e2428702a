package app.landmarks;

/**
 * The target row of a waypoint's cell: the folders it may go to and the one chosen (the first
 * until the user picks another); getEntry is the chosen one.
 */
public class SelectionChoice {

	private final CollectionEntry[] targets;
	private int selected = 0;
	private final CancelListener cancelListener;

	/** A fixed target. */
	public SelectionChoice(CollectionEntry target) {
		this(new CollectionEntry[] { target }, null);
	}

	public SelectionChoice(CollectionEntry[] targets, CancelListener cancelListener) {
		this.targets = targets;
		this.cancelListener = cancelListener;
	}

	public CollectionEntry[] getTargets() {
		return targets;
	}

	public CollectionEntry getEntry() {
		return targets[selected];
	}

	public void select(int index) {
		selected = index;
	}

	/** The choice is dropped (the cell cancelled). */
	public void cancel() {
		if (cancelListener != null) {
			cancelListener.onCancel();
		}
	}
}
