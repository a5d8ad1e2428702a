package app.landmarks;

import android.view.View;

/**
 * A block of a page's content, above its list.
 */
public class ViewBlock implements ItemView {

	private final View view;

	public ViewBlock(View view) {
		this.view = view;
	}

	@Override
	public View getView() {
		return view;
	}
}
