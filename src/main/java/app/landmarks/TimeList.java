package app.landmarks;

import java.util.ArrayList;

/**
 * Values by the time they were written, oldest first (equal times in the order added).
 */
public class TimeList extends ArrayList<LongEntry> {

	public void add(Object value, int time) {
		int index = size();
		while (index > 0 && get(index - 1).getTime() > time) index--;
		add(index, new LongEntry(value, time));
	}
}
