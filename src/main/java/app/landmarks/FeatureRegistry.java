package app.landmarks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The core modules (by slot) and the features of the app. A feature is registered through its
 * descriptor, after the modules it needs; restoreState starts the features in that order.
 */
public class FeatureRegistry {

	private final Map<Integer, Object> modules = new HashMap<>();
	private final List<Object> objects = new ArrayList<>();
	private final List<FeatureFactoryBase> descriptors = new ArrayList<>();
	private final List<AttachableFeature> features = new ArrayList<>();

	/** Adds a module; id is its slot, 0 for none. */
	public void register(int id, Object module) {
		if (id != 0) {
			modules.put(id, module);
		}
		objects.add(module);
	}

	/** Creates the descriptor's feature and adds it under the descriptor's id. */
	public void register(FeatureFactoryBase descriptor) {
		for (int id : descriptor.requires) {
			if (!hasModule(id)) {
				throw new IllegalStateException(descriptor.title + " needs module " + id + ", which is not registered yet");
			}
		}
		final AttachableFeature feature = descriptor.create(false);
		descriptors.add(descriptor);
		features.add(feature);
		register(descriptor.id, feature);
	}

	/** Starts the features in the order they were registered, each named on the loader; attaches the task hosts. */
	public void restoreState(GeocodeQuery query) {
		for (int i = 0; i < features.size(); i++) {
			query.setAction(descriptors.get(i).title);
			features.get(i).onStart(query);
		}
		for (Object o : objects) {
			if (o instanceof TaskHost) {
				((TaskHost) o).attach();
			}
		}
	}

	/** The first module or feature of the type, null if there is none. */
	public <T> T find(Class<T> type) {
		for (Object o : objects) {
			if (type.isInstance(o)) {
				return type.cast(o);
			}
		}
		return null;
	}

	/** The modules and features of the type, in the order they were registered. */
	public <T> List<T> findAll(Class<T> type) {
		final List<T> found = new ArrayList<>();
		for (Object o : objects) {
			if (type.isInstance(o)) {
				found.add(type.cast(o));
			}
		}
		return found;
	}

	/** The module or feature of the type, which must be registered. */
	public <T> T get(Class<T> type) {
		final T found = find(type);
		if (found == null) {
			throw new IllegalStateException(type.getSimpleName() + " is not registered");
		}
		return found;
	}

	/** The module in the slot, null if none. */
	public Object get(int id) {
		return modules.get(id);
	}

	public boolean hasModule(int id) {
		return modules.containsKey(id);
	}
}
