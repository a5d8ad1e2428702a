package app.landmarks;

import java.util.ArrayList;

/**
 * The painters that the maps features put on the map, one a slot: a painter shown in a slot takes
 * the place of the one before it, and those of a higher slot draw over those of a lower one. The
 * map's afterPaintersChanged fires on each change; reset tells the observers to draw theirs anew.
 */
public class PainterRegistry {

	private final MapController map;
	private final ArrayList<Painter> slots = new ArrayList<>();
	private final ArrayList<PainterObserver> observers = new ArrayList<>();

	public PainterRegistry(MapController map) {
		this.map = map;
	}

	/** The z-order of the slot's painters: under the grids and overlays (100). */
	public int getOrder(int slot, Painter above) {
		return slot;
	}

	public void showPainter(Painter painter, int slot, int order) {
		while (slots.size() <= slot) slots.add(null);
		hide(slots.set(slot, painter));
		((PainterBase) painter).setZOrder(order);
		map.addPainter((MapPainter) painter);
		EventRegistry.fire(map.getEvents().afterPaintersChanged, this);
	}

	private void hide(Painter painter) {
		if (painter != null) {
			map.removePainter((MapPainter) painter);
			((MapPainter) painter).dispose();
		}
	}

	/** Takes the item's painters off the map. */
	public void removeItem(MapItem item) {
		for (int i = 0; i < slots.size(); i++) {
			if (slots.get(i) != null && slots.get(i).getItem() == item) hide(slots.set(i, null));
		}
		EventRegistry.fire(map.getEvents().afterPaintersChanged, this);
	}

	public boolean isInUse(MapItem item) {
		for (Painter painter : slots) {
			if (painter != null && painter.getItem() == item) return true;
		}
		return false;
	}

	/** The painters shown, lowest slot first. */
	public ArrayList<Painter> getPainters() {
		final ArrayList<Painter> shown = new ArrayList<>();
		for (Painter painter : slots) {
			if (painter != null) shown.add(painter);
		}
		return shown;
	}

	/** The item of the first slot's painter, null with none. */
	public MapItem getCurrentItem() {
		return slots.isEmpty() || slots.get(0) == null ? null : slots.get(0).getItem();
	}

	/** Whether the first slot's painter is one that the layers' saving keeps (onPainterSaved gives it a key). */
	public boolean isCurrentPaintersListSaved() {
		final Painter first = slots.isEmpty() ? null : slots.get(0);
		return first != null && EventRegistry.query(map.getEvents().onPainterSaved, first) != null;
	}

	/** The painters are to be drawn anew (at another density): the observers show theirs again. */
	public void reset() {
		for (PainterObserver observer : new ArrayList<>(observers)) observer.onPainterReset(this);
		map.refresh();
	}

	public void addListener(PainterObserver observer) {
		if (!observers.contains(observer)) observers.add(observer);
	}

	public void removeListener(PainterObserver observer) {
		observers.remove(observer);
	}
}
