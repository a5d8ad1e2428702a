/*
 * Builds the statistics part of a landmark's details screen from one Track. It offers three
 * layouts: a tabbed layout with an interactive profile chart, a plain layout split over several
 * sections, and a basic length or area summary. Statistics objects come from StatisticsFactory,
 * which uses a text handle borrowed from the ElevationHolder; each handle is handed back in a
 * finally block. Shared row helpers write into either a plain DetailsSection or a
 * TabbedDetailsSection. Only the tabbed kind gets side-by-side views and tappable info icons.
 * Waypoint progress splits the track at a waypoint into done and remaining statistics.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * Every build method reads the same final builder, track and toolkit fields, so one instance
 * serves the details of one track. The listener and refresher objects created in the tabbed layout
 * receive this instance.
 */
public class LandmarkStatisticsDetails {

    /**
     * Read once when the class is initialised, so later preference changes are not seen by this
     * field. When true, addPictures labels each picture with the waypoint name as well as its
     * index.
     */
    public final static boolean exportPictures = AppSettings.preferences.getBoolean("landmarks.details.export.pictures_name", true);

    /**
     * ColorUtil.parse gets two arguments: the stored string, which is null when the key is absent,
     * and white with alpha 164 of 255. The result is fixed at class initialisation, like the other
     * flags.
     */
    public final static int pictureNameBackground = ColorUtil.parse(AppSettings.preferences.getString("landmarks.details.export.pictures_name_bg", null), ColorUtil.withAlpha(Color.WHITE, 164));

    /**
     * Preference flag with default true, read once at class initialisation like the fields above.
     */
    public final static boolean displayMean = AppSettings.preferences.getBoolean("landmarks.graphics.elevation.display_mean", true);

    final AppContext host;
    /**
     * Receives every plain section. When it is a TabbedDetailsBuilder, buildStatisticsDetails
     * picks the chart layout instead.
     */
    final DetailsBuilder detailsBuilder;
    private final Theme theme;
    /**
     * The track that every build method reads. addWaypointPositionDetails still checks it for null
     * before use.
     */
    private final Track track;
    /**
     * Lends DEM text handles through getMapDemInfo; each one must go back through releaseCut. It
     * also supplies the DEM metadata that decides whether chart clicks are wired.
     */
    final ElevationHolder toolkit;

    /**
     * Stores the collaborators only. No statistics are computed until a build method runs.
     */
    public LandmarkStatisticsDetails(AppContext host, DetailsBuilder detailsBuilder, Theme theme, Track track, ElevationHolder toolkit) {
        this.host = host;
        this.detailsBuilder = detailsBuilder;
        this.theme = theme;
        this.track = track;
        this.toolkit = toolkit;
    }

    /**
     * Returns the first statistics section, or null when the track is not valid. Any Throwable
     * raised while building is logged under the tag addStatisticsDetails and not rethrown, so
     * callers must also accept a null after a failure.
     */
    public DetailsSection buildStatisticsDetails(DisplayOptions displayOptions) {
        try {
            if (track.isValid()) {
                // A track that is not an AreaTrack takes the chart path: a TabbedDetailsBuilder
                // gets the tabbed layout and any other builder gets the plain sections. An
                // AreaTrack gets only the basic length and area rows.
                return isLinearTrack(track)
                        ? (detailsBuilder instanceof TabbedDetailsBuilder)
                        ? buildTabbedStatistics((TabbedDetailsBuilder)detailsBuilder, track, displayOptions)
                        : buildStatistics(detailsBuilder, track, displayOptions)
                        : buildBasicStatistics(detailsBuilder, track);
            }
        } catch (Throwable t) {
            Log.error(this, t, "addStatisticsDetails");
        }
        return null;
    }

    /**
     * False only for AreaTrack, which is limited to the basic rows.
     */
    private boolean isLinearTrack(Track track) {
        return (! (track instanceof AreaTrack));
    }

    /**
     * Fallback summary, used for area tracks and for tracks with fewer than two points. The
     * parameter is typed Feature, so each kind of row has its own instanceof guard. A feature that
     * passes both checks gets the length, any routing estimate and the area.
     */
    private DetailsSection buildBasicStatistics(DetailsBuilder detailsBuilder, Feature track) {
        final DetailsSection statisticsSection = detailsBuilder.section(ResourceIds.atk_metadata_statistics).build();
        if (track instanceof Track) {
            // Length comes straight from the geometry through GeoDistance rather than from a
            // Statistics object, so no DEM handle is borrowed here.
            final double length = GeoDistance.length(track);
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_length, AppSettings.formats.distance().formatLength(length));
            // The same length is passed on, so an untimed track can show a duration estimate
            // derived from it.
            addRoutingDetails(statisticsSection, (Track)track, length);
        }
        if (track instanceof AreaTrack) {
            // The area row shows the normal rendering first and a rendering with one decimal
            // second.
            final double area = AreaCalculator.area((AreaTrack)track);
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_area,
                    AppSettings.formats.area().formatArea(area),
                    AppSettings.formats.area().formatAreaWithDecimals(area, 1));
        }
        return statisticsSection;
    }

    /**
     * Plain layout. One Statistics object feeds four sections: main, elevations, moving speeds and
     * events.
     */
    private DetailsSection buildStatistics(DetailsBuilder detailsBuilder, Track track, DisplayOptions displayOptions) {
        // With fewer than two points, no Statistics object is built and the basic rows are shown
        // instead.
        if (track.getPointCount() >= 2) {
            // The handle is taken before the try block, so the finally block runs only for a
            // handle that was actually obtained. If create throws, the handle is still given back,
            // and the exception reaches the catch in buildStatisticsDetails.
            final DemInstance text = toolkit.getMapDemInfo("LANDMARK_DETAILS_TK_ALL_STATS_TEXT");
            final Statistics info;
            try {
                // Computed with DisplayOptions.DEFAULT rather than the displayOptions argument.
                info = StatisticsFactory.create(track, DisplayOptions.DEFAULT, text);
            } finally {
            toolkit.releaseCut(text);
            }
            // The navigator is null, so fillDetails creates no battery, network or accuracy
            // listeners, and those values appear as plain rows.
            final DetailsSection statisticsSection = fillDetails(detailsBuilder.section(ResourceIds.atk_metadata_statistics), track, info, null);
            addElevationDetails(detailsBuilder.section(ResourceIds.atk_metadata_statistics_elevations), info);
            addMovingSpeedDetails(detailsBuilder.section(ResourceIds.landmarks_details_statistics_moving_speeds), info);
            // Only the first section is returned. The elevation, speed and events sections are
            // created on the builder as a side effect.
            EventsSection.fill(detailsBuilder.section(ResourceIds.landmarks_details_statistics_events), info);
            return statisticsSection;
        } else {
            return buildBasicStatistics(detailsBuilder, track);
        }
    }

    /**
     * Tabbed layout. The statistics tab gets a summary view, two switchable layouts, a profile
     * chart and a toolbar. The events tab starts collapsed, and a picture grid starts hidden. A
     * refresher is started to fill them, and the statistics tab is returned.
     */
    private DetailsSection buildTabbedStatistics(TabbedDetailsBuilder detailsBuilder, Track track, DisplayOptions displayOptions) {
        // One ChartState instance goes to the refresher and to the chart click listener, so both
        // work on the same chart state.
        final ChartState chartState = new ChartState();

        final TabbedDetailsSection statisticsSection = detailsBuilder.tabSection(ResourceIds.atk_metadata_statistics).tab();
        // Cleared first, so building the tab again does not append to views left from an earlier
        // build.
        statisticsSection.clear();

        // layout and layout2 are alternatives that occupy the same place. layout2 starts GONE, and
        // both toggle listeners below receive the pair plus the summary view so they can switch
        // which one shows.
        final LinearLayout layout = StyleProvider.get().createLinearLayout(detailsBuilder.context(), LinearLayout.VERTICAL);
        statisticsSection.addView(layout);
        final LinearLayout layout2 = StyleProvider.get().createLinearLayout(detailsBuilder.context(), LinearLayout.VERTICAL);
        statisticsSection.addView(layout2);
        layout2.setVisibility(View.GONE);
        // The summary view is registered with the builder and also placed in the tab. Clicking it
        // runs the same toggle as the tab's toggle listener.
        final SummaryView summaryView = new SummaryView(detailsBuilder.context());
        detailsBuilder.addView(summaryView);
        statisticsSection.addView(summaryView);

        // A single chart drawable carries the hover layer, the cursor layer and the touch
        // handling, with both zoom and pan enabled.
        final StatsView profileChartView = createStatisticsView(detailsBuilder.context());
        final ChartCursorListener chartCursorListener = new ChartCursorListener(profileChartView.getDrawable());
        final ChartHoverListener chartHoverListener = new ChartHoverListener(profileChartView.getDrawable());
        profileChartView.getDrawable().addLayer(chartHoverListener);
        final ChartTouchOptions chartInteractions = new ChartTouchOptions(profileChartView.getDrawable());
        chartInteractions.setZoomEnabled(true);
        chartInteractions.setPanEnabled(true);

        // The chart is added after the layouts and the summary view, so it sits below them in the
        // tab.
        statisticsSection.addView(StyleProvider.get().setPadding(profileChartView, 0, 8, 0, 0));
        // The fullscreen button is put in a ToolbarButton bar that is added to both the builder
        // and the tab. The refresher and the chart click listener also receive this bar.
        final FullscreenClickListener fullscreenClickListener = new FullscreenClickListener(this, detailsBuilder, profileChartView);
        final ToolbarButton buttonBar = new ToolbarButton(detailsBuilder.context());
        buttonBar.addButton(ResourceIds.core_button_fullscreen, fullscreenClickListener);
        detailsBuilder.addView(buttonBar);
        statisticsSection.addView(buttonBar);

        // The events tab starts collapsed. Its toggle listener holds the chart, the cursor layer,
        // the touch options and the picture grid.
        final TabbedDetailsSection eventsSection = detailsBuilder.tabSection(ResourceIds.landmarks_details_statistics_events);
        eventsSection.collapse();
        final PictureGrid pictureGrid = new PictureGrid(detailsBuilder.context(), theme);
        // The picture grid belongs to the whole details view with FILL, not to a tab, and starts
        // GONE.
        detailsBuilder.detailsView().addView(pictureGrid, LayoutConstants.FILL);
        pictureGrid.setVisibility(View.GONE);
        // The refresher is created before the listeners that hold it, but it is started only at
        // the end of this method.
        final StatisticsRefresher refresher = new StatisticsRefresher(this, layout, detailsBuilder, track, chartInteractions, profileChartView, chartHoverListener, chartState, layout2, eventsSection, pictureGrid, buttonBar);
        final EventsVisibilityListener eventsVisibilityListener = new EventsVisibilityListener(this, eventsSection, profileChartView, chartCursorListener, chartInteractions, pictureGrid);
        // Added after the hover layer, so the cursor is the later of the two layers on the
        // drawable.
        profileChartView.getDrawable().addLayer(chartCursorListener);
        eventsSection.setToggleListener(eventsVisibilityListener);
        final ToggleListener toggleListener = new ToggleListener(this, layout2, layout, summaryView);
        final ToggleClickListener toggleClickListener = new ToggleClickListener(this, this, layout, layout2, summaryView);
        statisticsSection.setToggleListener(toggleListener);
        summaryView.setOnClickListener(toggleClickListener);

        // The help listener is created either way. Its button is built and added only when
        // ActionMenu.showHelpButtons is set.
        final StatisticsHelpListener onlineHelpClickListener = new StatisticsHelpListener(this, detailsBuilder, refresher);
        if (ActionMenu.showHelpButtons) {
            final ButtonView onlineHelpButton = StyleProvider.get().createIconButton(detailsBuilder.context(),
                    DrawableIds.app_action_help_online_24, ResourceDrawables.getDrawable(DrawableIds.app_action_help_online_24),
                    ResourceIds.core_button_online_help, 0, onlineHelpClickListener);
            detailsBuilder.addButton(onlineHelpButton);
            statisticsSection.addButton(onlineHelpButton);
        }
        // One settings listener drives two buttons, one on the statistics tab and one on the
        // events tab. Both therefore reach the same refresher.
        final StatisticsSettingsListener settingsClickListener = new StatisticsSettingsListener(this, detailsBuilder, refresher);
        final ButtonView settingsButton = StyleProvider.get().createIconButton(detailsBuilder.context(),
                DrawableIds.app_action_settings_24, ResourceDrawables.getDrawable(DrawableIds.app_action_settings_24),
                ResourceIds.core_button_settings, 0, settingsClickListener);
        detailsBuilder.addButton(settingsButton);
        statisticsSection.addButton(settingsButton);

        final ButtonView settingsButton2 = StyleProvider.get().createIconButton(detailsBuilder.context(),
                DrawableIds.app_action_settings_24, ResourceDrawables.getDrawable(DrawableIds.app_action_settings_24),
                ResourceIds.core_button_settings, 0, settingsClickListener);
        detailsBuilder.addButton(settingsButton2);
        eventsSection.addButton(settingsButton2);

        // Started only after every view, listener and button is attached, so the refresher works
        // on the finished layout.
        refresher.start();

        // Chart clicks are wired only when the toolkit reports DEM metadata. Without it, the tab
        // gets no ChartClickListener view.
        final DemSource demMetadata = toolkit.getDemMetadata();
        if (demMetadata != null) {
            final ChartClickListener chartClickListener = new ChartClickListener(this, detailsBuilder.context(), demMetadata, chartState, track, layout, detailsBuilder, layout2, eventsSection, pictureGrid, chartInteractions, chartHoverListener, profileChartView, buttonBar);
            statisticsSection.addView(chartClickListener);
        }

        return statisticsSection;
    }

    /**
     * Fills a tab from a Statistics object. When statistics is null, it writes the same headers
     * with dot placeholders and a please-wait hint, so the tab already has its final shape while
     * no values exist.
     */
    void fillSectionDetails(TabbedDetailsSection statisticsSection, Track track, Statistics statistics, Navigator navigator) {

        if (statistics != null) {
            // A start time of zero or below counts as absent, and no date row is written.
            final long t = track.startTime();
            if (t > 0) {
                statisticsSection.addRow(ResourceIds.atk_metadata_date, AppSettings.formats.time().formatDate(t, 2, 3, false));
            }

            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_length, AppSettings.formats.distance().formatLength(statistics.getLength()));

            // Timed, with calories and a positive moving duration, all four values fit a
            // two-column block. The left column holds duration then calories, and the right column
            // holds stopped time then power.
            if (statistics.isTimed() && statistics.hasCalories() && statistics.getMovingDuration() > 0) {
                final LinearLayout timesView = StyleProvider.get().createLinearLayout(statisticsSection.context(), LinearLayout.VERTICAL);
                final LinearLayout caloriesView = StyleProvider.get().createLinearLayout(statisticsSection.context(), LinearLayout.VERTICAL);

                // DetailRows.create returns an array of views. Only the first one is used for each
                // cell.
                timesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_duration), AppSettings.formats.time().formatDuration(statistics.getDuration()), null, null, 0)[0], LayoutConstants.LEFT);
                caloriesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_stopped), AppSettings.formats.time().formatDuration(statistics.getStoppedDuration()), null, null, 0)[0], LayoutConstants.RIGHT);

                timesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_calories), PowerFormatter.instance.formatCalories(statistics.getCalories()), null, EnergyFormatter.getActivityIcon(statistics.getActivity()), 0)[0], LayoutConstants.LEFT);
                caloriesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_power), PowerFormatter.instance.formatPower(statistics.getCalories(), statistics.getMovingDuration()), null, null, 0)[0], LayoutConstants.RIGHT);

                LinearLayout layout = StyleProvider.get().createLinearLayout(statisticsSection.context(), LinearLayout.HORIZONTAL);
                layout.addView(timesView, LayoutConstants.LEFT);
                layout.addView(caloriesView, LayoutConstants.RIGHT);

                statisticsSection.addView(layout);
            } else {
                // Otherwise a timed track gets duration and stopped time on one line. An untimed
                // track gets the routing or activity estimate in their place.
                if (statistics.isTimed()) {
                    LinearLayout timesView = StyleProvider.get().createLinearLayout(statisticsSection.context(), LinearLayout.HORIZONTAL);

                    timesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_duration), AppSettings.formats.time().formatDuration(statistics.getDuration()), null, null, 0)[0], LayoutConstants.LEFT);
                    timesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_stopped), AppSettings.formats.time().formatDuration(statistics.getStoppedDuration()), null, null, 0)[0], LayoutConstants.RIGHT);

                    statisticsSection.addView(timesView);
                } else {
                    addRoutingDetails(statisticsSection, track, statistics.getLength());
                }
                if (statistics.hasCalories()) {
                    // Power is computed from calories over moving duration, so it is shown only
                    // when that duration is positive. Otherwise a single calories row with the
                    // activity icon remains.
                    if (statistics.getMovingDuration() > 0) {
                        LinearLayout caloriesView = StyleProvider.get().createLinearLayout(statisticsSection.context(), LinearLayout.HORIZONTAL);

                        caloriesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_calories), PowerFormatter.instance.formatCalories(statistics.getCalories()), null, EnergyFormatter.getActivityIcon(statistics.getActivity()), 0)[0], LayoutConstants.LEFT);
                        caloriesView.addView(DetailRows.create(statisticsSection.context(), Resources.getString(ResourceIds.atk_metadata_power), PowerFormatter.instance.formatPower(statistics.getCalories(), statistics.getMovingDuration()), null, null, 0)[0], LayoutConstants.RIGHT);

                        statisticsSection.addView(caloriesView);
                    } else {
                        statisticsSection.addRow(ResourceIds.atk_metadata_statistics_calories, PowerFormatter.instance.formatCalories(statistics.getCalories()), EnergyFormatter.getActivityIcon(statistics.getActivity()));
                    }
                }
            }

            // trackView is false here, so battery rows get no detail text.
            addSensorDetails(statisticsSection, statistics, navigator, false);

            // The mean elevation is the hint of the min–max row, prefixed with "~". The gain–loss
            // row has no secondary text in this tab.
            if (statistics.hasElevation()) {
                addSectionHeader(statisticsSection, ResourceIds.atk_metadata_statistics_elevations);
                statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_min).toString() + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_max),
                        AppSettings.formats.distance().formatElevation(statistics.getMinElevation()).toString() + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevation(statistics.getMaxElevation()),
                        Resources.toHint((CharSequence) ("~" + AppSettings.formats.distance().formatElevation(statistics.getMeanElevation()))));
                statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_elevations_gain).toString() + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_elevations_loss),
                        AppSettings.formats.distance().formatElevationDifference(statistics.getElevationGain()).toString() + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevationLoss(statistics.getElevationLoss()));
            }

            final double lengthInM = statistics.getLength();
            // Moving speeds need a timed track and a positive length. If either is missing, the
            // header is left out entirely.
            if (statistics.isTimed() && lengthInM > 0) {
                addSectionHeader(statisticsSection, ResourceIds.landmarks_details_statistics_moving_speeds);
                final String paceString = AppSettings.formats.distance().formatSpeed(statistics.getMovingSpeed());
                // The length · moving-duration detail is added only when the moving duration is
                // positive.
                if (statistics.getMovingDuration() > 0) {
                    statisticsSection.addRow(ResourceIds.atk_metadata_statistics_total, paceString,
                            AppSettings.formats.distance().formatLength(lengthInM).toString() + StringUtils.DETAIL_SEPARATOR + AppSettings.formats.time().formatDuration(statistics.getMovingDuration()));
                } else {
                    statisticsSection.addRow(ResourceIds.atk_metadata_statistics_total, paceString);
                }
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_pace, AppSettings.formats.distance().formatPace(AppSettings.formats.time(), statistics.getMovingSpeed()));
                // Vertical speed is the climbed height over the uphill duration. The height ·
                // duration detail is shown only when that duration is not zero.
                if (statistics.hasElevation()) {
                    final String increaseSpeedString = AppSettings.formats.distance().formatVerticalSpeed(statistics.getClimbedHeight(), statistics.getUphillDuration());
                    if (statistics.getUphillDuration() != 0) {
                        statisticsSection.addRow(
                                ResourceIds.landmarks_details_statistics_moving_speeds_up,
                                increaseSpeedString,
                                AppSettings.formats.distance().formatElevationDifference(statistics.getClimbedHeight()).toString()
                                        + StringUtils.DETAIL_SEPARATOR
                                        + AppSettings.formats.time().formatDuration(statistics.getUphillDuration()));
                    } else {
                        statisticsSection.addRow(
                                ResourceIds.landmarks_details_statistics_moving_speeds_up,
                                increaseSpeedString);
                    }

                }
            }
        } else {

            // Placeholder branch. It writes the date (when known) and the same length, elevation
            // and speed rows with dots, plus a please-wait hint for the duration.
            final long t = track.startTime();
            if (t > 0) {
                statisticsSection.addRow(ResourceIds.atk_metadata_date, AppSettings.formats.time().formatDate(t, 2, 3, false));
            }

            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_length, "\u00b7");
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_duration, Resources.getHint(ResourceIds.core_toolkit_please_wait));

            addSectionHeader(statisticsSection, ResourceIds.atk_metadata_statistics_elevations);
            statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_min).toString() + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_max), "\u00b7");
            statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_elevations_gain).toString() + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_elevations_loss), "\u00b7");

            addSectionHeader(statisticsSection, ResourceIds.landmarks_details_statistics_moving_speeds);
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_total, "\u00b7");
            statisticsSection.addRow(ResourceIds.landmarks_details_statistics_moving_speeds_up, "\u00b7");
        }

    }

    /**
     * Adds a ColumnLayout titled by the resource id as a header inside the tab and returns it.
     */
    private View addSectionHeader(TabbedDetailsSection statisticsSection, int titleId) {
        View view = createView(statisticsSection.context(), titleId);
        statisticsSection.addView(view);
        return view;
    }

    private View createView(Context context, int titleId) {
        return new ColumnLayout(context, titleId);
    }

    /**
     * Writes the main statistics rows into any kind of section and returns the same section. A
     * TabbedDetailsSection gets paired views side by side, and any other section gets one row per
     * value. Unlike fillSectionDetails, statistics must not be null here.
     */
    DetailsSection fillDetails(DetailsSection statisticsSection, Track track, Statistics statistics, Navigator navigator) {
        final long t = track.startTime();
        if (t > 0) {
            // Uses other formatDate arguments than the tabbed fill method, so the two date rows
            // are formatted differently.
            statisticsSection.addRow(ResourceIds.atk_metadata_date, AppSettings.formats.time().formatDate(t, 2, 1, true));
        }

        final String lengthInfo = AppSettings.formats.distance().formatLength(statistics.getLength());
        if (statistics.hasElevation()) {
            // With elevation, the secondary text splits the length into a base part and the extra
            // from climbing. For a length of 10,400 m with a climb extra of 400 m, it reads the
            // formatted 10,000 m, then " + ↑", then the formatted 400 m.
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_length, lengthInfo, AppSettings.formats.distance().formatLength(statistics.getLength() - statistics.getClimbExtraLength()).toString() + " + " + "\u2191" + AppSettings.formats.distance().formatLength(statistics.getClimbExtraLength()));
        } else {
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_length, lengthInfo);
        }

        if (statistics.isTimed()) {
            // A tab gets duration and stopped time side by side, while a plain section gets two
            // separate rows.
            if (statisticsSection instanceof TabbedDetailsSection) {
                final TabbedDetailsSection tabbedDetailsSection = (TabbedDetailsSection) statisticsSection;
                final LinearLayout timesView = StyleProvider.get().createLinearLayout(tabbedDetailsSection.context(), LinearLayout.HORIZONTAL);

                timesView.addView(DetailRows.create(tabbedDetailsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_duration), AppSettings.formats.time().formatDuration(statistics.getDuration()), null, null, 0)[0], LayoutConstants.LEFT);
                timesView.addView(DetailRows.create(tabbedDetailsSection.context(), Resources.getString(ResourceIds.atk_metadata_statistics_stopped), AppSettings.formats.time().formatDuration(statistics.getStoppedDuration()), null, null, 0)[0], LayoutConstants.RIGHT);

                tabbedDetailsSection.addView(timesView);
            } else {
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_duration, AppSettings.formats.time().formatDuration(statistics.getDuration()));
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_stopped, AppSettings.formats.time().formatDuration(statistics.getStoppedDuration()));
            }
            // Average speed and pace need a positive duration. Pace is computed from the length
            // and that duration, not from the moving speed.
            if (statistics.getDuration() > 0) {
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_speed, AppSettings.formats.distance().formatSpeed(statistics.getAverageSpeed()), AppSettings.formats.distance().formatPaceForDistance(AppSettings.formats.time(), statistics.getLength(), statistics.getDuration()));
            }
        } else {
            // Untimed tracks get the routing or activity duration estimate instead.
            addRoutingDetails(statisticsSection, track, statistics.getLength());
        }
        if (statistics.hasCalories()) {
            // With base calories, the secondary text splits the total into a base part and an
            // extra. dC is the rounded difference, and round(calories - dC) gives back the base
            // part.
            if (statistics.getBaseCalories() > 0.0) {
                final long dC = MathUtil.round(statistics.getCalories() - statistics.getBaseCalories());
                // Calories below the base give a negative dC. For 380 and a base of 400, dC is
                // -20, and the text is 400 - ↑20 with the sign written out and -dC shown.
                if (dC < 0) {
                    statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_calories), PowerFormatter.instance.formatCalories(statistics.getCalories()),
                        StringUtils.format(MathUtil.round(statistics.getCalories() - dC)) + " - " + "\u2191" + StringUtils.format(-dC),
                        EnergyFormatter.getActivityIcon(statistics.getActivity()), 0);
                } else {
                    // For 520 calories and a base of 400, dC is 120, and the text reads 400 +
                    // ↑120.
                    statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_calories), PowerFormatter.instance.formatCalories(statistics.getCalories()),
                        StringUtils.format(MathUtil.round(statistics.getCalories() - dC)) + " + " + "\u2191" + StringUtils.format(dC),
                        EnergyFormatter.getActivityIcon(statistics.getActivity()), 0);
                }
            } else {
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_calories, PowerFormatter.instance.formatCalories(statistics.getCalories()), EnergyFormatter.getActivityIcon(statistics.getActivity()));
            }
            // A tab with a positive moving duration gets energy and power side by side. Any other
            // case writes an energy row, and adds a power row only for a positive moving duration.
            if (statisticsSection instanceof TabbedDetailsSection
                    && statistics.getMovingDuration() > 0
            ) {
                final TabbedDetailsSection tabbedDetailsSection = (TabbedDetailsSection) statisticsSection;
                final LinearLayout caloriesView = StyleProvider.get().createLinearLayout(tabbedDetailsSection.context(), LinearLayout.HORIZONTAL);

                caloriesView.addView(DetailRows.create(tabbedDetailsSection.context(), Resources.getString(ResourceIds.atk_metadata_energy), PowerFormatter.instance.formatEnergy(statistics.getCalories()), null, null, 0)[0], LayoutConstants.LEFT);
                caloriesView.addView(DetailRows.create(tabbedDetailsSection.context(), Resources.getString(ResourceIds.atk_metadata_power), PowerFormatter.instance.formatPower(statistics.getCalories(), statistics.getMovingDuration()), null, null, 0)[0], LayoutConstants.RIGHT);

                tabbedDetailsSection.addView(caloriesView);
            } else {
                statisticsSection.addRow(ResourceIds.atk_metadata_energy, PowerFormatter.instance.formatEnergy(statistics.getCalories()));
                if (statistics.getMovingDuration() > 0) {
                    statisticsSection.addRow(ResourceIds.atk_metadata_power, PowerFormatter.instance.formatPower(statistics.getCalories(), statistics.getMovingDuration()));
                }
            }
        }
        // A timed track with a positive duration and at least one point also shows the mean
        // interval between points. The duration is divided by 1000 and labelled in seconds, so
        // 3,600,000 over 1,200 points gives "3.0" per point.
        if (statistics.isTimed() && (statistics.getDuration() > 0) && (track.getPointCount() > 0)) {
            statisticsSection.addRow(ResourceIds.landmarks_explorer_category_locations, StringUtils.format(track.getPointCount()),
                    Resources.getText(ResourceIds.landmarks_explorer_cell_location_1p, new Object[]{StringUtils.format(1)}).toString()
                            + "\u00a0"
                            + StringUtils.SEPARATOR + "\u00a0"
                            + StringUtils.formatDecimal(statistics.getDuration() / 1000.0 / track.getPointCount(), 1)
                            + "\u202f" + Resources.getString(ResourceIds.core_utils_units_time_second_abbrev));
        } else {
            statisticsSection.addRow(ResourceIds.landmarks_explorer_category_locations, StringUtils.format(track.getPointCount()));
        }
        // trackView is true here, so battery rows also carry formatUsageDetails text.
        addSensorDetails(statisticsSection, statistics, navigator, true);
        if (statistics.hasLocationAccuracy()) {
            // The listener exists only with a navigator and a tab. In every other case it is null,
            // and addDetailRow falls back to a plain row.
            final LocationInfoListener locationClickListener = (navigator != null)
                    && (statisticsSection instanceof TabbedDetailsSection)
                    ? new LocationInfoListener(this, statisticsSection, navigator)
                    : null;
            final double metersStdDeviationHorizontal = statistics.getLocationAccuracy();
            // Accuracy falls into three bands, each with its own colour drawable: below 9, from 9
            // to below 18, and 18 and above. A value of 12.5 takes the second band.
            if (metersStdDeviationHorizontal < 9) {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_location_accuracy), "\u00b1" + AppSettings.formats.distance().formatAccuracy(metersStdDeviationHorizontal), null, ResourceDrawables.colorDrawable(0xFF90EE90), locationClickListener, DrawableIds.app_action_landmarks_profile_view_24 );
            } else if (metersStdDeviationHorizontal < 18) {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_location_accuracy), "\u00b1" + AppSettings.formats.distance().formatAccuracy(metersStdDeviationHorizontal), null, ResourceDrawables.colorDrawable(0xFFFFA500), locationClickListener, DrawableIds.app_action_landmarks_profile_view_24);
            } else {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_location_accuracy), "\u00b1" + AppSettings.formats.distance().formatAccuracy(metersStdDeviationHorizontal), null, ResourceDrawables.colorDrawable(0xFFEE1010), locationClickListener, DrawableIds.app_action_landmarks_profile_view_24);
            }
        }

        return statisticsSection;
    }

    /**
     * Adds a battery row and a network row, each only when the statistics carry that value.
     * Returns the section it was given.
     */
    private DetailsSection addSensorDetails(final DetailsSection statisticsSection, Statistics statistics, Navigator navigator, boolean trackView) {
        if (statistics.hasBatteryUsage()) {
            // As with accuracy, the tappable icon needs both a navigator and a tab. Otherwise the
            // row is plain.
            final BatteryInfoListener batteryClickListener = (navigator != null)
                    && (statisticsSection instanceof TabbedDetailsSection)
                    ? new BatteryInfoListener(this, statisticsSection, navigator)
                    : null;
            final double batteryLevel = statistics.getBatteryUsage();
            // Battery usage bands are: below 3.0, from 3.0 to below 6, and 6 and above. A value of
            // 4.5 takes the second colour drawable, and higher usage moves toward the third.
            if (batteryLevel < 3.0) {
                // Detail text is added only for the track view, selected by the trackView flag.
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_battery), BatteryFormatter.formatUsage(batteryLevel), trackView ? BatteryFormatter.formatUsageDetails(batteryLevel) : null, ResourceDrawables.colorDrawable(0xFF90EE90), batteryClickListener, DrawableIds.app_action_landmarks_profile_view_24 );
            } else if (batteryLevel < 6) {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_battery), BatteryFormatter.formatUsage(batteryLevel), trackView ? BatteryFormatter.formatUsageDetails(batteryLevel) : null, ResourceDrawables.colorDrawable(0xFFFFA500), batteryClickListener, DrawableIds.app_action_landmarks_profile_view_24 );
            } else {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_battery), BatteryFormatter.formatUsage(batteryLevel), trackView ? BatteryFormatter.formatUsageDetails(batteryLevel) : null, ResourceDrawables.colorDrawable(0xFFEE1010), batteryClickListener, DrawableIds.app_action_landmarks_profile_view_24 );
            }
        }
        if (statistics.hasNetworkCoverage()) {
            final NetworkInfoListener networkClickListener = (navigator != null)
                    && (statisticsSection instanceof TabbedDetailsSection)
                    ? new NetworkInfoListener(this, statisticsSection, navigator)
                    : null;
            final double cellsMean = statistics.getNetworkCoverage();
            // Network coverage bands run the other way: 80 and above, from 50 to below 80, and
            // below 50. A value of 65 takes the second drawable.
            if (cellsMean >= 80.0) {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_network), NetworkFormatter.formatCoverage(cellsMean), null, ResourceDrawables.colorDrawable(0xFF90EE90), networkClickListener, DrawableIds.app_action_landmarks_profile_view_24);
            } else if (cellsMean >= 50.0) {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_network), NetworkFormatter.formatCoverage(cellsMean), null, ResourceDrawables.colorDrawable(0xFFFFA500), networkClickListener, DrawableIds.app_action_landmarks_profile_view_24 );
            } else {
                addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_network), NetworkFormatter.formatCoverage(cellsMean), null, ResourceDrawables.colorDrawable(0xFFEE1010), networkClickListener, DrawableIds.app_action_landmarks_profile_view_24 );
            }
        }
        return statisticsSection;
    }

    /**
     * In a tab with a listener, it builds a horizontal line holding the detail row and a tappable
     * icon, added as one row view with FILL. In any other case, including a null listener, it
     * writes a plain row with the colour drawable as background.
     */
    private void addDetailRow(DetailsSection statisticsSection, CharSequence label, CharSequence primaryText, CharSequence secondaryText, Drawable backgroundColor, DetailDialog clickListener, int iconResource) {
        if ((statisticsSection instanceof TabbedDetailsSection)
                && (clickListener != null)
        ) {
            final TabbedDetailsSection tabbedDetailsSection = (TabbedDetailsSection) statisticsSection;
            final Context context = tabbedDetailsSection.context();
            final View[] detailRows = DetailRows.create(context, label, primaryText, secondaryText, backgroundColor, 0);
            final LinearLayout horizontalLayout = StyleProvider.get().createLinearLayout(context, LinearLayout.HORIZONTAL);
            horizontalLayout.addView(detailRows[0], LayoutConstants.RIGHT);
            // The icon drawable is drawn at 0.85 alpha and padded before the click is bound to it.
            final View detailsActionWrapper = (
                    StyleProvider.get().setPadding(
                            StyleProvider.get().createIcon(
                                    context, ResourceDrawables.withAlpha(ResourceDrawables.getDrawable(iconResource), 0.85f)),
                            8, 1, 8, 1));
            horizontalLayout.addView(StyleProvider.get().bindClick(detailsActionWrapper, clickListener), LayoutConstants.LEFT);
            tabbedDetailsSection.addRowView(horizontalLayout, LayoutConstants.FILL);
        } else {
            // Plain fallback. The background drawable is kept, but no icon or click is added.
            statisticsSection.addRow(label, primaryText, secondaryText, backgroundColor, 0);
        }
    }

    /**
     * Elevation section of the plain layout. It writes three rows when elevation data exist, or a
     * single hint row when they do not.
     */
    private DetailsSection addElevationDetails(DetailsSection statisticsSection, Statistics statistics) {
        if (statistics.hasElevation()) {
            statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_min).toString()
                            + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_max),
                    AppSettings.formats.distance().formatElevation(statistics.getMinElevation()).toString()
                            + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevation(statistics.getMaxElevation()),
                    Resources.toHint((CharSequence) ("~" + AppSettings.formats.distance().formatElevation(statistics.getMeanElevation()))));
            // The secondary text is gain plus loss. For a gain of 350 and a loss of 320, it is the
            // formatted 670.
            statisticsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_elevations_gain).toString()
                            + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_elevations_loss),
                    AppSettings.formats.distance().formatElevationDifference(statistics.getElevationGain()).toString()
                            + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevationLoss(statistics.getElevationLoss()),
                    AppSettings.formats.distance().formatElevationDifference(statistics.getElevationGain() + statistics.getElevationLoss()));
            // Mean incline and mean decline are shared on one row, joined by the range separator.
            statisticsSection.addRow( ResourceIds.atk_metadata_statistics_elevations_mean_inclines,
                    AppSettings.formats.incline().formatIncline(statistics.getMeanIncline()).toString()
                            + StringUtils.RANGE_SEPARATOR + AppSettings.formats.incline().formatDecline(statistics.getMeanDecline()));
        } else {
            // Without elevation, the section still gets one row, so it is never left empty.
            statisticsSection.addRow( ResourceIds.atk_metadata_statistics_total,
                    Resources.getHint(ResourceIds.landmarks_details_no_data_elevation)
            );
        }
        return statisticsSection;
    }

    /**
     * Moving-speed section of the plain layout. It shows overall speed and pace, then speed over
     * the uphill, flat and downhill parts, then vertical speeds up and down.
     */
    private DetailsSection addMovingSpeedDetails(DetailsSection statisticsSection, Statistics statistics) {
        final double lengthInM = statistics.getLength();
        // Requiring a positive length also keeps the percentage divisions below from dividing by
        // zero.
        if (statistics.isTimed() && lengthInM > 0.0) {
            final String paceString = AppSettings.formats.distance().formatSpeed(statistics.getMovingSpeed());
            // The length · moving-duration detail is shown only for a positive moving duration.
            if (statistics.getMovingDuration() > 0) {
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_total, paceString,
                        AppSettings.formats.distance().formatLength(lengthInM).toString() + StringUtils.DETAIL_SEPARATOR + AppSettings.formats.time().formatDuration(statistics.getMovingDuration()));
            } else {
                statisticsSection.addRow(ResourceIds.atk_metadata_statistics_total, paceString);
            }
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_pace, AppSettings.formats.distance().formatPace(AppSettings.formats.time(), statistics.getMovingSpeed()));
            if (statistics.hasElevation()) {
                // The share of the whole length is computed as 100 × part ÷ length, minus 0.25,
                // then rounded. For 1,200 of 4,000 the value before rounding is 29.75.
                final double incrementLengthInMM = statistics.getUphillLength();
                final String increaseSpeedString = AppSettings.formats.distance().formatSpeedForDistance(incrementLengthInMM, statistics.getUphillDuration());
                // When the part's duration is zero, only the speed string is shown, with no
                // percentage, length or time.
                if (statistics.getUphillDuration() != 0) {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_increase,
                            increaseSpeedString,
                            MathUtil.round(100.0 * (incrementLengthInMM / lengthInM) - 0.25)
                                    + "\u202f%"
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.distance().formatLength(incrementLengthInMM)
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.time().formatDuration(statistics.getUphillDuration())
                            );
                } else {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_increase,
                            increaseSpeedString);
                }
                // The flat part follows the same rule: a detail only when its duration is not
                // zero.
                final double flatLengthInMM = statistics.getFlatLength();
                final String flatSpeedString = AppSettings.formats.distance().formatSpeedForDistance(flatLengthInMM, statistics.getFlatDuration());
                if (statistics.getFlatDuration() != 0) {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_flat,
                            flatSpeedString,
                            MathUtil.round(100.0 * (flatLengthInMM / lengthInM) - 0.25)
                                    + "\u202f%"
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.distance().formatLength(flatLengthInMM)
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.time().formatDuration(statistics.getFlatDuration()));
                } else {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_flat,
                            flatSpeedString);
                }
                // Downhill part, the same again. Here the ratio is written as part ÷ length × 100,
                // which gives the same value.
                final double decrementLengthInMM = statistics.getDownhillLength();
                final String decreaseSpeedString = AppSettings.formats.distance().formatSpeedForDistance(decrementLengthInMM, statistics.getDownhillDuration());
                if (statistics.getDownhillDuration() != 0) {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_decrease,
                            decreaseSpeedString,
                            MathUtil.round(decrementLengthInMM / lengthInM * 100.0 - 0.25)
                                    + "\u202f%"
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.distance().formatLength(decrementLengthInMM)
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.time().formatDuration(statistics.getDownhillDuration())
                    );
                } else {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_decrease,
                            decreaseSpeedString
                    );
                }
                // Vertical climbing speed: climbed height over uphill duration, with height and
                // time as detail when that duration is not zero.
                final String increaseSpeedUpString = AppSettings.formats.distance().formatVerticalSpeed(statistics.getClimbedHeight(), statistics.getUphillDuration());
                if (statistics.getUphillDuration() != 0) {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_up,
                            increaseSpeedUpString,
                            AppSettings.formats.distance().formatElevationDifference(statistics.getClimbedHeight()).toString()
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.time().formatDuration(statistics.getUphillDuration())
                    );
                } else {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_up,
                            increaseSpeedUpString
                    );
                }
                // Vertical descending speed uses the descended height and the downhill duration in
                // the same way.
                final String increaseSpeedDownString = AppSettings.formats.distance().formatVerticalSpeed(statistics.getDescendedHeight(), statistics.getDownhillDuration());
                if (statistics.getDownhillDuration() != 0) {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_down,
                            increaseSpeedDownString,
                            AppSettings.formats.distance().formatElevationDifference(statistics.getDescendedHeight()).toString()
                                    + StringUtils.DETAIL_SEPARATOR
                                    + AppSettings.formats.time().formatDuration(statistics.getDownhillDuration())
                    );
                } else {
                    statisticsSection.addRow(
                            ResourceIds.landmarks_details_statistics_moving_speeds_down,
                            increaseSpeedDownString
                    );
                }

            }
        } else {
            // Without time or length, a single hint row stands in for the whole section.
            statisticsSection.addRow(ResourceIds.atk_metadata_statistics_total,
                    Resources.getHint(ResourceIds.landmarks_details_no_data_time)
            );
        }
        return statisticsSection;
    }

    /**
     * Adds an estimated duration row and returns true when it did. A stored routing time is used
     * first. Failing that, the track's length is used with an activity speed. Returns false for a
     * track without attributes, with no stored time and no positive length, or with no positive
     * activity speed.
     */
    private boolean addRoutingDetails(final DetailsSection statisticsSection, final Track track, final double lengthInM) {
        if (track.hasAttributes()) {
            final BackupMetadata propertyBag = track.getAttributes();
            // The defaults of -1 and 0.0 make missing keys fall through to the next branch.
            final long routingDuration = propertyBag.getLong("ar_time", -1L);
            if (routingDuration > 0) {
                final double routingLength = propertyBag.getDouble("ar_distance", 0.0);
                if (routingLength > 0.0) {
                    // With a stored distance, the dialog lists source, duration, length and speed.
                    // The source falls back to the autorouting title when no source is stored.
                    final String[][] dialog = {
                            {Resources.getString(ResourceIds.atk_metadata_source), propertyBag.getString("source", Resources.getString(ResourceIds.landmarks_create_autorouting_title))},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_duration), AppSettings.formats.time().formatDuration(routingDuration)},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_length), AppSettings.formats.distance().formatLength(routingLength)},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_speed), AppSettings.formats.distance().formatSpeedForDistance(routingLength, routingDuration)},
                    };
                    final DetailDialog clickListener = createDetailDialog(statisticsSection, ResourceIds.atk_metadata_statistics_duration, dialog);
                    // The row shows "~" before the duration and "@" before the speed derived from
                    // the stored distance and time.
                    addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_statistics_duration), "~" + AppSettings.formats.time().formatDuration(routingDuration), "@" + AppSettings.formats.distance().formatSpeedForDistance(routingLength, routingDuration), null, clickListener, DrawableIds.atk_dialog_icon_information_24);
                } else {
                    // Without a stored distance, the dialog and the row carry only source and
                    // duration, with no speed.
                    final String[][] dialog = {
                            {Resources.getString(ResourceIds.atk_metadata_source), propertyBag.getString("source", Resources.getString(ResourceIds.landmarks_create_autorouting_title))},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_duration), AppSettings.formats.time().formatDuration(routingDuration)},
                    };
                    final DetailDialog clickListener = createDetailDialog(statisticsSection, ResourceIds.atk_metadata_statistics_duration, dialog);
                    addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_statistics_duration), "~" + AppSettings.formats.time().formatDuration(routingDuration), null, null, clickListener, DrawableIds.atk_dialog_icon_information_24);
                }
                return true;
            } else if (lengthInM > 0.0) {
                final ActivityInfo activity = new ActivityInfo(propertyBag);
                final double speed = activity.getSpeed();
                // A speed of zero or below adds nothing, and false is returned.
                if (speed > 0.0) {
                    final String duration = activity.formatDuration(lengthInM, speed);
                    final String[][] dialog = {
                            {Resources.getString(ResourceIds.landmarks_activity), activity.getName()},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_speed), AppSettings.formats.distance().formatSpeed(speed)},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_length), AppSettings.formats.distance().formatLength(lengthInM)},
                            {Resources.getString(ResourceIds.atk_metadata_statistics_duration), duration},
                    };
                    final DetailDialog clickListener = createDetailDialog(statisticsSection, ResourceIds.atk_metadata_statistics_duration, dialog);
                    addDetailRow(statisticsSection, Resources.getString(ResourceIds.atk_metadata_statistics_duration), "~" + duration, "@" + AppSettings.formats.distance().formatSpeed(speed), null, clickListener, DrawableIds.atk_dialog_icon_information_24);

                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A dialog needs a tab's context. For a plain section it returns null, which makes
     * addDetailRow write a plain row.
     */
    private DetailDialog createDetailDialog(DetailsSection statisticsSection, int titleId, String[][] dialog) {
        return (statisticsSection instanceof TabbedDetailsSection)
                ? new AutorouteDialogFactory(this, ((TabbedDetailsSection)statisticsSection).context(), dialog, titleId)
                : null;
    }

    /**
     * Adds the pictures attached to waypoint features of the statistics' feature list to the grid.
     * Nothing happens when the list is null.
     */
    void addPictures(PictureGrid pictureGrid, Statistics statistics) {
        final FeatureList points = statistics.getFeatureList();
        if (points != null) {
            // The index advances for every feature, not only for waypoints, so a label gives the
            // feature's position in the list. If the third feature is the first waypoint, its
            // pictures are numbered "3".
            int picturesIndex = 1;
            for (FeatureList.Item feature : points.getFeatures()) {
                // type 6: waypoint features
                if (feature.getType() == 6) {
                    final Object object = feature.getObject();
                    if (object instanceof CacheEntry) {
                        final CacheEntry cacheEntry = (CacheEntry) object;
                        if (cacheEntry.hasAttributes()
                                && cacheEntry.getAttributes().has("picture")) {
                            // Iterates over a list copied from the attribute values.
                            final ArrayList<String> pictures = new ArrayList<>(cacheEntry.getAttributes().values("picture"));
                            for (String picture : pictures) {
                                final String fileName = FileUtils.getFileName(picture);
                                // Entries whose file name is null or counts as hidden are skipped,
                                // but they still share the feature's index.
                                if (fileName != null && !NameFormatter.isHidden(fileName)) {
                                    // The waypoint name is added to the label only when
                                    // exportPictures is set and the entry has a name. Otherwise
                                    // the picture gets a caption of feature label and index only.
                                    if (exportPictures && cacheEntry.getName() != null) {
                                        pictureGrid.addPicture(fileName, cacheEntry, new PictureNameLabel(feature.getLabel(), Integer.toString(picturesIndex), cacheEntry.getName()));
                                    } else {
                                        pictureGrid.addPicture(fileName, cacheEntry, new PictureNameCaption(feature.getLabel(), Integer.toString(picturesIndex)));
                                    }
                                }
                            }
                        }
                    }
                }
                ++picturesIndex;
            }
        }
    }

    /**
     * Uses the theme's default size converted to pixels by DisplayScale.
     */
    public static StatsView createStatisticsView(Context context) {
        return createStatisticsView(context, DisplayScale.toPixels(Theme.DEFAULT_SIZE));
    }

    /**
     * Configures a chart with background colour 0 (fully transparent as an Android colour int),
     * the primary text colour, and three curve settings, then creates the view at the given size.
     */
    public static StatsView createStatisticsView(Context context, int size) {
        final ChartConfig chartConfig = new ChartConfig(context);
        chartConfig.setBackgroundColor(0);
        chartConfig.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_primary));
        chartConfig.setCurve(0, 4);
        chartConfig.setCurve(1, 9);
        chartConfig.setCurve(2, 8);

        final StatsView chart = new StatsView(context, chartConfig, size);

        return chart;
    }

    /**
     * Adds "done so far" and "remaining" sections for the waypoint's position on the track.
     * Nothing is added when there is no track or the entry is not on it. Errors are logged, not
     * thrown.
     */
    public void addWaypointPositionDetails(CacheEntry entry, boolean trackView) {
        try {
            if (track != null) {
                final int indexOfWaypoint = track.indexOf((MapTarget)entry);
                if (indexOfWaypoint >= 0) {
                    final DemInstance text = toolkit.getMapDemInfo("LANDMARK_DETAILS_TK_WAYPOINT_POSITION");
                    try {

                    // On a track of 10 points, a waypoint at index 0 gets only the remaining
                    // section over 0 to 9. At index 9 it gets only the done section over 0 to 9.
                    // At index 4 it gets done over 0 to 4 and remaining over 4 to 9, so point 4
                    // counts in both.
                    if (indexOfWaypoint > 0) {
                        final DetailsSection doneSection = detailsBuilder.section(ResourceIds.atk_metadata_statistics_progress_done_so_far).build();
                        final Statistics doneStatistics = StatisticsFactory.createBetween(track, DisplayOptions.DEFAULT, text, 0, indexOfWaypoint);
                        addBasicDetails(doneSection, doneStatistics, trackView);
                    }
                    if (indexOfWaypoint < track.getPointCount() - 1) { // not already reached
                        final DetailsSection remainingSection = detailsBuilder.section(ResourceIds.atk_metadata_statistics_progress_remaining_on_path).build();
                        final Statistics remainingStatistics = StatisticsFactory.createBetween(track, DisplayOptions.DEFAULT, text, indexOfWaypoint, track.getPointCount() - 1);
                        addBasicDetails(remainingSection, remainingStatistics, trackView);
                    }

                    } finally {
                        // One text handle serves both computations and is given back once both
                        // are done or one fails. It is only taken when the index is valid.
                        toolkit.releaseCut(text);
                    }
                }
            }
        } catch (Throwable t) {
            Log.error(this, t, "doAddWaypointPositionInListDetails_UIT");
        }
    }

    /**
     * Short summary for the waypoint progress sections. trackView adds secondary texts and the
     * calories row; otherwise only the main values are written.
     */
    private void addBasicDetails(DetailsSection detailsSection, Statistics statistics, boolean trackView) {
        final String lengthInfo = AppSettings.formats.distance().formatLength(statistics.getLength());
        if (statistics.hasElevation()) {
            if (trackView) {
                // The track view adds three secondary texts: the length split as in fillDetails,
                // max minus min as the elevation span, and gain plus loss.
                detailsSection.addRow(ResourceIds.atk_metadata_statistics_length, lengthInfo, AppSettings.formats.distance().formatLength(statistics.getLength() - statistics.getClimbExtraLength()).toString() + " + " + "\u2191" + AppSettings.formats.distance().formatLength(statistics.getClimbExtraLength()));
                detailsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_min).toString()
                                + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_max),
                        AppSettings.formats.distance().formatElevation(statistics.getMinElevation()).toString()
                                + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevation(statistics.getMaxElevation()),
                        AppSettings.formats.distance().formatElevationDifference(statistics.getMaxElevation() - statistics.getMinElevation()));
                detailsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_elevations_gain).toString()
                                + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_elevations_loss),
                        AppSettings.formats.distance().formatElevationDifference(statistics.getElevationGain()).toString()
                                + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevationLoss(statistics.getElevationLoss()),
                        AppSettings.formats.distance().formatElevationDifference(statistics.getElevationGain() + statistics.getElevationLoss()));
            } else {
                detailsSection.addRow(ResourceIds.atk_metadata_statistics_length, lengthInfo);
                detailsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_min).toString()
                                + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_max),
                        AppSettings.formats.distance().formatElevation(statistics.getMinElevation()).toString()
                                + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevation(statistics.getMaxElevation()));
                detailsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_elevations_gain).toString()
                                + StringUtils.SEPARATOR + Resources.getString(ResourceIds.atk_metadata_statistics_elevations_loss),
                        AppSettings.formats.distance().formatElevationDifference(statistics.getElevationGain()).toString()
                                + StringUtils.RANGE_SEPARATOR + AppSettings.formats.distance().formatElevationLoss(statistics.getElevationLoss()));
            }
        } else {
            detailsSection.addRow(ResourceIds.atk_metadata_statistics_length, lengthInfo);
        }

        // A duration row is written for any timed track. The speed and pace row appears only when
        // the duration is positive.
        if (statistics.isTimed()) {
            detailsSection.addRow(ResourceIds.atk_metadata_statistics_duration, AppSettings.formats.time().formatDuration(statistics.getDuration()));
            if (statistics.getDuration() > 0) {
                detailsSection.addRow(ResourceIds.atk_metadata_statistics_speed, AppSettings.formats.distance().formatSpeed(statistics.getAverageSpeed()), AppSettings.formats.distance().formatPaceForDistance(AppSettings.formats.time(), statistics.getLength(), statistics.getDuration()));
            }
        }
        // The calories row, with power as its secondary text, is shown only in the track view and
        // only when calories exist.
        if (trackView) {
            if (statistics.hasCalories()) {
                detailsSection.addRow(Resources.getString(ResourceIds.atk_metadata_statistics_calories), PowerFormatter.instance.formatCalories(statistics.getCalories()), PowerFormatter.instance.formatPower(statistics.getCalories(), statistics.getMovingDuration()), EnergyFormatter.getActivityIcon(statistics.getActivity()), 0);
            }
        }
    }

}
