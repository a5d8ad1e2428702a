package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.Button;

/** A button of a SelectionToolbar: icon and title; a click goes to the listener with the title id. */
public class ToolbarAction extends Button {

	public ToolbarAction(Context context, int iconId, int titleId, ClickListener listener) {
		super(context);
		setText(titleId);
		setCompoundDrawablesWithIntrinsicBounds(ResourceDrawables.getDrawable(iconId), null, null, null);
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View view) {
				listener.onClick_UIT(ToolbarAction.this, titleId);
			}
		});
	}
}
