/*
 * Builds the sliding menu for a selected placemark and wires up its editing and actions. The
 * constructor stacks views in a fixed order: a header with icon, title, an optional map preview
 * and a shortcut row; for paths, a statistics strip and, except for areas, a graph; then pictures,
 * detail blocks, an optional main-action button, and last a type header with the action menu. The
 * action menu's icons go into the shortcut row created earlier. Background listeners fill in the
 * statistics, and icon or title edits run a PlacemarkRefreshTask that redraws the header, the
 * preview and the strip.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

public class PlacemarkMenuView extends SlidingMenuLayout {

    /**
     * These static finals are read once when the class initialises, so later changes to the
     * settings do not alter them.
     */
    private static final boolean showMapPreview
        = AppServices.settings.getBoolean("landmarks.selector.menu.map_preview", true);
    private static final boolean showMapPreviewImage
        = AppServices.settings.getBoolean("landmarks.selector.menu.map_preview_image", true);
    private static final boolean showShortcuts
        = AppServices.settings.getBoolean("landmarks.selector.menu.shortcuts", true);
    /**
     * Length limit passed to StringUtils.truncate for descriptions; 750 is the fallback given to
     * getInt.
     */
    private static final int descriptionMaxLength
        = AppServices.settings.getInt("landmarks.selector.menu.description_preview_max_length", 750);

    /**
     * Template id group for the statistics strip of a track with time data; createDefaultStyle
     * receives it when a cell's id is 0.
     */
    public static final int[][] primaryActions = {
        {SummaryCell.ID, DurationCell.ID, SpeedCell.ID, DistanceCell.ID}
    };
    /**
     * Template id group for areas.
     */
    public static final int[][] secondaryActions = {
        {SummaryCell.ID, AreaCell.ID}
    };
    /**
     * Template id group for all other paths; it includes the profile cell.
     */
    public static final int[][] tertiaryActions = {
        {SummaryCell.ID, DistanceCell.ID, PathProfileCell.ID}
    };
    /**
     * Only menu items whose ids appear here can become shortcut icons. Icons follow the action
     * menu's own order, not the order of this list.
     */
    private static final int[] menuItemIds = {
        ResourceIds.core_button_jump_to,
        ResourceIds.core_button_share,
        ResourceIds.core_button_open_with,
        ResourceIds.core_button_export_as,
        ResourceIds.landmarks_context_menu_target_set,
        ResourceIds.landmarks_context_menu_dynamic_profile,
        ResourceIds.landmarks_follow_path,
        ResourceIds.core_button_details,
        ResourceIds.core_button_undisplay,
        ResourceIds.core_button_hide
    };
    /**
     * Delete has its own shortcut, taken from the secondary menu and placed after a divider.
     */
    private static final int[] deleteItemIds = {
        ResourceIds.core_button_delete
    };

    private final FeatureSet context;
    private final MapPanel mapPanel;
    private final PreviewFactory previewFactory;
    /**
     * Created before the header is built because buildHeaderView adds it to the layout, while
     * addActionButtons fills it only at the end.
     */
    private final LinearLayout shortcutRow;

    public PlacemarkMenuView(
        final FeatureSet context,
        final ItemContext itemCtx,
        final Placemark entity,
        final int mode
    ) {
        super(context.getHost());

        boolean hasDetails = false, hasStatistics = false;
        final Feature feature = entity.getFeature();

        this.context = context;

        // The panel must exist before previewFactory, which wraps it; addDetailsRows later adds
        // the panel's content view to the menu.
        this.mapPanel = new MapPanel(this.context.getHost().getAppContext(), this.context.getHost().getMapView(), feature, null);
        this.previewFactory = new PreviewFactory(this.mapPanel);
        this.shortcutRow = StyleProvider.get().createLinearLayout(this.getContext(), LinearLayout.HORIZONTAL, 17);

        // The header's refresh task needs the statistics strip, but the strip is built after the
        // header. This one-slot array receives buildStatsChart's result in slot 0, so the task
        // finds the strip when it later runs.
        StyleView[] chartHolder = new StyleView[1];
        this.buildHeaderView(itemCtx, entity, mode, chartHolder);

        // Only Path features get a statistics strip; hasStatistics feeds the button decision
        // below.
        if (feature instanceof Path) {
            final Path track = entity.getFeatureAs(Path.class);
            final StyleView styleView = this.buildStatsChart(context, itemCtx, entity, track);
            chartHolder[0] = styleView;
            hasStatistics = true;
        }

        final ArrayList pictures = Metadata.getPicturePaths(feature);
        // A null list adds no picture section.
        if (pictures != null) {
            this.addPictures(itemCtx, pictures);
        }

        // True only when a waypoint location block or an attribute or description block was shown.
        hasDetails = this.addDetailsRows(itemCtx, entity, feature);
        // The main-action button appears only when there is content above it (details or
        // statistics) and the entity has a primary or secondary action; otherwise a 14-unit spacer
        // keeps the gap.
        if (
            (hasDetails || hasStatistics)
            && (entity.hasPrimaryAction() || entity.hasSecondaryAction())
        ) {
            final ActionButton dynamicProfileBtn = new ActionButton(this.getContext());
            this.addView(
                StyleProvider.get().pad(dynamicProfileBtn, 0, 12, 0, 16), LayoutConstants.FILL_WIDTH
            );
            dynamicProfileBtn.setListener(new MenuClickListener(this, entity, itemCtx));
        }
        else {
            this.addView(StyleProvider.get().createSpacer(this.getContext(), 14), LayoutConstants.FILL_WIDTH);
        }

        // Runs after all other content, so the type header and action menu come last, while its
        // shortcut icons land in the row that the header added near the top.
        this.addActionButtons(context, itemCtx, entity, mode);

        this.finishLayout();
    }

    @Override
    public void show() {
        // Shows this view through the feature set's host; closeMenu, which the click listeners
        // call, closes it through the same host.
        this.context.getHost().showMenu(this);
    }

    final void closeMenu() {
        this.context.getHost().closeMenu();
    }

    private void buildHeaderView(
        final ItemContext itemCtx, final Placemark entity, final int mode, final StyleView[] chartHolder
    ) {
        // Add title text view
        final TextView titleText = StyleProvider.get().createTextView(this.getContext(), StyleIds.atk_text_primary_very_big_bold_italic);
        // Long titles are cut off at three lines.
        titleText.setMaxLines(3);
        titleText.setText(entity.getTitle());
        final LinearLayout textWrapper = (LinearLayout)StyleProvider.get().pad(
            StyleProvider.get().createLayout(this.getContext(), LinearLayout.VERTICAL), 4, 6, 8, 6
        );
        textWrapper.addView(titleText, LayoutConstants.FILL_WIDTH);

        // Add subtitle text view
        final int auxLabel = entity.getSubtitleId();
        // A subtitle id of 0 means no subtitle line is added.
        if (auxLabel != 0) {
            final TextView subtitleText = (TextView)StyleProvider.get().pad(
                StyleProvider.get().createTextView(this.getContext(), StyleIds.atk_text_secondary_medium_italic),
                0, 0, 0, 3
            );
            subtitleText.setText(auxLabel);
            // Index 0 places the subtitle above the title.
            textWrapper.addView(subtitleText, 0, LayoutConstants.FILL_WIDTH);
        }

        // Add icon view
        final ImageView iconView = StyleProvider.get().createImageView(
            this.getContext(), PlacemarkIcons.getIcon(entity, mode)
        );
        RenderUtils.applyIconStyle(iconView);

        final FrameLayout iconWrapper =
            StyleProvider.get().wrapInFrame(
                iconView, 10, 6, 10, 6
            );
        final LinearLayout iconColumn =
            StyleProvider.get().createLinearLayout(this.getContext(), LinearLayout.HORIZONTAL, 16);
        // The icon gets a fixed 48 by 40 cell, and the text column takes the remaining width by
        // weight.
        iconColumn.addView(
            iconWrapper, StyleProvider.get().createLayoutParams(48, 40)
        );
        iconColumn.addView(textWrapper, LayoutConstants.WEIGHTED);

        this.addView(StyleProvider.get().pad(iconColumn, 4, 0, 0, 8), LayoutConstants.FILL_WIDTH);

        // Add map preview
        Refreshable refreshTask = null;
        // refreshTask stays null when the preview is off, and PlacemarkRefreshTask skips it in
        // that case.
        if (PlacemarkMenuView.showMapPreview) {
            // MapTarget features get a shorter preview: 135 instead of 148 before conversion to
            // pixels.
            final int previewHeight = entity.getFeature() instanceof MapTarget
                ? DisplayScale.toPixels(135)
                : DisplayScale.toPixels(148);
            final PaddedFrame mapWrapper;
            // With preview images enabled, a MapPreview is shown and refreshed through
            // MapPreviewRefresher; otherwise a live map controller view is shown and refreshed
            // through ChartRefresher.
            if (PlacemarkMenuView.showMapPreviewImage) {
                final MapPreview mapPreview = new MapPreview(
                    this.mapPanel.getMapContext(), this.context.getHost().getAppContext(), this.context, entity
                );
                mapWrapper = StyleProvider.get().wrapInPaddedFrame(mapPreview, 0, 5);
                refreshTask = new MapPreviewRefresher(this, mapPreview);
            }
            else {
                final MapController chartView = PreviewFactory.createMapController(
                    this.host.getMapView(), this.context.getHost().getAppContext(), entity
                );
                mapWrapper = StyleProvider.get().wrapInPaddedFrame(chartView.getView(), 0, 5);
                refreshTask = new ChartRefresher(this, chartView);
            }

            this.addView(mapWrapper, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, previewHeight));
        }

        // The row is added here while still empty; addActionButtons fills it after all other
        // content is built.
        if (PlacemarkMenuView.showShortcuts) {
            this.addView(StyleProvider.get().pad(this.shortcutRow, 0, 0, 0, 12), LayoutConstants.FILL_WIDTH);
        }

        // When neither the title nor any icon is editable, no refresh task is created and the
        // header stays non-interactive.
        if (!entity.isTitleEditable() && !entity.isIconModeEditable(mode) && !entity.isIconEditable()) {
            return;
        }

        // The icon and title listeners share this task. It carries the preview refresher and the
        // chart slot, so one edit updates the header, the preview and the statistics strip.
        final BackgroundTask refreshTask2 = new PlacemarkRefreshTask(this, this, iconView, entity, mode, titleText, refreshTask, chartHolder);

        // Tap and long-tap handlers go on the icon when any kind of icon editing is possible;
        // PlacemarkActionListener picks which editor runs.
        if (entity.isIconEditable() || entity.supportsCustomIcon() || entity.isIconModeEditable(mode)) {
            StyleProvider.get().setOnClick(
                iconWrapper, new PlacemarkActionListener(this, entity, itemCtx, refreshTask2, mode)
            );
            StyleProvider.get().setOnLongClick(
                iconWrapper, new PlacemarkLongClickListener(this, entity, itemCtx, refreshTask2, mode), false
            );
        }

        if (entity.isTitleEditable()) {
            // The tap handler covers the whole text column, not just the title, and a tinted edit
            // drawable is set on the title's right side.
            StyleProvider.get().setOnClick(
                textWrapper, new TitleEditListener(this, entity, itemCtx, refreshTask2)
            );
            StyleProvider.get().setCompoundDrawables(
                titleText, null, null, DrawableFactory.getTinted(
                    DrawableIds.app_action_edit_24, ThemeColors.ACCENT
                ), null, 8
            );
            StyleProvider.get().applyClickFeedback(textWrapper);
        }
    }

    /**
     * Adds the statistics strip for a path, starts filling it, and returns the strip so the
     * header's refresh task can reload it. The path type selects the namespace string, template
     * group, default id array and height: timed tracks get 77 units and the speed-based provider,
     * areas get 67 units, and other paths get 77 units.
     */
    private StyleView buildStatsChart(
        final FeatureSet context,
        final ItemContext itemCtx,
        final Placemark entity,
        final Path track
    ) {
        int[] defaultStyleId;
        PathStats dataSource;
        int chartHeight;
        ItemStyleProvider styleProvider;
        boolean showSpeedModel;

        final AppContext appContext = context.getHost().getAppContext();
        String styleNamespace;
        int[][] styleSets;

        // A Track without time data takes the last branch, like any other path.
        if (track instanceof Track && track.hasTimeData()) {
            styleNamespace = "Ldks_SldMnu_TrkSts2_";
            styleSets = PlacemarkMenuView.primaryActions;
            defaultStyleId = new int[]{4};
            chartHeight = DisplayScale.toPixels(77);
            showSpeedModel = true;
        }
        else if (track instanceof Area) {
            styleNamespace = "Ldks_SldMnu_AreSts2_";
            styleSets = PlacemarkMenuView.secondaryActions;
            defaultStyleId = new int[]{2};
            chartHeight = DisplayScale.toPixels(67);
            showSpeedModel = false;
        }
        else {
            styleNamespace = "Ldks_SldMnu_PthSts2_";
            styleSets = PlacemarkMenuView.tertiaryActions;
            defaultStyleId = new int[]{4};
            chartHeight = DisplayScale.toPixels(77);
            showSpeedModel = false;
        }

        final StyleView styleView = new StyleView(appContext, defaultStyleId);

        // The strip has a single row, with edit mode enabled for both single and long clicks.
        styleView.setRowCount(1);
        styleView.setSingleClickEditMode_UIT(true);
        styleView.setLongClickEditMode_UIT(true);
        // The strip goes into the layout before its provider is set, so it keeps its place even
        // while empty.
        this.addView(
            StyleProvider.get().wrapInFrame(styleView, 4, 5, 4, 12),
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, chartHeight)
        );

        // Areas show cached stats at once and then compute them asynchronously; AreaUpdateListener
        // receives the strip to update. No graph is added for areas.
        if (track instanceof Area) {
            dataSource = context.getStatsCache().getStats(track);
            final ItemStyleProvider areaStyleProvider =
                PlacemarkMenuView.createAreaStyleProvider(
                    dataSource,
                    styleNamespace,
                    styleSets,
                    true,
                    "\u29d6"
                );
            // The provider is set before reload so that reload builds its cells from it.
            styleView.setStyleProvider(areaStyleProvider);
            styleView.reload();

            final AreaUpdateListener listener = new AreaUpdateListener(
                this,
                context,
                track,
                styleView,
                styleNamespace,
                styleSets
            );

            context.getStatsCache().computeStatsAsync(itemCtx.getScreen(), entity, listener);
        }
        else {
            // The cached stats may be null here; the mean check below guards that case.
            dataSource = context.getStatsCache().getStats(track);

            styleProvider = PlacemarkMenuView.createStyleProvider(
                track,
                dataSource,
                styleNamespace,
                styleSets,
                showSpeedModel,
                true,
                "\u29d6"
            );
            styleView.setStyleProvider(styleProvider);
            styleView.reload();

            final StatsView statsView = LandmarkStatisticsDetails.createStatisticsView(
                this.getContext(),
                DisplayScale.toPixels(120)
            );
            final StatsDrawable graphDrawable = new StatsDrawable(statsView.getDrawable());
            // The mean line is set only when mean display is enabled and the cached stats have a
            // nonzero mean.
            if (LandmarkStatisticsDetails.displayMean 
                && dataSource != null 
                && dataSource.getMean() != 0.0) {
                    graphDrawable.setMean(dataSource.getMean());
            }
            statsView.getDrawable().addLayer(graphDrawable);
            statsView.getDrawable().addLayer(new StatsOverlay(statsView.getDrawable()));
            this.addView(StyleProvider.get().wrapBlock(statsView, 0), LayoutConstants.FILL_WIDTH);

            // The listener receives the strip, the graph layer and the stats view, so it can
            // update all three once computation finishes.
            final StatsUpdateListener listener = new StatsUpdateListener(
                this,
                this,
                context,
                track,
                graphDrawable,
                itemCtx,
                styleView,
                styleNamespace,
                styleSets,
                showSpeedModel,
                statsView
            );
            // For non-area paths, statistics are computed in a named background task.
            BackgroundTasks.start("DisplayedPlacemarkSlidingMenuStatsComputer", listener);
        }
        return styleView;
    }

    /**
     * Timed tracks get ShapeStyleProvider, which holds the speed and time cells; other paths get
     * TrackStyleProvider, which also takes the path for its profile cell. The label argument comes
     * before displayTitle, matching the providers' constructors.
     */
    public static ItemStyleProvider createStyleProvider(
        final Path track,
        final Stats dataSource,
        final String styleNamespace,
        final int[][] styleSets,
        final boolean showSpeedModel,
        final boolean displayTitle,
        final String auxLabel
    ) {
        if (showSpeedModel) {
            return new ShapeStyleProvider(styleNamespace, dataSource, auxLabel, displayTitle, styleSets);
        }
        return new TrackStyleProvider(
            styleNamespace, dataSource, auxLabel, displayTitle, track, styleSets
        );
    }

    /**
     * Areas need only the stats, not the path, because AreaStyleProvider has no profile cell.
     */
    public static ItemStyleProvider createAreaStyleProvider(
        final PathStats dataSource,
        final String styleNamespace,
        final int[][] styleSets,
        final boolean displayTitle,
        final String auxLabel
    ) {
        return new AreaStyleProvider(styleNamespace, dataSource, auxLabel, displayTitle, styleSets);
    }

    /**
     * Returns the style unchanged when titles are wanted, when it is null, or when its content is
     * not a TitledStyle. Otherwise it clears the title in place and returns the same object.
     */
    static Style hideTitleIfNeeded(final Style style, final boolean displayTitle) {
        if (displayTitle || style == null || !(style.getContent() instanceof TitledStyle)) {
            return style;
        }
        ((TitledStyle)style.getContent()).setTitle_UIT(null);
        return style;
    }

    /**
     * Adds detail blocks through previewFactory and returns whether a location, attribute or
     * description block was added; the path-context block and the map panel view do not count. For
     * example, a waypoint with no attributes returns true from its location block alone.
     */
    private boolean addDetailsRows(final ItemContext itemCtx, final Placemark entity, final Feature feature) {
        final MapPanel mapPanel = this.mapPanel;
        boolean displayed = false;

        if (feature instanceof Waypoint) {
            final DetailBlock ptBlk = this.previewFactory.addLocation(feature.getLocation(), feature.getAttributes(), false);
            // Hooks receive the panel, the new block and the feature, so they can add to the
            // waypoint details.
            EventRegistry.dispatch(this.context.getHooks().waypointDetails, this.mapPanel, ptBlk, feature);
            displayed = true;
        }

        if (feature.hasAttributes()) {

            // The attributeKeys hook may extend the default key list; HIDDEN_KEY is removed
            // afterwards, so no hook can bring it back.
            final ArrayList valueKeys = CategoryRegistry.createDefaultKeys();
            EventRegistry.dispatch(this.context.getHooks().attributeKeys, feature, valueKeys);

            valueKeys.remove(CategoryRegistry.HIDDEN_KEY);

            final DetailBlock displayAttrBlk =
                this.previewFactory.addAttributes(feature.getAttributes(), valueKeys, false, false);

            // A null block means no attribute row was shown. In that case the description, if
            // present, is added on its own and counts only if addDescription returns a block.
            if (displayAttrBlk != null) {
                final String description = feature.getAttributes().getString("desc");
                if (description != null) {
                    this.previewFactory.addDescription(
                        displayAttrBlk,
                        StringUtils.truncate(description, PlacemarkMenuView.descriptionMaxLength),
                        false,
                        false
                    );
                }
                EventRegistry.dispatch(this.context.getHooks().attributeDetails, mapPanel, displayAttrBlk, feature);
                displayed = true;
            }
            else {
                final String description = feature.getAttributes().getString("desc");
                if (description != null) {
                    final DetailBlock descBlk =
                        this.previewFactory.addDescription(
                            displayAttrBlk,
                            StringUtils.truncate(description, PlacemarkMenuView.descriptionMaxLength),
                            false,
                            false
                        );
                    if (descBlk != null) {
                        EventRegistry.dispatch(this.context.getHooks().attributeDetails, mapPanel, descBlk, feature);
                        displayed = true;
                    }
                }
            }
        }
        // Waypoints that belong to a path also get a block describing their place on that path.
        if (feature instanceof Waypoint && feature.getContainer() instanceof Path) {
            final Waypoint wpt = (Waypoint)feature;
            this.previewFactory.addPathContext(this.context.getHost().getAppContext(), wpt, false);
        }

        // The panel's view is added whatever the return value is, so any blocks added above become
        // visible.
        this.addView(StyleProvider.get().wrapBlock((View)this.mapPanel.getContentView(), 0), LayoutConstants.FILL_WIDTH);

        return displayed;
    }

    /**
     * Resolves each path to a file and skips any that PathUtils cannot resolve. With no files left
     * nothing is added; one file gets a single framed picture, and several get a counted header
     * and a horizontally scrolling row.
     */
    private void addPictures(final ItemContext itemCtx, final ArrayList picturePaths) {
        final ArrayList folderImages = new ArrayList();

        for (final String picturePath : (ArrayList<String>)picturePaths) {
            final File file = PathUtils.resolveFile(picturePath);
            if (file == null) {
                continue;
            }
            folderImages.add(file);
        }

        if (folderImages.size() <= 0) {
            return;
        }

        if (folderImages.size() == 1) {
            this.addView(
                StyleProvider.get().pad(
                    new HeaderBase(
                        this.getContext(), 
                        Resources.getString(ResourceIds.atk_metadata_picture)
                    ),
                    8,
                    8,
                    0,
                    0
                ),
                LayoutConstants.FILL_WIDTH
            );

            // A single picture is framed at 250 units.
            final PictureFrame framedImage =
                new PictureFrame(this.getContext(), DisplayScale.toPixels(250));

            final File file = (File)folderImages.get(0);
            final PictureView imageView =
                StyleProvider.get().createPictureView(
                    this.getContext(),
                    file.getAbsolutePath(),
                    ImageScale.THUMBNAIL,
                    true
                );
            framedImage.addView(StyleProvider.get().wrapPicture(imageView));
            this.addView(
                StyleProvider.get().pad(
                    framedImage,
                    0,
                    8,
                    0,
                    16
                ),
                LayoutConstants.FILL_WIDTH
            );

        }
        else {
            // For several pictures the header is the plural label followed by a formatted count
            // suffix, for example 3 for three resolved files.
            this.addView(
                StyleProvider.get().pad(
                    new HeaderBase(
                        this.getContext(), 
                        new StringBuilder(Resources.getString(ResourceIds.atk_metadata_pictures))
                            .append(Resources.formatSuffix((CharSequence)StringUtils.formatCount(folderImages.size())))
                            .toString()
                    ),
                    8,
                    8,
                    0,
                    0
                ),
                LayoutConstants.FILL_WIDTH
            );

            final ViewportDimensions centerPiece = Platform.getWindowSize(itemCtx.getScreen().getActivity());

            // The last argument is 90% of the window width, rounded; for a 1000-pixel-wide window
            // it is 900.
            final PictureRow folderRow = new PictureRow(
                this.getContext(),
                DisplayScale.toPixels(150),
                DisplayScale.toPixels(250),
                MathUtil.roundToInt(centerPiece.width * 0.9f)
            );

            for (final File file : (ArrayList<File>)folderImages) {
                final PictureView imageView =
                    StyleProvider.get().createPictureView(
                        this.getContext(),
                        file.getAbsolutePath(),
                        ImageScale.THUMBNAIL,
                        true
                    );

                // Each picture gets 4 units of spacing on its right inside the row.
                folderRow.addView(StyleProvider.get().wrapInFrame(StyleProvider.get().wrapPicture(imageView), 0, 0, 4, 0));
            }

            final HorizontalScrollView scrollingRow = StyleProvider.get().wrapInHorizontalScroll(
                StyleProvider.get().pad(folderRow, 4, 4, 0, 12)
            );

            Platform.configureScrollView(scrollingRow);
            this.addView(
                StyleProvider.get().pad(
                    scrollingRow,
                    0,
                    0,
                    0,
                    16
                ),
                LayoutConstants.FILL_WIDTH
            );
        }
    }

    /**
     * Adds the type header, builds the action menu, fills the shortcut row with as many icons as
     * fit, and installs the menu as this view's context menu.
     */
    private void addActionButtons(
        final FeatureSet context,
        final ItemContext itemCtx,
        final Placemark entity,
        final int mode
    ) {
        this.addView(
            new HeaderBase(this.getContext(), Resources.getString(entity.getTypeLabelId())),
            LayoutConstants.FILL_WIDTH
        );

        final PlacemarkActionMenu menu = new PlacemarkActionMenu(context, itemCtx, entity, mode);
        menu.buildItems();
        // The menu is its own item listener; PlacemarkItemClickListener reaches it through
        // onItemSelected_UIT when an item has no click listener.
        menu.setItemListener(menu);

        final MenuEntry topLevelMenu = menu.getMainMenu();

        // Number of 48dp shortcut icons that fit into the window width minus margins
        final float actionIconWidth = DisplayScale.toScaled(48);
        // Width available for shortcuts is the window width minus 16 scaled units.
        final float marginAllowance = DisplayScale.toScaled(16);
        final float contentAllowance = marginAllowance;
        final ViewportDimensions windowSize = Platform.getWindowSize(itemCtx.getScreen().getActivity());
        final float availableWidth = windowSize.width - contentAllowance;

        // For example, if toScaled gives 144 for 48 and 48 for 16 on a 1080-pixel-wide window,
        // availableWidth is 1032, and 1032 / 144 = 7.17 floors to 7 icons.
        int actionIconsAvailable = (int)Math.floor(availableWidth / actionIconWidth);

        // With room for fewer than two icons, or when the entity cannot be deleted, the whole
        // budget goes to the main actions and no delete icon is shown.
        if (
            actionIconsAvailable < 2
            || !entity.isDeletable()
        ) {
            this.addActionIcons(
                menu, topLevelMenu, actionIconsAvailable, PlacemarkMenuView.menuItemIds
            );
        }
        else {
            // One slot is kept for delete. Continuing the example, a deletable entity gets up to 6
            // main icons, a divider that uses no slot, and one delete icon.
            actionIconsAvailable--;

            this.addActionIcons(
                menu, topLevelMenu, actionIconsAvailable, PlacemarkMenuView.menuItemIds
            );

            this.shortcutRow.addView(
                StyleProvider.get().pad(
                    StyleProvider.get().createDivider(this.getContext(), new Divider()),
                    0,
                    14,
                    0,
                    14
                ),
                LayoutConstants.FILL_HEIGHT
            );

            final MenuEntry secondaryMenu = menu.getSecondaryMenu();

            int maximumIcons = 1;

            this.addActionIcons(menu, secondaryMenu, maximumIcons, PlacemarkMenuView.deleteItemIds);
        }

        // The same menu also serves as this view's context menu.
        this.setContextMenu(menu);
    }

    /**
     * Adds up to maxIcons shortcut icons for menu items whose id is in itemIds and that have an
     * icon, in the menu's order. Items that are skipped use no slot, and a maxIcons of zero or
     * less adds nothing.
     */
    private void addActionIcons(
        final PlacemarkActionMenu menu,
        final MenuEntry topLevelMenu,
        final int maxIcons,
        final int[] itemIds
    ) {
        int addedItems = 0;
        // The items are copied into a separate ItemList before filtering.
        final ItemList actionsListing = new ItemList();
        for (final MenuItem action : (Iterable<MenuItem>)topLevelMenu.getItems()) {
            actionsListing.add(action);
        }

        for (final MenuItem action : (Iterable<MenuItem>)actionsListing) {
            if (addedItems >= maxIcons) {
                break;
            }
            if (!Arrays.contains(itemIds, action.getId())) {
                continue;
            }
            final Drawable iconDrawable = action.getIcon();
            if (iconDrawable == null) {
                continue;
            }
            addedItems++;
            final ImageView imageContainer = StyleProvider.get().createImageView(this.getContext(), iconDrawable);

            final FrameLayout wrapper =
                StyleProvider.get().wrapInFrame(imageContainer, 12, 12, 12, 12);
            this.shortcutRow.addView(wrapper, LayoutConstants.WRAP);
            // A tapped icon runs its item through PlacemarkItemClickListener, which then closes
            // the menu.
            StyleProvider.get().setOnClick(wrapper, new PlacemarkItemClickListener(this, action, menu));

            // A tooltip is set only when the item provides one.
            if (action.getTooltip() != null) {
                Platform.setTooltip(wrapper, action.getTooltip());
            }
            StyleProvider.get().applyClickFeedback(wrapper);
        }
    }
}
