package app.landmarks;

/**
 * The ids of the category lists that take the tools: the tools menu and the tools panel.
 */
public final class ToolIds {

	public static final int TOOLS_MENU = 1;
	public static final int TOOLS_PANEL = 2;

	private ToolIds() {
	}
}
