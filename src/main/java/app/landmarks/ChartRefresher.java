/*
 * Adapts a MapController to Refreshable so that a placemark edit can redraw the map view by
 * calling refresh.
 */
package app.landmarks;

class ChartRefresher implements Refreshable {

    final PlacemarkMenuView menu;
    private final MapController chartView;

    ChartRefresher(final PlacemarkMenuView menu, final MapController chartView) {
        this.menu = menu;
        this.chartView = chartView;
    }

    @Override
    public void refresh() {
        this.chartView.refresh();
    }
}
