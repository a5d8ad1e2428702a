/*
 * Common base for item filters. It keeps the FilterType that created it and takes the icon and
 * order from that type. It narrows a list of entry indices using the subclass's matchesEntry.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.util.ArrayList;

public abstract class BaseItemFilter implements ItemFilter
{
	protected final FilterType source;

	public BaseItemFilter(FilterType source)
	{
		this.source = source;
	}

	@Override
	public FilterType getType()
	{
		return source;
	}

	@Override
	public Drawable getIcon()
	{
		return ResourceDrawables.getDrawable(source.getIconRes());
	}
	
	@Override
	public int getOrder()
	{
		return source.getOrder();
	}
	
	
	protected abstract boolean matchesEntry(Entry entry, EntryList coll, int i);

	/**
	 * matches holds Integer indices into coll. Walking backwards means removing position i does
	 * not shift positions not yet visited. Elements that are not Entry objects are kept.
	 */
	@Override
	public void filter(EntryList coll, ArrayList matches)
	{
		for (int i = matches.size() - 1; i >= 0; i--)
		{
			int x = (Integer)matches.get(i);
			Object o = coll.get(x);
			
			if (o instanceof Entry == false)
				continue;

			if (!matchesEntry((Entry)o, coll, x))
				matches.remove(i);
		}		
	}
}
