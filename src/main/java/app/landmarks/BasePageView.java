/*
 * A base for settings-style pages: a fixed header with an icon above a scrolling body, plus
 * helpers that make buttons and text rows in a shared style. Both constructors store the icon
 * resource before calling init. Each text helper pads a label, sets its colour and size and calls
 * styleColumn. The caption variants reuse the body or list helpers and then shrink the text to 13
 * and switch to the secondary colour.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class BasePageView extends BaseSettingsPage {
  final private int iconRes;

  public BasePageView(Context context, int iconRes) {
    super(context);

    this.iconRes= iconRes;

    init();
  }

  /** A page with a title, the icon on top. */
  public BasePageView(Context context, int titleId, int iconRes) {
    super(context, titleId);
    this.iconRes= iconRes;
    init();
  }

  /**
   * The header is added to the column, not to the scroll view, so it stays in place while the body
   * scrolls. The scroller is wrapped in a styled scroll view placed below the header.
   */
  @Override
  protected PageContent buildContent() {
    final View header= buildHeader(iconRes);

    final ScrollView view= StyleProvider.get().createScrollView(scroller);
    Platform.configureScroll(view);

    final LinearLayout column= StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
    StyleProvider.get().styleColumn(column);
    column.addView(header, LayoutConstants.PARAMS_FILL);
    column.addView(view, LayoutConstants.PARAMS_FILL);

    return toPageContent(column);
  }

  private View buildHeader(int iconRes) {
    final ImageView icon= (ImageView) StyleProvider.get().setPadding(StyleProvider.get().createIcon(context, ResourceDrawables.getDrawable(iconRes)), 0, 0, 0, 0);
    icon.setAdjustViewBounds(true);

    final FrameLayout frame= (FrameLayout) StyleProvider.get().setPadding(StyleProvider.get().createFrame(context), 50, 25, 50, 8);
    frame.addView(icon, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));

    // Building the header also gives the scroller 14 padding at the top and bottom, so that
    // padding depends on buildHeader having run.
    StyleProvider.get().setPadding(scroller, 0, 14, 0, 14);

    return frame;
  }

  public void scrollToTop() {
    scroller.toTop();
  }

  public void scrollToBottom() {
    scroller.toBottom();
  }

  /**
   * Centres the button in a frame with 14 padding on each side; wrapButtonPadded does the same and
   * adds 14 at the bottom.
   */
  public View wrapButton(Button button) {
    final FrameLayout frame= (FrameLayout) StyleProvider.get().setPadding(StyleProvider.get().createFrame(context), 14, 0, 14, 0);
    frame.addView(button, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    styleColumn(frame);
    return frame;
  }

  public View wrapButtonPadded(Button button) {
    final FrameLayout frame= (FrameLayout) StyleProvider.get().setPadding(StyleProvider.get().createFrame(context), 14, 0, 14, 14);
    frame.addView(button, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    styleColumn(frame);
    return frame;
  }

  protected Button addButton(int id, int iconRes, ClickListener listener) {
    return createButton(id, Resources.getString(id), iconRes, listener, 0);
  }

  /**
   * This overload passes id both as the view id and as the icon resource.
   */
  protected Button addButton(String text, int id, ClickListener listener) {
    return createButton(id, text, id, listener, 0);
  }

  protected Button addButton(int id, int iconRes, ClickListener listener, int colorRes) {
    return createButton(id, Resources.getString(id), iconRes, listener, colorRes);
  }

  /**
   * A non-zero colour resource tints the icon through a drawable, while zero uses the plain icon
   * resource. In both cases the listener is bound and id becomes the view id, so callers can find
   * a button by its string id.
   */
  private Button createButton(int id, String text, int iconRes, ClickListener listener, int colorRes) {
    Button button;

    if (colorRes != 0) {
      Drawable icon= DrawableFactory.withTint(iconRes, ResourceDrawables.get(colorRes));
      button= StyleProvider.get().setButtonIcon((Button) StyleProvider.get().bindClick(StyleProvider.get().createButtonView(context, text), listener), icon, 4);
    } else {
      button= StyleProvider.get().setButtonIconRes((Button) StyleProvider.get().bindClick(StyleProvider.get().createButtonView(context, text), listener), iconRes, 4);
    }

    button.setId(id);
    return button;
  }

  /**
   * Body text is a primary-colour label at size 15, with 14 padding on the sides, 8 above and 2
   * below, styled as a column row.
   */
  public TextView addBodyText(int strId) {
    TextView view= StyleProvider.get().styleLabel((TextView) StyleProvider.get().setPadding(StyleProvider.get().createLabel(context), 14, 8, 14, 2));
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_primary));
    view.setTextSize(15);
    view.setText(strId);
    styleColumn(view);
    return view;
  }

  public TextView addBodyText(CharSequence text) {
    TextView view= StyleProvider.get().styleLabel((TextView) StyleProvider.get().setPadding(StyleProvider.get().createLabel(context), 14, 8, 14, 2));
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_primary));
    view.setTextSize(15);
    view.setText(text);
    styleColumn(view);
    return view;
  }

  /**
   * Same as body text, but with size 13 and the secondary colour, set after the body styling so
   * they override it.
   */
  public TextView addCaptionText(int strId) {
    TextView view= addBodyText(strId);
    view.setTextSize(13);
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
    return view;
  }

  public TextView addCaptionText(CharSequence text) {
    TextView view= addBodyText(text);
    view.setTextSize(13);
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
    return view;
  }

  /**
   * List text differs from body text only in its padding (2 above, 6 below) and in skipping
   * styleLabel.
   */
  public TextView addListText(int strId) {
    TextView view= (TextView) StyleProvider.get().setPadding(StyleProvider.get().createLabel(context), 14, 2, 14, 6);
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_primary));
    view.setTextSize(15);
    view.setText(strId);
    styleColumn(view);
    return view;
  }

  public TextView addListText(CharSequence str) {
    TextView view= (TextView) StyleProvider.get().setPadding(StyleProvider.get().createLabel(context), 14, 2, 14, 6);
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_primary));
    view.setTextSize(15);
    view.setText(str);
    styleColumn(view);
    return view;
  }

  /**
   * A list caption is list text shrunk to 13 in the secondary colour.
   */
  public TextView addListCaption(int strId) {
    TextView view= addListText(strId);
    view.setTextSize(13);
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
    return view;
  }

  public TextView addListCaption(CharSequence str) {
    TextView view= addListText(str);
    view.setTextSize(13);
    view.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
    return view;
  }

}
