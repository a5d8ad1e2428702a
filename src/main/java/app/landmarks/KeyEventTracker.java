package app.landmarks;

import android.view.KeyEvent;

class KeyEventTracker
	{
	/**
	 * Requests tracking of the given key event.
	 * 
	 * @param event Event to track.
	 */
	public static void startTracking(KeyEvent event)
		{
		// Android then tracks the key through its key-up, including a possible long press.
		event.startTracking();
		}
	}
