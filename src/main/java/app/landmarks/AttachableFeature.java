package app.landmarks;

/**
 * A feature instance that a FeatureFactoryBase creates. At start the registry calls onStart on
 * each, in the order they were registered, with the loader as the progress sink.
 */
public interface AttachableFeature {

	void onStart(GeocodeQuery query);
}
