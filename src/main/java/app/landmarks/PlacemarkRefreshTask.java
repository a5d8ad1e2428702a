/*
 * Background task that brings the open placemark menu up to date after an edit. It reloads the
 * icon for the stored mode and the title text, refreshes the map preview through the optional
 * Refreshable, and reloads and re-lays-out the statistics strip when there is one.
 */
package app.landmarks;

import android.widget.ImageView;
import android.widget.TextView;

class PlacemarkRefreshTask extends BackgroundTask {

    final PlacemarkMenuView menu;
    private final ImageView icon;
    private final Placemark item;
    /**
     * The display mode passed to PlacemarkIcons.getIcon, the same value the header used.
     */
    private final int index;
    private final TextView titleView;
    private final Refreshable refresher;
    /**
     * Single-slot array shared with PlacemarkMenuView. The strip is stored in it after this task
     * is created, so slot 0 is read only at execute time and may be null for non-path features.
     */
    private final StyleView[] chartHolder;

    PlacemarkRefreshTask(
        final PlacemarkMenuView menu,
        final Object token,
        final ImageView icon,
        final Placemark item,
        final int index,
        final TextView titleView,
        final Refreshable refresher,
        final StyleView[] chartHolder
    ) {
        super(token);
        this.menu = menu;
        this.icon = icon;
        this.item = item;
        this.index = index;
        this.titleView = titleView;
        this.refresher = refresher;
        this.chartHolder = chartHolder;
    }

    @Override
    protected void execute() {
        this.icon.setImageDrawable(PlacemarkIcons.getIcon(this.item, this.index));
        this.titleView.setText(this.item.getTitle());
        if (this.refresher != null) {
            this.refresher.refresh();
        }
        if (this.chartHolder[0] != null) {
            final StyleView chartView = this.chartHolder[0];
            chartView.reload();
            chartView.requestLayout();
            chartView.invalidate();
        }
    }
}
