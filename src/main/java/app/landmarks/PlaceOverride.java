package app.landmarks;

/**
 * A place whose next place can be set from outside: once set (or cleared, to none), the override
 * replaces the place's own.
 */
public interface PlaceOverride {

	PlaceOverride clearOverride();

	PlaceOverride setOverride(Place value);

	boolean isOverridden();
}
