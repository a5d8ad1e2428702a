/*
 * Contract for a filter category. It covers visibility, grouping, labels and icons, a code that
 * identifies the category, and building an ItemFilter from a stream or from selected items.
 * listItems returns the choices, and the implementations return null when there is nothing to
 * offer.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.ArrayList;

public interface FilterType extends MenuElement
{
	public boolean isVisible();
	
	public boolean isGroupable();
	
	public String getName();
	
	public CharSequence getLabel(FilterItem item);
	
	public int getIconRes();	
	public Drawable getIconFor(FilterItem item);

	public int getCode();

	public ItemFilter readFilter(DataInputStream dis) throws IOException;
	public ItemFilter createFilter(ArrayList matching);
	
	public ArrayList listItems(EntryCollection entries);
}
