package app.landmarks;

/**
 * Keeps the list context so subclasses can open items, and passes its inner Context to the base
 * adapter.
 */
public abstract class ExplorerListAdapterBase extends BaseListAdapter
{
	protected final ExplorerPage context;
	/** The page, as the users' section calls it. */
	protected final ExplorerPage host;
	
	public ExplorerListAdapterBase( ExplorerPage context0 )
	{
		super( context0.getContext() );
		context = context0;
		host = context0;
	}
}
