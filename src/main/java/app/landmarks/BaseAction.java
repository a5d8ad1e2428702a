package app.landmarks;

/**
 * What dropping entries onto a place does (the answer to EventBus.actionRequested); it runs on a
 * ProgressRunner's thread.
 */
public abstract class BaseAction {

	public abstract void run(ActionContext source, ProgressRunner runner);
}
