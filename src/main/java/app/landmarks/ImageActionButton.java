package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.ImageButton;

/** A button showing an icon (its text as description); a tap tells the listener with the icon's id. */
public class ImageActionButton extends ImageButton {

	public ImageActionButton(Context context, final int iconId, int textId, final ClickListener listener) {
		super(context);
		setImageDrawable(ResourceDrawables.getDrawable(iconId));
		setContentDescription(Resources.getText(textId));
		setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick_UIT(ImageActionButton.this, iconId);
			}
		});
	}
}
