package app.landmarks;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * A button in the {@link ActionMenu}.
 * Each button has an icon and - for sub-menu buttons - can open a popup menu.
 */
public abstract class MenuButton implements Overlay, MenuElement {
	
	/**
	 * Shared with the owning menu through getLock(), so button state and the menu's drawing are
	 * guarded by one monitor.
	 */
	protected final ActionMenu menu;
	protected final Object lock;
	
	protected final int itemId;
	/**
	 * Weight orders this button among the menu's items; the constructor sets it to 50 again.
	 */
	protected int weight = 50; // default weight is 50
	protected final ItemList items = new ItemList();

	protected final RectF bounds = new RectF();
	protected final Rect drawBounds = new Rect();
	protected final SubmenuEvents submenuEvents = new SubmenuEvents();
	
	/**
	 * Starts at 0, so a button constructed with state icon 0 never loads an icon and draw() then
	 * paints nothing.
	 */
	private int state = 0;
	private Drawable icon = null;
	/**
	 * Null whenever badgeLevel is 0 or below, which draws the icon unfiltered.
	 */
	private ColorFilter badgeFilter = null;
	/**
	 * -1 is never a real level, so the next draw() rebuilds the badge filter and paint.
	 */
	private int badgeLevel = 0;
	private Paint badgePaint = null;
	
	private float cornerRadius = 0.0f;
	
	/**
	 * lock must be assigned before setStateIcon(), which synchronizes on it. Registration with the
	 * menu comes last, after the icon and radius are set.
	 */
	public MenuButton(ActionMenu menu, int id, int stateIcon) {
		this.menu = menu;
		this.lock = menu.getLock();
		itemId = id;
		weight = 50;
		setStateIcon(stateIcon);
		setCornerRadius(menu.getRadius());
		menu.addItem(this);
	}
	
	public MenuButton(ActionMenu menu, int id) {
		this(menu, id, id);
	}
	
	public SubmenuEvents getSubmenuEvents() { return submenuEvents; }
	
	public void setCornerRadius(float radius) { cornerRadius = radius; }
	
	// by default buttons can show a badge
	public boolean canShowBadge() { return true; }
	/**
	 * The default 0 means no badge; subclasses return 2 for blue, 3 or more for red and any other
	 * positive level for green.
	 */
	public int getBadgeLevel() { return 0; }

	public boolean hasSubmenu() { return false; }
	
	/**
	 * Method to handle click action (only called if the button is not expandable).
	 * Returns true if successfully handled.
	 */
	public boolean handleSelection(boolean submenuIsOpen) { return false; }
	
	/**
	 * Specifies whether the button is to be in expanded mode when tapped.
	 * If false, then handleSelection will be called. 
	 */
	public boolean isExpandable() { return false; }
	
	/**
	 * Callback that can be overwritten, but need not be (if no need for live updates). 
	 */
	public void onIconItemClick(IconMenuItem2 item) { }
	
	/**
	 * Callback that can be overwritten, but need not be (if no need for live updates). 
	 */
	public void onCheckItemClick(CheckableMenuItem item) { }
	
	/**
	 * Callback that can be overwritten, but need not be (if no need for live updates).
	 */
	public void onItemBound(ToggleMenuItem item) { }
	
	@Override
	public void release() { }

	public void notifyBeforeSubmenuShown() { EventRegistry.fire(submenuEvents.beforeSubmenuDisplayedEvent, this); }
	public void notifyAfterSubmenuHidden() { EventRegistry.fire(submenuEvents.afterSubmenuHiddenEvent, this); }
	
	public ItemList getItems() { return items; }
	/**
	 * The position becomes the item's weight before the sorted insert, so later setWeight calls do
	 * not re-sort an item already in the list.
	 */
	public void addChildItem(MenuItem2 item, int position) {
		item.setWeight(position);
		items.addSorted(item);
	}
	public ActionMenu getMenu() { return menu; }
	
	@Override
	public int getWeight() { return weight; }
	
	public int getState() { return state; }
	public Drawable getIcon() { return icon; }
	/**
	 * Loads a drawable only when the state changes, so repeating the current state costs nothing.
	 */
	public void setStateIcon(int newState) {
		synchronized (lock) { 
			if (newState != state) {
				state = newState;
				icon = ResourceDrawables.getDrawable(state);
			}
		}
	}
	
	public RectF getBounds() { return bounds; }
	/**
	 * bounds covers the whole slot, while drawBounds is a buttonSize square pushed down by
	 * marginY. For example, with top 0, marginY 8 and buttonSize 48, the icon spans y 8 to 56.
	 */
	public void layoutAt(float left, float top, float right, float bottom) {
		bounds.set(left, top, right, bottom);
		drawBounds.left = Math.round(left);
		drawBounds.top = Math.round(ActionMenu.marginY + top);
		drawBounds.right = Math.round(drawBounds.left + ActionMenu.buttonSize);
		drawBounds.bottom = Math.round(drawBounds.top + ActionMenu.buttonSize);
		// The badge gradient is centred on drawBounds, so moving the button forces it to be
		// rebuilt on the next draw.
		badgeLevel = -1;
	}
	
	public boolean containsPoint(float x, float y) {
		return bounds.contains(x, y);
	}
	
	public void refreshSubmenu() {
		menu.refreshSubmenu(this);
	}
	
	/**
	 * These matrices zero the source colour, put in a fixed colour and keep alpha, so the icon's
	 * shape is filled with one flat colour.
	 */
	private final static float[] redTintMatrix = {
		0, 0, 0, 0, ColorUtil.red(0xFFEE3232),
		0, 0, 0, 0, ColorUtil.green(0xFFEE3232),
		0, 0, 0, 0, ColorUtil.blue(0xFFEE3232),
		0, 0, 0, 1.0f, 0
	};
	
	private final static float[] blueTintMatrix = {
		0, 0, 0, 0, ColorUtil.red(0xFF3BB9FF),
		0, 0, 0, 0, ColorUtil.green(0xFF3BB9FF),
		0, 0, 0, 0, ColorUtil.blue(0xFF3BB9FF),
		0, 0, 0, 1.0f, 0
	};
	
	private final static float[] greenTintMatrix = {
		0, 0, 0, 0, ColorUtil.red(0xFF32FF32),
		0, 0, 0, 0, ColorUtil.green(0xFF32FF32),
		0, 0, 0, 0, ColorUtil.blue(0xFF32FF32),
		0, 0, 0, 1.0f, 0
	};

	/**
	 * Same flattening to black, with the source alpha scaled to 0.8.
	 */
	private final static float[] blackTintMatrix = {
		0, 0, 0, 0, ColorUtil.red(0xFF000000),
		0, 0, 0, 0, ColorUtil.green(0xFF000000),
		0, 0, 0, 0, ColorUtil.blue(0xFF000000),
		0, 0, 0, 0.8f, 0.0f
	};
	
	private float[] badgeMatrix(int level) {
		return level >= 3 ? redTintMatrix : level >= 2 ? blueTintMatrix : greenTintMatrix;
	}
	
	private int badgeColor(int level) {
		return level >= 3 ? 0xFFEE3232 : level >= 2 ? 0xFF3BB9FF : 0xFF32FF32;
	}
	
	public final static ColorFilter blackFilter = new ColorMatrixColorFilter(new ColorMatrix(blackTintMatrix));
	
	/**
	 * Does nothing when the level is unchanged. The paint is created once and reused, but the
	 * shader is replaced on every change.
	 */
	private void updateBadge(int level) {
		if (badgeLevel != level) {
			badgeLevel = level;
			if (badgeLevel <= 0) {
				badgeFilter = null;
				badgePaint = null;
			} else {
				float[] matrix = badgeMatrix(level);
				ColorMatrix colorMatrix = new ColorMatrix(matrix);
				badgeFilter = new ColorMatrixColorFilter(colorMatrix);

				if (badgePaint == null) {
					badgePaint = new Paint();
					badgePaint.setAntiAlias(true);
					badgePaint.setStyle(Paint.Style.FILL);
				}
				final int gradientColor = badgeColor(level);
				badgePaint.setColor(gradientColor);
				// fades from the badge color to transparent
				badgePaint.setShader(new RadialGradient(drawBounds.centerX(), drawBounds.centerY(), drawBounds.width() * 0.5f, 
					new int[]{gradientColor, 0}, null, Shader.TileMode.CLAMP));
			}
		}
	}
	
	/**
	 * The filter is cleared after drawing so it does not stick to the drawable for the next draw.
	 */
	private void drawIcon(Canvas canvas, Drawable icon, ColorFilter colorFilter) {
		icon.setColorFilter(colorFilter);
		icon.setBounds(drawBounds);
		icon.draw(canvas);
		icon.setColorFilter(null);
	}
	
	private void drawRoundBackground(Canvas canvas, Paint paint) {
		canvas.drawRoundRect(bounds, cornerRadius, cornerRadius, paint);
	}
	
	/**
	 * A pressed button with a badge gets a radial glow behind a black icon. Unpressed, only the
	 * tint filter shows the badge.
	 */
	public void draw(Canvas canvas, boolean pressed) {
		synchronized (lock) {
			if (icon != null) {
				updateBadge(getBadgeLevel());
				if (pressed) {
					if (canShowBadge()) {
						if (badgePaint != null) {
							// draw pressed button
							drawRoundBackground(canvas, badgePaint);
						}
						drawIcon(canvas, icon, blackFilter);
					} else {
						drawIcon(canvas, icon, null);
					}
				} else {
					drawIcon(canvas, icon, badgeFilter);
				}
			}
		}
	}
}
