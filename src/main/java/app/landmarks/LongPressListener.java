/*
 * Gets the long-press handler's gesture flags when a press starts and ends.
 */
package app.landmarks;

public interface LongPressListener
{
    void onLongPressStarted(int i);

    void onLongPressEnded(int i);
}
