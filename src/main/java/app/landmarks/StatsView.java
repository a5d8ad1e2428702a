package app.landmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

/**
 * The view of a profile chart (ChartDrawable), size pixels high; touches go to the chart's
 * ChartTouchOptions.
 */
public class StatsView extends View {

	private final ChartDrawable drawable;
	private final int size;

	public StatsView(Context context, ChartConfig config, int size) {
		super(context);
		this.size = size;
		drawable = new ChartDrawable(config);
		drawable.setCallback(this);
	}

	public ChartDrawable getDrawable() {
		return drawable;
	}

	@Override
	protected boolean verifyDrawable(android.graphics.drawable.Drawable who) {
		return who == drawable || super.verifyDrawable(who);
	}

	/** As high as size, or as its layout's height when that is given in pixels. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int height = getLayoutParams() != null && getLayoutParams().height > 0 ? getLayoutParams().height : size;
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		drawable.setBounds(getPaddingLeft(), getPaddingTop(), w - getPaddingRight(), h - getPaddingBottom());
	}

	@Override
	protected void onDraw(Canvas canvas) {
		drawable.draw(canvas);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return drawable.touchOptions != null ? drawable.touchOptions.onTouch(this, event) : super.onTouchEvent(event);
	}
}
