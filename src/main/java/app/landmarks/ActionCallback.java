package app.landmarks;

/**
 * Work that is handed on to be run later (on an explorer's task runner, after a menu's action).
 */
public interface ActionCallback {

	void onAction();
}
