package app.landmarks;

import java.util.ArrayList;

/**
 * The sources a name search asks, in order.
 */
public class SearchSourceList extends ArrayList<Geocoder2> {
}
