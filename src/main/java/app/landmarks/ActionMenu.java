/*
 * Draws a bottom bar of MenuButton slots over the map and routes touches to them, with at most one
 * MenuPopupView open for a tapped button. Layout is lazy. Each draw event compares its layout
 * version with the stored one, and only when it changed or was reset does it recompute the touch
 * rectangle, the inset background rectangle, every button slot and the side-button slots. Drawing
 * picks one of three looks: the lock icon body, the full row with separators, or a one-slot body
 * showing the first button's icon with side buttons beside it. Touch handling arms touchActive and
 * a long-press on a pointer-down inside the bar, and only then acts on up, cancel and long-press
 * events. All mutable state is guarded by the object's own monitor, which buttons share through
 * getLock.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * The action-bar style menu at the bottom of the screen. It contains a row of
 * image buttons, one of which might have a nested pop-up menu associated with it.
 * The button click events of the first layer are handled directly by the menu,
 * whereas the pop-up menu is realized by a {@link MenuPopupView}.
 */
public class ActionMenu implements Overlay, LifecycleHook, EventHandler, Clickable {

	/**
	 * These static finals are read from settings once, when the class loads, so later changes to
	 * these keys don't reach them.
	 */
	public static final boolean showHelpButtons = AppServices.settings.getBoolean("core.menu.display_help_buttons", true);
	
	public static final float buttonSize = DisplayScale.toScaled(AppServices.settings.getFloat("core.menu.buttons.size_dp", 48.0f));
	public static final float marginX = DisplayScale.toScaled(AppServices.settings.getFloat("core.menu.buttons.margin_x_dp", StyleProvider.get().menuMarginDp));
	public static final float marginY = DisplayScale.toScaled(AppServices.settings.getFloat("core.menu.buttons.margin_y_dp", StyleProvider.get().menuMarginDp));
	public static final float slotSize = buttonSize;
	/**
	 * Full bar height is one button plus top and bottom margin; with buttonSize 48 and marginY 8
	 * it would be 48 + 2·8 = 64 pixels.
	 */
	public static final float menuHeight = buttonSize + marginY * 2.0f;
	
	/**
	 * Colour of fillPaint, which fills the body behind the lock icon, the collapsed first icon and
	 * each side button.
	 */
	public static final int hiddenBackgroundColor = 
		ColorUtil.parse(AppServices.settings.getString("core.menu.buttons.background_color_hidden", null), ColorUtil.argb(100, 80, 80, 80));
	private static final int backgroundColor = 
		ColorUtil.parse(AppServices.settings.getString("core.menu.buttons.background_color", null), ColorUtil.rgb(80, 80, 80));
	private static final int separatorColor =
		ColorUtil.parse(AppServices.settings.getString("core.menu.buttons.separators_color", null), ColorUtil.argb(30, 255, 255, 255));
	
	/**
	 * The menu guards its state with its own monitor; buttons fetch it through getLock, so their
	 * drawing and state changes serialize with the menu's.
	 */
	private final Object lock = this;
	private final HostContext host;
	private final ScreenUiController menuRegistry;
	private final MapController uiManager;
	private final MapEvents renderEvents;
	private final MapGestureHandler touchSource;
	private final GestureEvents touchEvents;
	
	/**
	 * Inner rectangle, the touch rectangle inset by marginX and marginY; the background, the body
	 * and the lock icon are drawn inside it.
	 */
	private final RectF menuBounds = new RectF();
	private final ItemList items = new ItemList();
	/**
	 * Holds the layout version of the last laid-out frame; -1 makes the next draw event lay out
	 * again unless that event's version is also -1.
	 */
	private long lastActionTime = -1;
	/**
	 * Screen bounds copied from the latest draw event; all zero until the first draw event fills
	 * it.
	 */
	private final RectF layoutBounds = new RectF(0, 0, 0, 0);
	/**
	 * Whole bar area including margins; pointer-downs outside it are not claimed.
	 */
	private final RectF touchBounds = new RectF();
	
	private final ShadowBackground background;
	private final Paint fillPaint;
	private final Paint strokePaint;
	
	private float radius = 0.0f;
	
	/**
	 * Null whenever there are no side buttons, so layout and drawing skip them.
	 */
	private ArrayList sideButtons = null;
	
	private Drawable lockIcon = null;
	private MenuPopupView activeSubmenu = null;
	private long submenuOpenTime = 0; // used to decide between closing and collapsing the submenu
	
	/**
	 * True while the draw and touch listeners are registered; only setEventsEnabled changes it.
	 */
	private boolean hidden = false;
	/**
	 * 0 means fully in place; drawing shifts the bar down by slideProgress × menuHeight.
	 */
	private float slideProgress = 0.0f;
	/**
	 * Starts true, which lays out and draws the full row of buttons.
	 */
	private boolean expanded = true;
	private boolean locked = false;
	private boolean touchActive = false;
	
	public ActionMenu(HostContext host, ScreenUiController menuRegistry, MapController uiManager, MapGestureHandler touchSource) {
		this.host = host;
		this.menuRegistry = menuRegistry;
		this.uiManager = uiManager;
		this.renderEvents = this.uiManager.getEvents();
		this.touchSource = touchSource; 
		this.touchEvents = touchSource.getGestureEvents();

		int shadowColor = ColorUtil.parse(AppServices.settings.getString("core.menu.buttons.shadow_color", null), ShadowRenderer.get().shadowColor);
		float shadowRadius = DisplayScale.toScaled(AppServices.settings.getFloat("core.menu.buttons.corners_round_radius_dp", StyleProvider.get().roundRadiusDp));
		background = new ShadowBackground(backgroundColor, shadowColor, shadowRadius, StyleProvider.get().shadowDx, StyleProvider.get().shadowDy);

		fillPaint = new Paint();
		fillPaint.setAntiAlias(true);
		fillPaint.setStyle(Paint.Style.FILL);
		fillPaint.setColor(hiddenBackgroundColor);

		strokePaint = new Paint();
		strokePaint.setAntiAlias(true);
		strokePaint.setStyle(Paint.Style.STROKE);
		strokePaint.setStrokeWidth(DisplayScale.toScaled(1.0f));
		strokePaint.setColor(separatorColor);
		
		updateRadius();
	}

	@Override
	public void show() { setEventsEnabled(true); }

	/** Takes the bar down: no drawing, no touches, until show(). */
	public void hide() {
		setEventsEnabled(false);
		// Requests a redraw so a frame without the bar gets painted.
		uiManager.requestRedraw();
	}

	/**
	 * Returns the listener-registration flag, so it is true between show() and hide().
	 */
	public boolean isShown() { return hidden; }
	
	@Override
	public void release() {
		// Listeners are removed first, so no draw or touch event reaches the menu while it is torn
		// down.
		setEventsEnabled(false);
		synchronized (lock) {
			// Passing null closes whichever submenu is open.
			closeSubmenuFor(null);
			if (sideButtons != null) {
				Iterator sit = sideButtons.iterator();
				while (sit.hasNext()) {
					((SideButton)sit.next()).destroy();
				}
				sideButtons = null;
			}
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MenuButton item = (MenuButton)it.next();
				item.release();
			}
			// Emptied so no released button is laid out or hit-tested again.
			items.clear();
		}
	}
	
	public HostContext getHost() { return host; }

	public Context getContext() { return host.getContext(); }
	
	public Object getLock() { return lock; }
	
	/**
	 * False for an empty list; the check compares identity, not equality.
	 */
	public boolean isFirstItem(MenuButton item) { return items.size() > 0 && items.get(0) == item; }
	
	public float getRadius() { return radius; }
	public void updateRadius() {
		// Same setting key as the shadow radius in the constructor, but falling back to the panel
		// round radius.
		radius = DisplayScale.toScaled(AppServices.settings.getFloat("core.menu.buttons.corners_round_radius_dp", StyleProvider.get().getPanelsRoundDp()));
		Iterator it = items.iterator();
		while (it.hasNext()) {
			MenuButton item = (MenuButton)it.next();
			item.setCornerRadius(radius);
		}
	}
	
	/**
	 * For example, 0.5 keeps events on and shifts the bar half its height down; 1.0 or more
	 * unregisters the listeners, so the bar is neither drawn nor touched.
	 */
	public void setSlideProgress(float progress) {
		slideProgress = progress;
		if (slideProgress < 1.0f) {
			setEventsEnabled(true);
		} else {
			setEventsEnabled(false);
		}
	}

	private void setEventsEnabled(boolean enabled) {
		// Acts only on a change, so listeners are never added twice or removed when absent.
		if (enabled != hidden) {
			hidden = enabled;
			if (hidden) {
				// The draw listener is registered with priority 99 and each touch listener with 0.
				renderEvents.drawEvent.addListener(this, 99);
				touchEvents.pointerDown.addListener(this, 0);
			    touchEvents.pointerUp.addListener(this, 0);
			    touchEvents.pointerCancel.addListener(this, 0);
			    touchEvents.longPress.addListener(this, 0);
			} else {
				renderEvents.drawEvent.removeListener(this);
			    touchEvents.pointerDown.removeListener(this);
			    touchEvents.pointerUp.removeListener(this);
			    touchEvents.pointerCancel.removeListener(this);
			    touchEvents.longPress.removeListener(this);
			}
		}
	}
	
	
	public void setLocked(boolean flag) {
		synchronized (lock) {
			if (locked != flag) {
				locked = flag;
				// Locking shows only the lock icon body and calls expand(), which closes any open
				// submenu; unlocking calls collapse() before dropping the icon.
				if (locked) {
					lockIcon = ResourceDrawables.getDrawable(DrawableIds.core_mainmenu_icon_locked_48);
					expand();
				} else {
					collapse();
					lockIcon = null;
				}
			}
		}
	}
	
	public boolean isExpanded() { synchronized (lock) { return expanded; } }
	public void toggleExpanded() { 
		synchronized (lock) {
			// When expanded is false this calls collapse(), which sets it true; when true, the
			// first call opens the first button's submenu and a later call with a popup open runs
			// expand(), which clears it.
			if (!expanded) {
				collapse();
			} else {
				if (activeSubmenu == null) {
					openFirstSubmenu();
				} else {
					expand();
				}
			}
		}
	}
	public void collapse() {
		synchronized (lock) { 
			// Sets expanded to true; resetting lastActionTime makes the next frame lay out the
			// full row.
			if (!expanded) {
				expanded = true;
				resetLastAction();
			}
		}
		uiManager.requestRedraw();
	}
	
	public void expand() {
		synchronized (lock) {
			// Clears expanded, forces a relayout into the one-slot form and closes any submenu.
			if (expanded) {
				expanded = false;
				resetLastAction();
				closeSubmenuFor(null);
			}
		}
		uiManager.requestRedraw();
	}
	
	public boolean isSubmenuOpen(MenuButton menuButton) {
		synchronized (lock) {
			// A null button asks whether any submenu is open; otherwise only that button's popup
			// counts.
			return (activeSubmenu != null && (menuButton == null || menuButton == activeSubmenu.getItem()));
		}
	}

	
	public void closeSubmenu() { synchronized (lock) { closeSubmenuFor(null); } }
	public void closeSubmenuOf(MenuButton menuButton) { synchronized (lock) { closeSubmenuFor(menuButton); } }
	
	private void closeSubmenuFor(MenuButton menuButton) {
		// Caller holds the lock. The fields are cleared before detaching and notifying, so
		// anything those calls reach sees no open submenu and submenuOpenTime back at 0.
		if (activeSubmenu != null && (menuButton == null || menuButton == activeSubmenu.getItem())) {
			MenuPopupView oldSubmenu = activeSubmenu; 
			activeSubmenu = null;
			submenuOpenTime = 0;
			oldSubmenu.detachFromHost();
			oldSubmenu.getItem().notifyAfterSubmenuHidden();
		}
	}
	
	public void openFirstSubmenu() {
		synchronized (lock) {
			// With no buttons nothing happens.
			if (items.size() > 0) {
				MenuButton firstItem = (MenuButton)items.get(0);
				toggleSubmenu(firstItem);
			}
		}
	}

	
	public void onItemClicked(MenuButton item) {
		synchronized (lock) {
			toggleSubmenu(item);
		}
	}
	
	/**
	 * Caller holds the lock.
	 */
	private void toggleSubmenu(MenuButton item) {
		if (activeSubmenu != null) {
			if (item == activeSubmenu.getItem()) {
				
				// On a second tap of the same button, the popup closes once more than
				// doubleClickTime ms have passed or when it has no expand item; a quicker tap
				// collapses it instead. With doubleClickTime 300, a tap 200 ms after opening
				// collapses and one at 500 ms closes.
				if ((System.currentTimeMillis() - submenuOpenTime) > LayoutConstants.doubleClickTime || activeSubmenu.hasNoExpandItem()) {
					closeSubmenuFor(activeSubmenu.getItem());
				} else {
					activeSubmenu.collapse();
				}
				
			} else {
				
				// switch submenu
				closeSubmenuFor(activeSubmenu.getItem());
				// The before-shown event fires before the popup is built from this button.
				item.notifyBeforeSubmenuShown();
				activeSubmenu = new MenuPopupView(menuRegistry, this, item);
				activeSubmenu.attachToHost();
				// Timestamp read by the double-tap test above.
				submenuOpenTime = System.currentTimeMillis();
			}
		} else {
			item.notifyBeforeSubmenuShown();
			activeSubmenu = new MenuPopupView(menuRegistry, this, item);
			activeSubmenu.attachToHost();
			submenuOpenTime = System.currentTimeMillis();
		}
	}
	
	public void refreshSubmenu(MenuButton menuButton) {
		synchronized (lock) {
			// Refreshes only when this button's own popup is open; otherwise the call is ignored.
			if (activeSubmenu != null && activeSubmenu.getItem() == menuButton) {
				activeSubmenu.refreshItems();
			}
		}
	}
	
	public void reopenSubmenu() {
		synchronized (lock) {
			if (activeSubmenu != null) {
				MenuButton currentMenuButton = activeSubmenu.getItem();
				// Read before closing, because closing discards the popup.
				boolean hasNoExpandItem = activeSubmenu.hasNoExpandItem();
				closeSubmenuFor(currentMenuButton);
				// activeSubmenu is null at this point, so toggleSubmenu opens a fresh popup.
				toggleSubmenu(currentMenuButton);
				// Puts popups without an expand item back into their collapsed form.
				if (hasNoExpandItem && activeSubmenu != null) {
					activeSubmenu.collapse();
				}
			}
		}
	}

	public void addItem(MenuButton item) {
		synchronized (lock) {
			// Buttons stay in weight order; the reset makes the next frame lay the new button out.
			items.addSorted(item);
			resetLastAction();
		}
	}
	
	public boolean containsPoint(float x, float y) {
		synchronized (lock) { return touchBounds.contains(x, y); }
	}
	
	private void resetLastAction() {
		lastActionTime = -1;	
	}

	public float getSlideOffset() {
		// Zero while the listeners are off; for example, menuHeight 64 and progress 0.25 give 64 −
		// 16 = 48.
		return hidden ? menuHeight - slideProgress * menuHeight : 0;
	}
	
	/**
	 * Caller holds the lock; drawFrame runs this when the layout version changes.
	 */
	private void layoutItems() {
		if (expanded) {
			// bounds (for touch)
			touchBounds.left = layoutBounds.left;
			touchBounds.top = layoutBounds.bottom - menuHeight; 
			touchBounds.right = layoutBounds.left + marginX;
			touchBounds.bottom = layoutBounds.bottom;
			
			// consume available space with buttons
			Iterator it = items.iterator();
			while (it.hasNext()) {
				MenuButton item = (MenuButton)it.next();
				// Example: left 0, marginX 8, slotSize 48 and three buttons give slots 8–56,
				// 56–104 and 104–152, and the touch area ends at 160.
				item.layoutAt(touchBounds.right, touchBounds.top, touchBounds.right + slotSize, touchBounds.bottom);
				touchBounds.right += slotSize;
			}
			touchBounds.right += marginX;
		
			// update menu bounds
			updateInnerBounds();
			
		} else {
			// collapsed bounds (for touch)
			touchBounds.left = layoutBounds.left;
			touchBounds.top = layoutBounds.bottom - menuHeight;
			// Only one slot: with the same numbers the touch area spans 0–64 and menuBounds 8–56;
			// side buttons are laid out only in this branch.
			touchBounds.right = layoutBounds.left + marginX + slotSize + marginX;
			touchBounds.bottom = layoutBounds.bottom; 
		
			// update menu bounds
			updateInnerBounds();
			
			// lay out the side buttons next to the collapsed menu
			layoutSideButtons();
		}
	}
	
	private void updateInnerBounds() {
		menuBounds.left = touchBounds.left + marginX;
		menuBounds.top = touchBounds.top + marginY;
		menuBounds.right = touchBounds.right - marginX;
		// Example: a touch area of 0–160 gives menuBounds 8–152.
		menuBounds.bottom = touchBounds.bottom - marginY;
	}
	
	public SideButton addSideButton(int itemId, ClickListener clickListener) {
		synchronized (lock) {
			// Registers its own tap listener at once and is placed from the current layoutBounds.
			SideButton sb = new SideButton(this, touchEvents, clickListener, itemId);
			if (sideButtons == null) {
				sideButtons = new ArrayList();
			}
			sideButtons.add(sb);
			layoutSideButtons();
			return sb;
		}
	}
	
	public SideButton removeSideButton(SideButton sb) {
		synchronized (lock) {
			// Destroyed even if it is not in the list, so its tap listener is removed either way.
			sb.destroy();
			if (sideButtons != null) {
				if (sideButtons.remove(sb)) {
					if (sideButtons.size() == 0) {
						// Back to null so layout and drawing skip side buttons; the method always
						// returns null.
						sideButtons = null;
					} else {
						layoutSideButtons();
					}
				}
			}
			return null;
		}
	}
	
	private void layoutSideButtons() {
		if (sideButtons != null) {
			float top = layoutBounds.bottom - menuHeight + marginY;
			float bottom = layoutBounds.bottom - marginY;
			// The first side button starts right after the collapsed bar: with left 0, marginX 8
			// and slotSize 48 it sits at 64–112, the next at 120–168.
			float left = layoutBounds.left + marginX + slotSize + marginX;
			Iterator it = sideButtons.iterator();
			while (it.hasNext()) {
				SideButton sb = (SideButton)it.next();
				RectF bounds = sb.getBounds();
				bounds.left = left;
				bounds.top = top;
				bounds.right = left + slotSize;
				bounds.bottom = bottom;
				left = bounds.right + marginX;
			}
		}
	}
	
	private void drawBackground(Canvas canvas) {
		background.setBounds(menuBounds);
		// The radius goes to the shadow background on each frame, so updateRadius shows on the
		// next draw.
		background.draw(canvas, radius);
	}
	
	private void drawItems(Canvas canvas) {
		// The first button gets no separator; each later one gets a vertical line on its left
		// edge, inset 2·marginY from top and bottom.
		MenuButton firstItem = (MenuButton)items.get(0);
		float vertPadding = marginY * 2;
		Iterator it = items.iterator();
		while (it.hasNext()) {
			MenuButton item = (MenuButton)it.next();
			// Passes false, so the bar never draws a pressed state.
			item.draw(canvas, false);
			if (item != firstItem) {
				RectF bounds = item.getBounds();
				canvas.drawLine(bounds.left, bounds.top + vertPadding, bounds.left, bounds.bottom - vertPadding, strokePaint);
			}
		}
	}
	
	private void drawBody(Canvas canvas, Drawable icon) {
		canvas.drawRoundRect(menuBounds, radius, radius, fillPaint);
		// The icon is stretched over the whole inner rectangle.
		icon.setBounds(Math.round(menuBounds.left), Math.round(menuBounds.top), Math.round(menuBounds.right), Math.round(menuBounds.bottom));
		icon.draw(canvas);		
	}
	
	private void drawBodyWithSideButtons(Canvas canvas, Drawable icon) {
		canvas.drawRoundRect(menuBounds, radius, radius, fillPaint);
		icon.setBounds(Math.round(menuBounds.left), Math.round(menuBounds.top), Math.round(menuBounds.right), Math.round(menuBounds.bottom));
		icon.draw(canvas);
		
		if (sideButtons != null) {
			Iterator it = sideButtons.iterator();
			while (it.hasNext()) {
				SideButton sb = (SideButton)it.next();
				sb.draw(canvas, fillPaint);
			}
		}
	}
	
	private void drawContent(Canvas canvas) {
		drawBackground(canvas);
		drawItems(canvas);
	}
	
	private void drawFrame(DrawEvent event, Canvas canvas) {
		// Layout runs again only when the event's layout version differs from the stored one.
		if (lastActionTime != event.getLayoutVersion()) {
			lastActionTime = event.getLayoutVersion();
			Bounds bounds = event.getBounds();
			layoutBounds.set(bounds.left, bounds.top, bounds.right, bounds.bottom);
			layoutItems();
		}
		
		boolean saved = false;
		// The canvas is saved only when it is translated, so restore always pairs with save.
		if (slideProgress > 0.0f) {
			canvas.save();
			canvas.translate(0, slideProgress * menuHeight);
			saved = true;
		}
		
		// The lock icon takes precedence over both forms; in collapsed form nothing is drawn if
		// the first button has no icon.
		if (lockIcon != null) {
			drawBody(canvas, lockIcon);
		} else if (expanded) {
			drawContent(canvas);
		} else {
			MenuButton item = (MenuButton)items.get(0);
			Drawable firstIcon = item.getIcon();
			if (firstIcon != null) {
				drawBodyWithSideButtons(canvas, firstIcon);
			}
		}
		
		if (saved) {
			canvas.restore();
		}
	}

	@Override
	public void onEvent(EventKey eventKey, EventData eventData) {
		// Only the draw event arrives here; touches come through handleEvent.
		if (eventKey == renderEvents.drawEvent) {
			DrawEvent event = (DrawEvent)eventData.getFirst();
			Canvas canvas = (Canvas)eventData.getSecond();
			synchronized (lock) {
				drawFrame(event, canvas);
			}
		}
	}
	
	/**
	 * Returns the first button in weight order whose slot holds the point, or null for gaps and
	 * margins.
	 */
	private MenuButton findItemAt(PointerEvent clickPos) {
		Iterator it = items.iterator();
		while (it.hasNext()) {
			MenuButton item = (MenuButton)it.next();
			if (item.containsPoint(clickPos.x, clickPos.y)) {
				return item;
			}
		}
		return null;
	}
	
	private boolean handleTouchDown(PointerEvent pos) {
		// Claims the gesture only inside the bar and asks the gesture handler to schedule a long
		// press.
		if (touchBounds.contains(pos.x, pos.y)) {
			touchActive = true;
			touchSource.scheduleLongPress(pos);
			return true;
		}
		return false;
	}
	
	private boolean handleTouchUp(PointerEvent pos) {
		// An up outside the bar still ends the gesture and returns true.
		touchActive = false;
		if (touchBounds.contains(pos.x, pos.y)) {
			if (expanded) {
				MenuButton clickedItem = findItemAt(pos);
				if (clickedItem != null) {
					// Only buttons whose hasSubmenu is false toggle a popup here.
					if (!clickedItem.hasSubmenu()) {
						onItemClicked(clickedItem);
					}
				} else {
					// A tap on the bar outside every slot, or anywhere on the collapsed bar, calls
					// collapse().
					collapse();
				}
			} else {
				collapse();
			}
		}
		return true;
	}
	
	private boolean handleTouchCancel() {
		touchActive = false;
		return true;
	}
	
	/**
	 * The long-press carries the down and current positions; it acts only when both fall on the
	 * same non-expandable button.
	 */
	private boolean handleDrag(PointerEvent posDown, PointerEvent posUp) {
		touchActive = false;
		MenuButton clickedItem1 = findItemAt(posDown);
		MenuButton clickedItem2 = findItemAt(posUp);
		if (clickedItem1 != null && clickedItem2 == clickedItem1 && !clickedItem1.isExpandable()) {
			if (expanded) {
				// a button was clicked inside the expanded menu bar 
				if (clickedItem1.handleSelection(isSubmenuOpen(clickedItem1))) {
					host.getFeedback().perform();
				}
			} else {
				// a button was clicked in the collapsed menu bar
				collapse();
				host.getFeedback().perform();
			}
		}
		return true;
	}
	
	
	@Override
	public boolean handleEvent(EventKey eventKey, EventData data) {
		// A pointer-down returns true only inside the bar; up, cancel and long-press are handled
		// only after such a down set touchActive, and return false otherwise.
		if (eventKey == touchEvents.pointerDown) {
			PointerEvent pos = (PointerEvent)data.getFirst();
			return handleTouchDown(pos);
		} else if (eventKey == touchEvents.pointerUp) {
			if (touchActive) {
				PointerEvent pos = (PointerEvent)data.getFirst();
				return handleTouchUp(pos);
			}
		} else if (eventKey == touchEvents.pointerCancel) {
			if (touchActive) {
				return handleTouchCancel();
			}
		} else if (eventKey == touchEvents.longPress) {
			if (touchActive) {
				PointerEvent pos1 = (PointerEvent)data.getFirst();
				PointerEvent pos2 = (PointerEvent)data.getSecond();
				return handleDrag(pos1, pos2);
			}
		}
		return false;
	}
	
}
