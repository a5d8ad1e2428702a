package app.landmarks;

/**
 * A listener on EventKeys that removes itself from them when it is let go.
 */
public interface Detachable2 extends EventListener {
}
