package app.landmarks;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import net.zenvaro.mb.autoload.mbUserInterfaceOptionsPreference;

/**
 * Builds and styles the app's views. Sizes are in dp; styles are ids of StyleIds.
 */
public class StyleProvider {

	private static final StyleProvider instance = new StyleProvider();

	public static StyleProvider get() {
		return instance;
	}

	public View setPadding(View view, int left, int top, int right, int bottom) {
		view.setPadding(DisplayScale.toPixels(left), DisplayScale.toPixels(top),
				DisplayScale.toPixels(right), DisplayScale.toPixels(bottom));
		return view;
	}

	public LinearLayout createLinearLayout(Context context, int orientation) {
		final LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(orientation);
		return layout;
	}

	/** A layout whose children sit by gravity (Gravity.CENTER_VERTICAL, ...). */
	public LinearLayout createLinearLayout(Context context, int orientation, int gravity) {
		final LinearLayout layout = createLinearLayout(context, orientation);
		layout.setGravity(gravity);
		return layout;
	}

	public TextView createTextView(Context context, int styleId, CharSequence text) {
		final TextView view = new TextView(context);
		setTextStyle(view, styleId);
		view.setText(text);
		return view;
	}

	public void setTextStyle(TextView view, int styleId) {
		view.setTextAppearance(styleId);
	}

	public ScrollView createScrollView(View content) {
		final ScrollView scroller = new ScrollView(content.getContext());
		scroller.addView(content);
		return scroller;
	}

	public LabeledCheckBox createCheckBox(Context context, int textId) {
		return createCheckBox(context, textId, null, false);
	}

	/** The box is set to checked before the listener is attached, so that setting is not reported. */
	public LabeledCheckBox createCheckBox(Context context, int textId, CheckedChangeListener listener, boolean checked) {
		final LabeledCheckBox box = new LabeledCheckBox(context, context.getText(textId));
		box.setChecked(checked);
		box.setOnCheckedChangeListener(listener);
		return box;
	}

	public void addView(ViewGroup parent, View child) {
		parent.addView(child);
	}

	/** Whether menu rows take their icon's tint for their text too. */
	public final boolean textTinted = false;

	/** The corner radius of panels, as chosen in the settings (Core_UiAppr2). */
	public float getPanelsRoundDp() {
		return mbUserInterfaceOptionsPreference.getPanelsRoundDpFromSetting(AppServices.settings.getInt(
				mbUserInterfaceOptionsPreference.PREF_INT_UI_APPEARANCE, mbUserInterfaceOptionsPreference.DEFAULT_VALUE));
	}

	public void addView(ViewGroup parent, View child, ViewGroup.LayoutParams params) {
		parent.addView(child, params);
	}

	/** Layout parameters of a width and a height in dp. */
	public LinearLayout.LayoutParams layoutParams(int width, int height) {
		return new LinearLayout.LayoutParams(DisplayScale.toPixels(width), DisplayScale.toPixels(height));
	}

	/** Sets the margins in dp, giving the view layout parameters that hold them if it has none. */
	public View setMargins(View view, int left, int top, int right, int bottom) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		final ViewGroup.MarginLayoutParams margins = params instanceof ViewGroup.MarginLayoutParams
				? (ViewGroup.MarginLayoutParams) params
				: new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		margins.setMargins(DisplayScale.toPixels(left), DisplayScale.toPixels(top), DisplayScale.toPixels(right),
				DisplayScale.toPixels(bottom));
		view.setLayoutParams(margins);
		return view;
	}

	public View inflate(Context context, int layoutId) {
		return LayoutInflater.from(context).inflate(layoutId, null);
	}

	/** The child at index of a view group, taken out of it so that it can go in another. */
	public View findView(View group, int index) {
		final View child = ((ViewGroup) group).getChildAt(index);
		((ViewGroup) group).removeView(child);
		return child;
	}

	public ImageView createImageView(Context context) {
		return new ImageView(context);
	}

	public ImageView createIcon(Context context, Drawable icon) {
		final ImageView view = createImageView(context);
		view.setImageDrawable(icon);
		return view;
	}

	public FrameLayout createFrame(Context context) {
		return new FrameLayout(context);
	}

	/** A page's column gets some room below its last row. */
	public void styleColumn(LinearLayout column) {
		setPadding(column, 0, 0, 0, 8);
	}

	public TextView withGravity(TextView view, int gravity) {
		view.setGravity(gravity);
		return view;
	}

	/** A horizontal progress bar in the colour. */
	public ProgressIndicator createProgressBar(Context context, int color) {
		final ProgressIndicator bar = new ProgressIndicator(context);
		bar.setProgressTintList(android.content.res.ColorStateList.valueOf(color));
		return bar;
	}

	/** A warning line, as SizeWarningController and the backup rows show them. */
	public WarningView createWarning(Context context, CharSequence text) {
		return new WarningView(context, text);
	}

	public TextView createLabel(Context context) {
		return new TextView(context);
	}

	public TextView styleLabel(TextView label) {
		setTextStyle(label, StyleIds.atk_framework_dialog_complex_description);
		return label;
	}

	public Button createButtonView(Context context, CharSequence text) {
		final Button button = new Button(context);
		button.setText(text);
		return button;
	}

	/** The icon goes before the text, padding dp away from it. */
	public Button setButtonIcon(Button button, Drawable icon, int padding) {
		button.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
		button.setCompoundDrawablePadding(DisplayScale.toPixels(padding));
		return button;
	}

	public Button setButtonIconRes(Button button, int iconId, int padding) {
		return setButtonIcon(button, ResourceDrawables.getDrawable(iconId), padding);
	}

	/** A one-line field whose text shows as dots. */
	public void configurePasswordInput(EditText field) {
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		field.setSingleLine(true);
	}

	/** A one-line field for an e-mail address. */
	public void configureEmailInput(EditText field) {
		field.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		field.setSingleLine(true);
	}

	/** The field offers no suggestions (a name, a code). */
	public void configurePlainInput(EditText field) {
		field.setInputType(field.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
	}

	/** The field's text without leading and trailing spaces, null when that is empty. */
	public String getTrimmedText(TextView field) {
		final String text = getText(field);
		return text != null && text.trim().length() > 0 ? text.trim() : null;
	}

	/** The field takes a decimal number. */
	public void setNumeric(EditText field) {
		field.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
	}

	/** A text field with the text and hint (each may be null), of the input type, on one line or many. */
	public EditText createEditText(Context context, CharSequence text, CharSequence hint, int inputType, boolean singleLine) {
		final EditText field = new EditText(context);
		field.setInputType(singleLine ? inputType : inputType | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
		field.setSingleLine(singleLine);
		field.setText(text);
		field.setHint(hint);
		return field;
	}

	/** A one-line text field. */
	public void styleEditText(EditText field) {
		field.setSingleLine(true);
	}

	/** A button whose text shows as written (a file path, say), not in capitals. */
	public void styleButton(Button button) {
		button.setAllCaps(false);
	}

	/** The field's text, null when it is empty. */
	public String getText(TextView field) {
		return field != null && field.getText().length() > 0 ? field.getText().toString() : null;
	}

	public void moveCursorToEnd(EditText field) {
		field.setSelection(field.length());
	}

	public void selectAll(EditText field) {
		field.selectAll();
	}

	/** A click on the view tells the listener, with the view's id. */
	public View bindClick(View view, final ClickListener listener) {
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onClick_UIT(v, v.getId());
			}
		});
		return view;
	}

	/** The margin around the action bar's buttons, in dp. */
	public final float menuMarginDp = 8.0f;

	/** How far the shadows of bars and panels spread, in dp. */
	public final float roundRadiusDp = 4.0f;

	/** The offset of the shadows of bars and panels, in pixels. */
	public final float shadowDx = 0;
	public final float shadowDy = DisplayScale.toScaled(1.0f);

	/** The room a panel's shadow takes on each side, in pixels. */
	public final float shadowSize = DisplayScale.toScaled(4.0f);

	/** The corner radius of panels, in pixels. */
	public float getCornerRadius() {
		return DisplayScale.toScaled(getPanelsRoundDp());
	}

	/** Keeps the data with the view, as its tag. */
	public View attach(View view, Object data) {
		view.setTag(data);
		return view;
	}

	/** The paint that fills a popup panel, with its shadow. */
	public Paint createPanelPaint() {
		final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xFFFAFAFA);
		ShadowRenderer.get().applyShadow(paint);
		return paint;
	}

	/** The view in a frame that fills its parent, placed by gravity, with padding in dp all round. */
	public FrameLayout center(View view, int padding, int gravity) {
		final FrameLayout frame = createFrame(view.getContext());
		frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity));
		setPadding(frame, padding, padding, padding, padding);
		return frame;
	}

	/** An icon button: its icon, padding dp around it, its text as tooltip; a click tells the listener the id. */
	public ButtonView createIconButton(Context context, int id, Drawable icon, int textId, int padding, ClickListener listener) {
		final ButtonView button = new ButtonView(context);
		button.setId(id);
		button.setImageDrawable(icon);
		button.setContentDescription(context.getText(textId));
		Platform.setTooltip(button, context.getText(textId));
		setPadding(button, padding, padding, padding, padding);
		bindClick(button, listener);
		return button;
	}

	/** The row shows the pressed state when touched, with padding in dp. */
	public View setSelectablePadding(View view, int left, int top, int right, int bottom) {
		setThemeBackground(view, android.R.attr.selectableItemBackground);
		return setPadding(view, left, top, right, bottom);
	}

	/** The theme's background of the attribute: selectableItemBackground shows the pressed state when touched. */
	public void setThemeBackground(View view, int attribute) {
		final TypedValue value = new TypedValue();
		view.getContext().getTheme().resolveAttribute(attribute, value, true);
		view.setBackgroundResource(value.resourceId);
	}

	public void clearSelectableBackground(View view) {
		view.setBackground(null);
	}

	public ToggleSwitch createToggleSwitch(Context context) {
		return new ToggleSwitch(context);
	}

	/** A vertical line between the parts of a row: 1 dp wide, drawn within its padding, as high as its row. */
	public View createDivider(Context context, final ContentStyle style) {
		final View line = new View(context) {
			@Override
			protected void onMeasure(int widthSpec, int heightSpec) {
				setMeasuredDimension(getPaddingLeft() + getSuggestedMinimumWidth() + getPaddingRight(),
						getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
			}

			@Override
			protected void onDraw(Canvas canvas) {
				canvas.clipRect(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
				canvas.drawColor(style.dividerColor);
			}
		};
		line.setMinimumWidth(DisplayScale.toPixels(1));
		return line;
	}

	/** The view in a frame with the padding (dp) around it. */
	public FrameLayout wrapInFrame(View view, int left, int top, int right, int bottom) {
		final FrameLayout frame = createFrame(view.getContext());
		frame.addView(view);
		setPadding(frame, left, top, right, bottom);
		return frame;
	}

	/** The view in a PaddedFrame: horizontal and vertical padding (dp). */
	public PaddedFrame wrapInPaddedFrame(View view, int horizontal, int vertical) {
		final PaddedFrame frame = new PaddedFrame(view.getContext());
		frame.addView(view);
		setPadding(frame, horizontal, vertical, horizontal, vertical);
		return frame;
	}

	/** A block of a menu: the view with the side padding (dp). */
	public View wrapBlock(View view, int padding) {
		return setPadding(wrapInFrame(view, 0, 0, 0, 0), padding, 0, padding, 0);
	}

	/** The view scrolling sideways. */
	public HorizontalScrollView wrapInHorizontalScroll(View view) {
		final HorizontalScrollView scroller = new HorizontalScrollView(view.getContext());
		scroller.addView(view);
		return scroller;
	}

	/** An empty view of that height (dp). */
	public View createSpacer(Context context, int height) {
		final View spacer = new View(context);
		spacer.setMinimumHeight(DisplayScale.toPixels(height));
		return spacer;
	}

	/** A long tap on the view tells the listener (consumed: the tap is not handled further). */
	public View setOnLongClick(View view, final ClickListener listener, final boolean passOn) {
		view.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				listener.onClick_UIT(v, v.getId());
				return !passOn;
			}
		});
		return view;
	}

	/** The drawables around the text (left, top, right, bottom), padding (dp) between. */
	public TextView setCompoundDrawables(TextView view, Drawable left, Drawable top, Drawable right, Drawable bottom, int padding) {
		view.setCompoundDrawablesWithIntrinsicBounds(left, top, right, bottom);
		view.setCompoundDrawablePadding(DisplayScale.toPixels(padding));
		return view;
	}

	/** The view shows that it is tapped (the selectable background). */
	public View applyClickFeedback(View view) {
		setThemeBackground(view, android.R.attr.selectableItemBackground);
		view.setClickable(true);
		return view;
	}

	/** A picture of the file, scaled as asked, keeping its proportions when fit. */
	public PictureView createPictureView(Context context, String path, ImageScale scale, boolean fit) {
		final PictureView view = new PictureView(context, path, scale);
		view.setAdjustViewBounds(fit);
		return view;
	}

	/** The picture in a frame that fills the height given to it. */
	public View wrapPicture(PictureView view) {
		return wrapInFrame(view, 0, 0, 0, 0);
	}

	/** setPadding under the placemark menu's name. */
	public View pad(View view, int left, int top, int right, int bottom) {
		return setPadding(view, left, top, right, bottom);
	}

	public LinearLayout createLayout(Context context, int orientation) {
		return createLinearLayout(context, orientation);
	}

	/** A text view of the style, without text yet. */
	public TextView createTextView(Context context, int styleId) {
		return createTextView(context, styleId, null);
	}

	public ImageView createImageView(Context context, Drawable icon) {
		return createIcon(context, icon);
	}

	public LinearLayout.LayoutParams createLayoutParams(int width, int height) {
		return layoutParams(width, height);
	}

	public View setOnClick(View view, ClickListener listener) {
		return bindClick(view, listener);
	}
}
