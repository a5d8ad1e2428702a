package app.landmarks;

/**
 * The entries from which a filter type gathers the choices it offers (FilterType.listItems).
 */
@SuppressWarnings("serial")
public class EntryCollection extends EntryList {
}
