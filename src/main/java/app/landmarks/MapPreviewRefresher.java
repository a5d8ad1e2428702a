/*
 * Adapts a MapPreview to Refreshable, so PlacemarkRefreshTask can redraw the image preview after
 * an edit without knowing its type.
 */
package app.landmarks;

class MapPreviewRefresher implements Refreshable {

    final PlacemarkMenuView menu;
    private final MapPreview mapPreview;

    MapPreviewRefresher(final PlacemarkMenuView menu, final MapPreview mapPreview) {
        this.menu = menu;
        this.mapPreview = mapPreview;
    }

    @Override
    public void refresh() {
        this.mapPreview.refresh();
    }
}
