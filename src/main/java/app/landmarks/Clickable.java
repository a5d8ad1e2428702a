package app.landmarks;

/**
 * A listener on EventKeys under the name many parts implement: fire reaches its onEvent, dispatch
 * its handleEvent.
 */
public interface Clickable extends EventListener {
}
