/*
 * A popup entry wrapping a ready View; id 0 gives it no title.
 */
package app.landmarks;

import android.view.View;

public class ViewMenuItem extends MenuItem2 {

	private final View view;
	
	public ViewMenuItem(View view) {
		super(0);
		this.view = view;
	}
	
	public View getView() { return view; }
}
