/*
 * A concrete filter. It supplies a name and icon, a test for dialog items, in-place narrowing of
 * entry index lists, and serialization that its FilterType's readFilter reverses.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;

public interface ItemFilter extends MenuElement
{
	public FilterType getType();
	
	public String getName();
	public Drawable getIcon();
	
	public boolean matches(FilterItem item);
	public void filter(EntryList entries, ArrayList matches); 
	
	public void write(DataOutputStream dos) throws IOException;
}
