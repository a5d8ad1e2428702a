package app.landmarks;

import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The view of a place in an explorer page: a line of an icon and a text, which subclasses add to.
 * Its handler runs posted work on the UI thread; destroy drops what is still pending.
 */
public class PlaceView extends LinearLayout implements Detachable {

	protected final HostContext host;
	protected final Place place;
	protected final Handler handler = new Handler(Looper.getMainLooper());
	protected final ImageView iconView;
	protected final TextView textView;
	/** The line of the icon and the text. */
	protected final ViewBlock label;
	private volatile boolean destroyed = false;

	public PlaceView(HostContext host, Place place) {
		super(host.getContext());
		this.host = host;
		this.place = place;
		setOrientation(VERTICAL);
		final LinearLayout line = StyleProvider.get().createLinearLayout(getContext(), HORIZONTAL);
		line.setGravity(Gravity.CENTER);
		iconView = StyleProvider.get().createImageView(getContext());
		textView = StyleProvider.get().createTextView(getContext(), StyleIds.atk_framework_dialog_complex_description, null);
		line.addView(iconView, StyleProvider.get().layoutParams(32, 24));
		line.addView(textView, LayoutConstants.PARAMS_WRAP);
		addView(StyleProvider.get().setPadding(line, 8, 16, 8, 4), LayoutConstants.PARAMS_FILL);
		label = new ViewBlock(line);
	}

	public void setIcon_UIT(int resId) {
		iconView.setImageDrawable(ResourceDrawables.getDrawable(resId));
	}

	public void setText_UIT(CharSequence text) {
		textView.setText(text);
	}

	/** Whether the view shows all it will show. */
	public boolean isFinished() {
		return true;
	}

	/** Once the view is destroyed, the work it shows may stop. */
	public boolean isCanceled() {
		return destroyed;
	}

	/** A view that goes when it leaves the window (AutoDestroyable) is told so. */
	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		if (this instanceof AutoDestroyable) {
			((AutoDestroyable) this).onAutoDestroy();
		}
	}

	@Override
	public void destroy() {
		destroyed = true;
		handler.removeCallbacksAndMessages(null);
	}
}
