/*
 * Adapts a list of MenuItem objects for list and spinner views: each position is one item, shown
 * either as the item's own view or as a recycled row that createView makes and bindItem fills. The
 * list is stored as given, so after changing it, directly or through addItem or getItems, call
 * notifyChanged to update observers.
 */
package app.landmarks;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class ItemAdapter implements ListAdapter, android.widget.SpinnerAdapter {

    private final DataSetObservable dataObservable = new DataSetObservable();
    protected final ArrayList items;
    protected final Context context;
    /**
     * False unless a subclass sets it, so the list asks isEnabled for each position.
     */
    protected boolean allEnabled = false;

    @Override
    public Object getItem(int position) {
	return itemAt(position);
    }

    public ItemAdapter(Context context, final ArrayList items) {
	super();
	this.context = context;
	this.items = items;
    }

    public ItemAdapter(Context context) {
	this(context, new ArrayList());
    }

    public Context getContext() {
	return context;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
	dataObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
	dataObservable.unregisterObserver(observer);
    }

    public void notifyChanged() {
	dataObservable.notifyChanged();
    }

    public void addItem(MenuItem item) {
	items.add(item);
    }

    public ArrayList getItems() {
	return items;
    }

    @Override
    public boolean isEmpty() {
	return getCount() == 0;
    }

    @Override
    public int getCount() {
	return items.size();
    }

    public MenuItem itemAt(int position) {
	return (MenuItem)items.get(position);
    }

    @Override
    public long getItemId(int position) {
	// Ids are just positions and hasStableIds is false, so ids change when items shift.
	return position;
    }

    @Override
    public boolean hasStableIds() {
	return false;
    }

    @Override
    public boolean areAllItemsEnabled() {
	return allEnabled;
    }

    @Override
    public boolean isEnabled(int position) {
	// Text items are always enabled; an item that supplies its own view is enabled only when it
	// has an action.
	return !((MenuItem)items.get(position)).isView() || ((MenuItem)items.get(position)).getAction() != null;
    }

    @Override
    public int getViewTypeCount() {
	return 1;
    }

    @Override
    public int getItemViewType(int position) {
	// Custom-view items return ITEM_VIEW_TYPE_IGNORE so their views are never recycled as another
	// position's row.
	return ((MenuItem)items.get(position)).isView() ? AbsListView.ITEM_VIEW_TYPE_IGNORE : 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
	try {
	    final MenuItem item = (MenuItem)items.get(position);

	    if (item.isView()) {
		item.getView().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		return item.getView();
	    }

	    MenuRow row = createView(view, parent);
	    row.bindItem(item);
	    return (View)row;
	} catch (Throwable t) {
	    Log.error(this, t, "getView");
	    return StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, Resources.getText(StringResourceIds.core_toolkit_error_occured_s));
	}
    }

    /** In a spinner's list the rows are those of a list. */
    @Override
    public View getDropDownView(int position, View view, ViewGroup parent) {
	return getView(position, view, parent);
    }

    /**
     * Reuses the passed view only if it is a MenuItemView; otherwise builds a new row.
     */
    protected MenuRow createView(View view, ViewGroup parent) {
	return view instanceof MenuItemView ? (MenuItemView)view : new MenuItemView(context);
    }

}
