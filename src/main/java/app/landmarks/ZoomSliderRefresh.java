/*
 * A task that applies a stored zoom range to a MapZoomSlider when it runs; updateRange then
 * re-syncs the thumb.
 */
package app.landmarks;

class ZoomSliderRefresh extends BackgroundTask {

        private final ZoomRange range;
        final MapZoomSlider slider;

        ZoomSliderRefresh(MapZoomSlider slider, Object key, ZoomRange range) {
            super(key);
            this.slider = slider;
            this.range = range;
        }

        @Override
        protected void execute() {
            slider.updateRange(range);
        }
    }
