/*
 * Shows the submenu of one menu button as a panel above the menu bar. The constructor builds a
 * vertical layout of row views from the button's items, wraps it in a scroll view and refreshes
 * the rows. onLayout sizes the scroll view and anchors it to the bottom within the viewport
 * insets. dispatchDraw traces a rounded outline that joins the panel to the button. Sections of
 * groups flagged expanded stay hidden behind an expand row until removeExpandItem shows them.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;

public class MenuPopupView extends ViewGroup implements MenuViewHost {


    public MenuPopupView(ScreenUiController host, ActionMenu settings, MenuButton controller) {
        super(host.getContext());
        this.host = host;
        this.settings = settings;
        this.controller = controller;

        // buildContent can fill itemViews, expandedItems and expandItem here because instance
        // field initializers, including expandItem = null, run before the constructor body. The
        // scroll view is created afterwards because it wraps the finished content.
        contentContainer = buildContent(this.settings, this.controller,
                this.controller.getItems(), expandedItems);
        scrollView = StyleProvider.get().createScrollView(contentContainer);
        Platform.configureScroll(scrollView);
        RenderUtils.setupLayerType(this);
        addView(scrollView);
    }

    private void destroy() {
        Log.trace(this, "destroy");
        // Setting destroyed makes every later detachFromHost skip the listener removal.
        destroyed = true;
        ViewInvalidator.release(this, true);
    }

    //----------------------------------------------------------------------------------------------
    //
    // MENU-HOST:
    //
    //----------------------------------------------------------------------------------------------

    public MenuButton getItem() {
        return controller;
    }

    public void attachToHost() {
        host.addContentListener(this);
    }

    public void detachFromHost() {
        if (!destroyed)
            host.removeContentListener(this);
    }

    public void refreshItems() {
        for (Refreshable item : (ArrayList<Refreshable>) itemViews)
            item.refresh();
        invalidate();
    }

    @Override
    public View getView() {return this;}

    @Override
    public void onBusyChanged(boolean busy) {
        if(!busy)
            detachFromHost();
    }

    @Override
    public void onClose() {
        // destroy runs first, so any detachFromHost call from then on does nothing.
        destroy();
        settings.closeSubmenuOf(controller);
    }


    public boolean hasNoExpandItem() {
        return expandItem == null;
    }

    public void collapse() {
        if(expandItem != null)
            removeExpandItem(expandedItems);
    }

    private final ActionMenu        settings;
    private final MenuButton        controller;
    private final ViewGroup         contentContainer;
    private final ScrollView        scrollView;
    private final ScreenUiController host;
    /**
     * Holds the sections of groups flagged expanded, which stay hidden until the expand row is
     * clicked; buildLayout fills it.
     */
    private final ArrayList         expandedItems = new ArrayList<>();
    /**
     * Holds every checkbox, switch and icon row built, at any nesting depth; refreshItems walks
     * this list.
     */
    private final ArrayList         itemViews     = new ArrayList<>();

    private ExpandItemView expandItem    = null;
    /**
     * Set when a built checkbox item is visible, checked and checkable; the expand row then takes
     * its should-be-off style.
     */
    private boolean        hasToggleAction = false;
    private boolean        destroyed     = false;

    //----------------------------------------------------------------------------------------------
    //
    // SUBMENU CONTENT
    //
    //----------------------------------------------------------------------------------------------

    private ViewGroup buildContent(ActionMenu settings, MenuButton controller, ItemList items, ArrayList expandedItems) {
        // The layout is built first because it fills expandedItems and hasToggleAction, which
        // decide whether the expand row is added and how it looks.
        ViewGroup itemView = buildLayout(settings, controller, items, expandedItems);
        if (expandedItems.size() > 0) {
            // The expand row is appended after all sections, and only when at least one group was
            // flagged expanded. Its item is a fresh IconMenuItem2 with the options title and the
            // expand icon.
            expandItem = new ExpandItemView(this.settings,
                controller,
                new IconMenuItem2(ResourceIds.core_submenu_title_options, DrawableIds.app_action_expand_24),
                new ExpandClickListener2(this, expandedItems));
            if (hasToggleAction)
                expandItem.applyCollapsedStyle();
            itemView.addView(expandItem,LayoutConstants.PARAMS_FILL);
        }
        refreshItems();
        return itemView;
    }

    private ViewGroup buildLayout(ActionMenu settings, MenuButton controller, ItemList items, ArrayList expandedItems) {
        View                        childView          = null;
        MenuSectionView groupSectionView   = null;
        MenuItemView2   icontItemView      = null;
        CheckboxItemView            checkboxItemView   = null;
        SwitchItemView              switchItemView     = null;
        // Each call, including the recursive call for a group, starts its own vertical layout but
        // shares itemViews, expandedItems and hasToggleAction across all levels.
        LinearLayout                layout             = StyleProvider.get().createLinearLayout(settings.getContext(), LinearLayout.VERTICAL);

        for (MenuItem2 item : (Iterable<MenuItem2>) items) {
            if (!item.isEnabled())
                continue;

            if (item instanceof MenuGroup) {

                MenuGroup groupItem = (MenuGroup) item;
                if (!groupItem.hasVisibleChild())
                    continue;

                ViewGroup groupItemLayout = buildLayout(settings, controller, groupItem.getChildren(), expandedItems);
                // A section counts as first only when nothing has been added to this layout yet,
                // which gives its header the smaller top padding.
                groupSectionView = new MenuSectionView(settings, groupItem, groupItemLayout, layout.getChildCount()==0);
                layout.addView(groupSectionView, LayoutConstants.PARAMS_FILL);

                // MenuSectionView starts these sections hidden, and they are kept here so
                // removeExpandItem can show them.
                if (groupItem.isExpanded())
                    expandedItems.add(groupSectionView);
            } else if (item instanceof CheckableMenuItem) {
                CheckableMenuItem cItem = (CheckableMenuItem) item;
                checkboxItemView = new CheckboxItemView(settings, controller, cItem);
                itemViews.add(checkboxItemView);
                layout.addView(addHelpButton(checkboxItemView, item.getTag(), item.getCustomView()),LayoutConstants.PARAMS_FILL);
                if (cItem.isVisible() && cItem.isChecked() && cItem.isCheckable())
                    hasToggleAction = true;

            } else if (item instanceof ToggleMenuItem) {
                // ToggleMenuItem extends IconMenuItem2, so this branch must stay ahead of the
                // IconMenuItem2 test, or toggles would be built as plain icon rows. Switch rows
                // get no help-button wrapper.
                switchItemView = new SwitchItemView(settings, controller, (ToggleMenuItem) item);
                itemViews.add(switchItemView);
                layout.addView(switchItemView, LayoutConstants.PARAMS_FILL);
            } else if (item instanceof IconMenuItem2) {
                icontItemView = new MenuItemView2(settings,controller, (IconMenuItem2) item);
                itemViews.add(icontItemView);
                layout.addView(addHelpButton(icontItemView,item.getTag(), item.getCustomView()),LayoutConstants.PARAMS_FILL);
            } else if (item instanceof ViewMenuItem) {
                childView = ((ViewMenuItem) item).getView();
                // the item's one view leaves the popup that showed it before
                if (childView.getParent() instanceof ViewGroup)
                    ((ViewGroup) childView.getParent()).removeView(childView);
                layout.addView(addHelpButton(childView, item.getTag(), item.getCustomView()),LayoutConstants.PARAMS_FILL);
            }
        }
        if (Platform.needsLeftInset(layout.getContext()))
            StyleProvider.get().setPadding(layout, 4, 0, 0, 0);
        return layout;
    }

    //----------------------------------------------------------------------------------------------
    //
    // EXPAND ITEM:
    //
    //----------------------------------------------------------------------------------------------

    void removeExpandItem(ArrayList expandedItems) {
        // Clearing expandItem makes a second call, or a later collapse, do nothing, and
        // hasNoExpandItem then returns true.
        if(expandItem != null) {
            contentContainer.removeView(expandItem);
            expandItem = null;
            for (MenuSectionView groupSection : (ArrayList<MenuSectionView>) expandedItems) {
                groupSection.show();
            }
            // Listeners receive the controller's beforeSubmenuExpandedEvent after the sections are
            // visible, and then the host is asked to show its content.
            EventRegistry.dispatch(controller.getSubmenuEvents().beforeSubmenuExpandedEvent, controller);
            host.showContent();
        }
    }


    private View addHelpButton(View child, String helpPage, View customView) {
        try {
            // A wrapper row is built only when there is a help button to show or a custom view to
            // place. Otherwise, or if building throws, the child itself is returned.
            if ((ActionMenu.showHelpButtons && helpPage != null) || customView  != null) {
                LinearLayout layout =  StyleProvider.get().createLinearLayout(child.getContext(),LinearLayout.HORIZONTAL);
                layout.setGravity(Gravity.CENTER_VERTICAL);
                StyleProvider.get().addView(layout, child, LayoutConstants.FILL);
                if(customView != null)
                    StyleProvider.get().addView(layout, customView,  LayoutConstants.PARAMS_WRAP);
                if (ActionMenu.showHelpButtons) {
                    if (helpPage != null) {
                        ButtonView buttonView = StyleProvider.get().createIconButton(child.getContext(),
                            DrawableIds.app_action_help_online_24,
                            DrawableFactory.scale(
                                ResourceDrawables.getDrawable(DrawableIds.app_action_help_online_24),
                                1.1f
                            ),
                            ResourceIds.core_button_online_help, 6,
                            new HelpClickListener(this, this, child, helpPage));
                        StyleProvider.get().addView(layout, buttonView, StyleProvider.get().layoutParams(36, 36));
                    }
                }
                return layout;
            }
        } catch (Throwable e) {
            Log.warning(this, e, "addHelpButtonIfNeeded");
        }
        return child;
    }

    //----------------------------------------------------------------------------------------------
    //
    // VIEW-BOUNDS:
    //
    //----------------------------------------------------------------------------------------------

    private void buildOutline() {

        RectF  arc      = new RectF();
        RectF  anchor   = controller.getBounds();

        // Starts a fresh path, and each moveTo below begins a new contour. arcTo angles are in
        // degrees, with 0 pointing right and positive sweeps turning clockwise on screen, so 270
        // with a sweep of 90 turns a top-right corner.
        outline.rewind();

        outline.moveTo(cb.left+cornerRadius, cb.top);
        outline.lineTo(cb.right-cornerRadius, cb.top);
        arc.set(cb.right-cornerDiameter, cb.top, cb.right, cb.top+cornerDiameter);
        outline.arcTo(arc, 270, 90);
        outline.lineTo(cb.right, cb.bottom-cornerRadius);
        arc.set(cb.right-cornerDiameter, cb.bottom-cornerDiameter, cb.right, cb.bottom);
        outline.arcTo(arc, 0, 90);

        // When the anchor's right edge plus one radius stays left of the panel's bottom-right
        // curve, the outline dips around the anchor as one shape. Example with radius 8 and
        // cb.right 300: anchor.right 100 gives 108 <= 292 and takes this branch, while
        // anchor.right 290 gives 298 > 292 and takes the other.
        if(anchor.right + cornerRadius <= cb.right - cornerRadius) {

            outline.lineTo(anchor.right + cornerRadius, cb.bottom);
            arc.set(anchor.right, cb.bottom, anchor.right + cornerDiameter, cb.bottom + cornerDiameter);
            outline.arcTo(arc, 270, -90);

            outline.lineTo(anchor.right, anchor.bottom - verticalPadding - cornerRadius);
            arc.set(anchor.right - cornerDiameter, anchor.bottom - verticalPadding - cornerDiameter, anchor.right, anchor.bottom - verticalPadding);
            outline.arcTo(arc, 0, 90);

            outline.lineTo(anchor.left + cornerRadius, anchor.bottom - verticalPadding);
            arc.set(anchor.left, anchor.bottom - verticalPadding - cornerDiameter, anchor.left + cornerDiameter, anchor.bottom - verticalPadding);
            outline.arcTo(arc, 90, 90);

            // For any item but the first, the outline climbs the anchor's left side and returns
            // along the panel bottom. For the first item, the final lineTo runs straight from the
            // anchor's lower-left arc to the panel's left edge.
            if(!settings.isFirstItem(controller)) {
                outline.lineTo(anchor.left, cb.bottom+cornerRadius);
                arc.set(anchor.left -cornerDiameter, cb.bottom, anchor.left, cb.bottom+cornerDiameter);
                outline.arcTo(arc, 0, -90);
                outline.lineTo(cb.left + cornerRadius, cb.bottom);
                arc.set(cb.left, cb.bottom-cornerDiameter, cb.left + cornerDiameter, cb.bottom);
                outline.arcTo(arc, 90, 90);
            }
        } else {

            // In this branch the anchor is traced as its own rounded rectangle in a separate
            // contour, and the panel's bottom and left edges begin another contour at its
            // bottom-right curve.
            outline.moveTo(anchor.right - cornerRadius, anchor.top + verticalPadding);

            // across top:
            arc.set(anchor.right - cornerDiameter, anchor.top + verticalPadding, anchor.right, anchor.top + verticalPadding + cornerDiameter);
            outline.arcTo(arc, 270, 90);

            // right edge:
            outline.lineTo(anchor.right, anchor.bottom - verticalPadding - cornerRadius);
            arc.set(anchor.right - cornerDiameter, anchor.bottom - verticalPadding - cornerDiameter, anchor.right, anchor.bottom - verticalPadding);
            outline.arcTo(arc, 0, 90);

            // bottom edge:
            outline.lineTo(anchor.left + cornerRadius, anchor.bottom - verticalPadding);
            arc.set(anchor.left, anchor.bottom - verticalPadding - cornerDiameter, anchor.left + cornerDiameter, anchor.bottom - verticalPadding);
            outline.arcTo(arc, 90, 90);

            // left edge:
            outline.lineTo(anchor.left, anchor.top + verticalPadding + cornerRadius);
            arc.set(anchor.left, anchor.top + verticalPadding, anchor.left + cornerDiameter, anchor.top + verticalPadding + cornerDiameter);
            outline.arcTo(arc, 180, 90);
            outline.lineTo(anchor.right - cornerRadius, anchor.top + verticalPadding);

            outline.moveTo(cb.right - cornerRadius, cb.bottom);
            outline.lineTo(cb.left + cornerRadius, cb.bottom);
            arc.set(cb.left, cb.bottom-cornerDiameter, cb.left + cornerDiameter, cb.bottom);
            outline.arcTo(arc, 90, 90);
        }

        outline.lineTo(cb.left, cb.top+cornerRadius);
        arc.set(cb.left, cb.top, cb.left + cornerDiameter, cb.top+cornerDiameter);
        outline.arcTo(arc, 180, 90);
    }

    //----------------------------------------------------------------------------------------------
    //
    // Layout & Drawing
    //
    //----------------------------------------------------------------------------------------------


    private final float    cornerRadius    = StyleProvider.get().getCornerRadius();
    /**
     * Each arc box is one diameter wide. cornerRadius must stay declared above this line because
     * instance initializers run in textual order.
     */
    private final float    cornerDiameter  = cornerRadius*2;
    private final Rect     contentBounds    = new Rect();
    /**
     * This is contentBounds extended by shadowOffset above and below. The outline is traced around
     * it, and touch hits are tested against it.
     */
    private final RectF    cb             = new RectF();
    private final Path     outline         = new Path();
    private final Paint    shadowPaint     = StyleProvider.get().createPanelPaint();

    private static final float maxWidth          = DisplayScale.toScaled(350);
    private static final float horizontalPadding = ActionMenu.marginX;
    private static final float verticalPadding   = ActionMenu.marginY;
    private static final float shadowOffset      = StyleProvider.get().shadowSize;


    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        try {
            Bounds trm = host.getMapView().getViewport().getInsets();

            // Width is the view width less padding on both sides, capped at maxWidth, less the
            // side insets. Example with width 400, padding 10, maxWidth 350 and insets 0 and 20:
            // min(380, 350) = 350, less 20 gives 330.
            int  maxContentWidth  = Math.round(Math.min(right-left-horizontalPadding*2, maxWidth));
            int  contentWidth     = maxContentWidth - trm.left - trm.right;
            // Height subtracts top padding, a shadow strip above and below, the menu bar, then the
            // top and bottom insets. Example with height 800, padding 10, shadow 6, menu 60 and
            // insets 24 and 48: 800 - 10 - 12 - 60 = 718, less 72 gives 646.
            int  maxContentHeight = Math.round(bottom -top-verticalPadding-shadowOffset*2-ActionMenu.menuHeight);
                 maxContentHeight -= (trm.top + trm.bottom);

            scrollView.measure(
                    View.MeasureSpec.EXACTLY     | contentWidth,
                    View.MeasureSpec.AT_MOST     | maxContentHeight);
            contentWidth   = Math.min(scrollView.getMeasuredWidth(),  contentWidth);
            int finalContentHeight = Math.min(scrollView.getMeasuredHeight(), maxContentHeight);


            contentBounds.left   = Math.round(trm.left + left+horizontalPadding);
            // The content ends shadowOffset plus menuHeight above the bottom inset. Example with
            // bottom 800, inset 48, height 300, shadow 6 and menu 60: top 386, bottom 686.
            contentBounds.top    = Math.round(bottom-trm.bottom-finalContentHeight- shadowOffset  - ActionMenu.menuHeight);

            contentBounds.right  = contentBounds.left + contentWidth;
            contentBounds.bottom = contentBounds.top  + finalContentHeight;

            cb.left              = contentBounds.left;
            cb.top               = contentBounds.top    - shadowOffset;
            cb.right             = contentBounds.right;
            cb.bottom            = contentBounds.bottom + shadowOffset;
            outline.rewind();

            scrollView.layout(contentBounds.left, contentBounds.top,contentBounds.right,contentBounds.bottom);
        } catch(Throwable e) {
            Log.error(this,e,"onLayout");
        }
    }


    @Override
    public void dispatchDraw(Canvas canvas) {
        try {
            if(outline.isEmpty()) {
                buildOutline();
            }

            // The order matters: first the panel path, then the controller, then the scroll view
            // content on top.
            if(RenderUtils.supportsShadowLayer(canvas)) {
                canvas.drawPath(outline, shadowPaint);
                controller.draw(canvas,true);
                super.dispatchDraw(canvas);
            } else {
                // Without shadow-layer support, the panel is first filled with no shadow. After
                // the content is drawn, ShadowRenderer's settings are applied to the paint for a
                // second pass over the path and then removed.
                shadowPaint.clearShadowLayer();
                canvas.drawPath(outline, shadowPaint);
                controller.draw(canvas,true);
                super.dispatchDraw(canvas);
                ShadowRenderer.get().applyShadow(shadowPaint);
                canvas.drawPath(outline, shadowPaint);
                ShadowRenderer.get().clearShadow(shadowPaint);
            }
        } catch (Throwable e) {
            Log.error(this,e,"dispatchDraw");
        }
    }

    //----------------------------------------------------------------------------------------------
    // Touch Gesture Handlers:
    //----------------------------------------------------------------------------------------------

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!super.onTouchEvent(event)) {
            TouchPoint touchPoint = new TouchPoint(event);
            // A touch outside the panel closes the submenu only if it also misses the menu. Either
            // way, false is returned, so the touch is not claimed here.
            if (!cb.contains(Math.round(touchPoint.getX()), Math.round(touchPoint.getY()))) {
                // touch outside of the submenu:
                if (!settings.containsPoint(touchPoint.getX(), touchPoint.getY())) {
                    settings.closeSubmenuOf(controller);
                }
                return false;
            }
        }
        return true;
    }
}
