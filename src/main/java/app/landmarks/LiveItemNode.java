package app.landmarks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Details shown in a live page of the host (the explorer's panel): rows may carry buttons, and
 * the page hands its parts to the filler as extras ("explorer" is the ExplorerPanel).
 */
public class LiveItemNode extends ItemNode {

	private final HostContext host;
	private final Map<String, Object> extras = new HashMap<String, Object>();
	private final ArrayList<RendererBinding> bindings = new ArrayList<RendererBinding>();

	public LiveItemNode(HostContext host, Object item) {
		super(host.getContext(), item);
		this.host = host;
	}

	public HostContext getHost() {
		return host;
	}

	public LiveItemNode putExtra(String name, Object value) {
		extras.put(name, value);
		return this;
	}

	/** The extra of that name, null when absent or of another type. */
	public Object getExtra(String name, Class<?> type) {
		final Object value = extras.get(name);
		return type.isInstance(value) ? value : null;
	}

	public void addBinding(RendererBinding binding) {
		bindings.add(binding);
	}

	/** The row group of that label: its section, holding one row. */
	public NodeSection getRowGroup(int labelId) {
		return getGroup(labelId);
	}
}
