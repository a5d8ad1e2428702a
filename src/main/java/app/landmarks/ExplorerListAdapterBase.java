package app.landmarks;

/**
 * Keeps the list context so subclasses can open items, and passes its inner Context to the base
 * adapter.
 */
public abstract class ExplorerListAdapterBase extends BaseListAdapter
{
	protected final ListContext context;
	
	public ExplorerListAdapterBase( ListContext context0 )
	{
		super( context0.getContext() );
		context = context0;
	}
}
