package app.landmarks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's saved state: named values that the parts restore at start and put back when the app
 * is left. They are kept in a file of the app's folder, read when the state is first asked for.
 */
public class AppState {

	private final ScreenEvents events;
	private final File file;
	private final Attributes attributes = new Attributes();

	public AppState(ScreenEvents events, File file) {
		this.events = events;
		this.file = file;
		if (file.isFile()) {
			try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
				Attributes.read(in, attributes);
			} catch (IOException e) {
				Log.error(this, e, "read " + file);
			}
		}
	}

	/** The events whose saveEvent asks the parts for their values. */
	public ScreenEvents getEvents() {
		return events;
	}

	public Attributes getAttributes() {
		return attributes;
	}

	/** Fires saveEvent with the values, then writes them to the file. */
	public synchronized void save() {
		EventRegistry.fire(events.saveEvent, attributes);
		try (DataOutputStream out = new DataOutputStream(new FileOutputStream(file))) {
			Attributes.write(out, attributes);
		} catch (IOException e) {
			Log.error(this, e, "write " + file);
		}
	}
}
