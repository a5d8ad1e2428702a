package app.landmarks;

/**
 * A listener on EventKeys that answers dispatched events through handleEvent.
 */
public interface EventHandler extends EventListener {
}
