package app.landmarks;

import java.util.ArrayList;

/**
 * The entries of an explorer list, in list order; filters read them by index.
 */
@SuppressWarnings("serial")
public class EntryList extends ArrayList<Object> {
}
