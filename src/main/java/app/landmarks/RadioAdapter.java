package app.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RadioAdapter extends ItemAdapter {

    public RadioAdapter(Context context, ArrayList items) {
	super(context, items);
    }

    @Override
    protected MenuRow createView(View view, ViewGroup parent) {
	// A passed-in RadioItemView is reused; otherwise a new one is made.
	return view instanceof RadioItemView ? (RadioItemView)view : new RadioItemView(context);
    }

}
