package app.landmarks;

/**
 * Interface for asynchronous boolean callbacks.
 */
public interface BooleanCallback {
  /**
   * The interface does not fix which thread makes the call.
   */
  void onResult(boolean value);
}
