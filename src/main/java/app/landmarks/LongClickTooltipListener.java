package app.landmarks;

import android.view.View;
import android.widget.Toast;

/**
 * Shows the view's tooltip as a short toast on a long click.
 */
class LongClickTooltipListener implements View.OnLongClickListener {

	private final View view;
	private final CharSequence tooltip;

	LongClickTooltipListener(View view, CharSequence tooltip) {
		this.view = view;
		this.tooltip = tooltip;
	}

	@Override
	public boolean onLongClick(View v) {
		Toast.makeText(view.getContext(), tooltip, Toast.LENGTH_SHORT).show();
		return true;
	}
}
