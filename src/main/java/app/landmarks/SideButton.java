/*
 * An extra icon button placed beside the collapsed ActionMenu. The menu sets its rectangle through
 * getBounds and draws it with the menu's fill paint and corner radius. It listens for single taps
 * itself, and when a tap lands inside its bounds it calls its ClickListener with its item id and
 * reports the tap as handled.
 */
package app.landmarks;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class SideButton implements Detachable, EventHandler {
	
	private final ActionMenu menu;
	private final GestureEvents events;
	
	private final ClickListener clickListener;
	private final int itemId;
	
	private final RectF bounds = new RectF();
	private Drawable icon = null;
	
	/**
	 * Registers for taps right away. destroy() must be called to stop receiving them, as
	 * removeSideButton does.
	 */
	public SideButton(ActionMenu menu, GestureEvents events, ClickListener clickListener, int itemId) {
		this.menu = menu;
		this.events = events;
		this.clickListener = clickListener;
		this.itemId = itemId;
		// The item id is also the drawable resource; with no icon, draw paints nothing.
		icon = ResourceDrawables.getDrawable(itemId);
		this.events.singleTap.addListener(this, 0);
	}

	@Override
	public void destroy() {
		events.singleTap.removeListener(this);
	}

	public RectF getBounds() { return bounds; }

	public void draw(Canvas canvas, Paint fillPaint) {
		if (icon != null) {
			canvas.drawRoundRect(bounds, menu.getRadius(), menu.getRadius(), fillPaint);
			icon.setBounds(Math.round(bounds.left), Math.round(bounds.top), Math.round(bounds.right), Math.round(bounds.bottom));
			icon.draw(canvas);
		}
	}
	
	@Override
	public boolean handleEvent(EventKey eventKey, EventData eventData) {
		if (eventKey == events.singleTap) {
			PointerEvent pos = (PointerEvent) eventData.getFirst();
			if (bounds.contains(pos.x, pos.y)) {
				clickListener.onClick_UIT(this, itemId);
				return true;
			}
		}
		return false;
	}

}
