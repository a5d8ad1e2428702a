package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Details made of tabs (tabSection): each tab a title bar with its buttons over its rows. The
 * parts that the tabs show (addView, addButton) are kept in order.
 */
public class TabbedDetailsBuilder extends DetailsBuilder {

	private final List<View> parts = new ArrayList<>();

	public TabbedDetailsBuilder(Context context, CharSequence title) {
		super(context, title);
	}

	public Context context() {
		return getContainer().getContext();
	}

	public void addView(View view) {
		parts.add(view);
	}

	public void addButton(View button) {
		parts.add(button);
	}

	/** The column that holds the tabs. */
	public LinearLayout detailsView() {
		return getContainer();
	}

	/** A new tab under its title, after the tabs so far. */
	public TabbedDetailsSection tabSection(int titleId) {
		return new TabbedDetailsSection(this, titleId);
	}
}
