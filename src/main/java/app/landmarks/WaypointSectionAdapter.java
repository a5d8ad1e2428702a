/*
 * Lists explorer items under one section title loaded from a string resource, with each row
 * showing the item's summary and description. Every position reports the icon resource id as its
 * view type, and isEnabled returns false for every row. A tap still hands the raw item to the
 * page's open. A long press does nothing and returns false.
 */
package app.landmarks;

import java.util.ArrayList;

public class WaypointSectionAdapter extends ExplorerListAdapterBase
{
	private final ArrayList items;
	private final int titleRes;
	private final int iconRes;

	@Override
	public CharSequence getTitleText()
	{
		return getTitle();
	}

	public WaypointSectionAdapter( ExplorerPage context0, ArrayList items0, int titleRes0, int iconRes0 )
	{
		super( context0 );
		items = items0;
		titleRes = titleRes0;
		iconRes = iconRes0;
	}

	public String getTitle()
	{
		String s = Resources.getString( titleRes );
		return s;
	}

	@Override
	protected int getItemCount()
	{
		return items.size();
	}

	@Override
	public int getViewType( int position )
	{
		return iconRes;
	}

	@Override
	public boolean isEnabled( int viewType )
	{
		return false;
	}

	@Override
	public final int getItemLayout( int pos )
	{
		return 18;
	}

	@Override
	public CharSequence getNameText( int pos )
	{
		// Entries must be ExplorerItem here and in getDescriptionText. onItemClicked passes them
		// on without a cast.
		ExplorerItem item = (ExplorerItem)items.get( pos );
		CharSequence s = item.getSummary();

		return s;
	}

	@Override
	public CharSequence getDescriptionText( int pos )
	{
		ExplorerItem item = (ExplorerItem)items.get( pos );
		CharSequence s = item.getDescription();

		return s;
	}

	@Override
	public void onItemClicked( int position, ItemView holder )
	{
		Object item = items.get( position );

		context.open( item );
	}

	@Override
	public boolean onItemLongClicked( int position )
	{
		return false;
	}
}
