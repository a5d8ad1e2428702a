/*
 * Supplies the rows of a distance spinner. It wraps an ItemAdapter and builds every drop-down row
 * as a fresh MenuItemView. Rows whose item is selectable get their title redrawn in the default
 * typeface. Any failure while building a row is logged, and the row becomes an error text view so
 * the spinner still has something to show.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

public class DistanceSpinnerAdapter extends ListAdapterBase
{
    //######################################################################################################################
    public DistanceSpinnerAdapter(Context context)
    {
        super(new ItemAdapter(context));
    }
    
    //######################################################################################################################
    @Override
    protected View createDropDownView(int position, View convertView, ViewGroup root)
    {
        View view;
        
        try
        {
            // A new row view is built on every call and convertView is ignored, so drop-down rows
            // are never recycled.
            MenuItemView observed = new MenuItemView(getContext());
            
            view = bindView(position, observed, root);
            
            if (view instanceof MenuItemView)
            {
                MenuItem item = items.get(position);
                
                if (item instanceof SelectableItem)
                {
                    SelectableItem selectable = (SelectableItem)item;
                    MenuItemView menuView = (MenuItemView)view;
                    
                    // The typeface is reset after bindView has styled the row, so a selectable
                    // item's title always shows in the normal face whatever bindView applied.
                    menuView.getTitleView().setTypeface(Typeface.DEFAULT);
                    menuView.setTitle(selectable.getTitle());
                }
            }
        } catch (Throwable e)
        {
            Log.exception(this, e, "_doGetDropDownView_UIT");
            
            // Catching Throwable keeps one bad row from breaking the whole spinner; that row shows
            // the generic error description instead of the item.
            view = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description,
                    Resources.getText(ResourceIds.core_toolkit_error_occured_s));
        }
        
        return view;
    }
    
    //######################################################################################################################
}
