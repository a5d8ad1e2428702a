package app.landmarks;

/**
 * Hears of an item being moved: before (onStart) and after (afterMove); isLinked when the item
 * itself moves (cut) rather than a copy of it.
 */
public interface MoveListener {

	void onStart(boolean isLinked);

	void afterMove(boolean isLinked);
}
