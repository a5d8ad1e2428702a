package app.landmarks;

import android.os.Bundle;

/**
 * The hold on a task that TaskLauncher launched: send starts or updates it with the data (null
 * for none), stop ends it.
 */
public interface TaskControl {

	void send(Bundle data);

	void stop();

	boolean isRunning();
}
