package app.landmarks;

/**
 * Creates a new AutoRoutingTool for the host, also when restoring.
 */
class AutoRoutingAction extends ToolFactory
{
    private final AppContext host;

    AutoRoutingAction(ContextProvider api, int stringId, AppContext host)
    {
        super(api, stringId);
        this.host = host;
    }

    @Override
    public Tool createTool(boolean restoring)
    {
        return new AutoRoutingTool(this.host);
    }
}
