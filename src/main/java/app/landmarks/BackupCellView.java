/*
 * Renders menu items as a vertical stack of title, backup name, summary and detail hint, and shows
 * the extra rows only for backup cells. The constructor moves the inherited title view into its
 * own column and adds three rows that start hidden. bindItem then fills and reveals those rows
 * from the item's fields.
 */
package app.landmarks;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BackupCellView extends MenuItemView {
  protected final TextView detail;
  protected final WarningView hint;
  protected final TextView subtitle;
  protected final LinearLayout layout;

  public BackupCellView(final Context context) {
    super(context);

    // The title view is detached so it can be re-added as the first row of the vertical layout,
    // because an Android view can have only one parent.
    removeView(titleView);

    // create subtitle
    subtitle= (TextView) StyleProvider.get().setPadding(StyleProvider.get().createTextView(context, StyleIds.atk_context_menu_simple_description, null), 0, 2, 0, 2);
    subtitle.setVisibility(View.GONE);

    // create detail
    detail= StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, null);
    detail.setVisibility(View.GONE);

    // create hint
    hint= StyleProvider.get().createWarning(context, (CharSequence) null);
    hint.setVisibility(View.GONE);

    layout= StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
    layout.addView(titleView, LayoutConstants.PARAMS_FILL);
    layout.addView(subtitle, LayoutConstants.PARAMS_WRAP);
    layout.addView(detail, LayoutConstants.PARAMS_WRAP);
    layout.addView(hint.getView(), LayoutConstants.PARAMS_WRAP);
    StyleProvider.get().addView(this, layout, LayoutConstants.PARAMS_CENTER);

  }

  @Override
  public MenuRow bindRow(MenuItem item) {
    return bindItem(item);
  }

  /**
   * Every branch sets the visibility of all three extra rows, so a reused view never keeps rows
   * left over from an item it showed before; a null summary or detail hides its row.
   */
  @Override
  public MenuItemView bindItem(MenuItem item) {
    super.bindItem(item);

    if (item instanceof BackupCell) {
      final BackupCell e= (BackupCell) item;

      subtitle.setText(StringUtils.LEFT_MARK + e.getBackupName() + StringUtils.RIGHT_MARK);
      subtitle.setVisibility(View.VISIBLE);

      if (e.getSummary() != null) {
        detail.setText(e.getSummary());
        detail.setVisibility(View.VISIBLE);
      } else
        detail.setVisibility(View.GONE);

      if (e.getDetail() != null) {
        hint.setText(e.getDetail());
        hint.setVisibility(View.VISIBLE);
      } else
        hint.setVisibility(View.GONE);
    } else {
      subtitle.setVisibility(View.GONE);
      detail.setVisibility(View.GONE);
      hint.setVisibility(View.GONE);
    }

    return this;
  }

}
