package app.landmarks;

/**
 * The search among the landmarks displayed on the map ("Display"): a name search over the sources
 * that the displayed layers give.
 */
public class DisplayItem extends NameItem {

	public DisplayItem(SearchDataSource source) {
		super(source);
	}

	@Override
	public String getId() {
		return "Display";
	}
}
