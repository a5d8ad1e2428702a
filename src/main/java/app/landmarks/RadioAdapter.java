package app.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RadioAdapter extends ListBaseAdapter {

    public RadioAdapter(Context context, ArrayList items) {
	super(context, items);
    }

    @Override
    protected MenuItemView createView(View view, ViewGroup parent) {
	// A passed-in MenuItemView is reused; otherwise a new RadioItemView is made.
	return view != null && view instanceof MenuItemView ? (MenuItemView)view : new RadioItemView(context);
    }

}
