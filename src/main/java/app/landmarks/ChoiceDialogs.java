package app.landmarks;

/**
 * Makes the target choices of the create dialogs.
 */
public final class ChoiceDialogs {

	private ChoiceDialogs() {
	}

	/** A choice among the targets, the first chosen; null when there is none to choose. */
	public static SelectionChoice showChoice(HostContext host, CancelListener cancel, CollectionEntry[] targets) {
		return targets.length > 0 ? new SelectionChoice(targets, cancel) : null;
	}
}
