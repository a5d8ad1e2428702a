/*
 * Horizontal list row that shows a MenuItem: an optional leading icon, a title, and a trailing
 * icon added only when some item first needs one. bind copies the item's checked state, title,
 * icon, colour tint and trailing icon, resetting each so a reused row keeps nothing from the item
 * it showed before.
 */
package app.landmarks;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MenuItemView extends LinearLayout implements MenuRow {

    protected final TextView titleView;
    protected final ImageView iconView;
    protected ImageView secondaryIcon = null;

    @Override
    public MenuRow bindItem(MenuItem item) {
	return bind(item);
    }

    public MenuItemView(Context context) {
	super(context);
	setBaselineAligned(false);
	setOrientation(HORIZONTAL);
	setGravity(Gravity.CENTER_VERTICAL);
	// At least 48 by 288 dp, converted with the density DisplayScale was last initialised with.
	setMinimumHeight(DisplayScale.toPixels(48));
	setMinimumWidth(DisplayScale.toPixels(288));
	setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

	// icon
	iconView = (ImageView)StyleProvider.get().setPadding(StyleProvider.get().createImageView(context),
							     0, 0, 16, 0);
	// Hidden until setIcon gets a non-null drawable, so rows without icons give the title the full
	// width.
	iconView.setVisibility(GONE);
	RenderUtils.prepare(iconView);

	// title
	titleView = (TextView)StyleProvider.get().findView(StyleProvider.get().inflate(context, LayoutIds.atk_context_menu_simple_title), 0);

	StyleProvider.get().setPadding(this, 16, 8, 6, 8);

	StyleProvider.get().addView(this, iconView, StyleProvider.get().layoutParams(40, 24));
	StyleProvider.get().addView(this, titleView, LayoutConstants.FILL);
    }

    public TextView getTitleView() {
	return titleView;
    }

    public MenuItemView setTitle(CharSequence title) {
	titleView.setText(title);
	return this;
    }

    public ImageView getIconView() {
	return iconView;
    }

    public MenuItemView setIcon(Drawable icon) {
	iconView.setImageDrawable(icon);
	if (icon == null) {
	    iconView.setVisibility(GONE);
	} else {
	    iconView.setVisibility(VISIBLE);
	}
	return this;
    }

    public MenuItemView bind(MenuItem item) {
	// Both branches set the typeface so a recycled row that showed a checked item goes back to
	// normal.
	if (item.isChecked()) {
	    titleView.setTypeface(Typeface.DEFAULT_BOLD);
	} else {
	    titleView.setTypeface(Typeface.DEFAULT);
	}

	setTitle(item.getTitle());
	setIcon(item.getIcon());
	applyIcon(item);
	applySecondaryIcon(item);
	return this;
    }

    protected void applyIcon(MenuItem item) {
	// Colour 0 clears the tint; otherwise the colour id is resolved and tints the icon, and the
	// title too when the style tints text.
	if (item.getColor() != 0) {
	    int tint = ResourceDrawables.get(item.getColor());
	    ViewInvalidator.tint(iconView, tint);
	    if (StyleProvider.get().textTinted) {
		titleView.setTextColor(tint);
	    }
	} else {
	    ViewInvalidator.clearTint(iconView);
	    if (StyleProvider.get().textTinted) {
		titleView.setTextColor(ResourceDrawables.get(ColorIds.atk_framework_text_primary));
	    }
	}
    }

    protected void applySecondaryIcon(MenuItem item) {
	// optional secondary (trailing) icon set by menu item
	if (item instanceof ResIdProvider) {
	    setSecondaryIcon(((ResIdProvider)item).getResId());
	} else {
	    setSecondaryIcon(0);
	}
    }

    /**
     * 0 hides an existing trailing icon without removing it; any other id creates the view once
     * and reuses it afterwards.
     */
    public void setSecondaryIcon(int drawable) {
	// optional secondary (trailing) icon, created on first use
	if (drawable == 0) {
	    if (secondaryIcon != null) {
		secondaryIcon.setVisibility(GONE);
	    }
	} else {
	    if (secondaryIcon == null) {
		secondaryIcon = createSecondaryIcon(StyleProvider.get().createImageView(getContext()));
	    }
	    secondaryIcon.setImageResource(drawable);
	    secondaryIcon.setVisibility(VISIBLE);
	}
    }

    protected ImageView createSecondaryIcon(ImageView secondaryIcon) {
	// Runs once per row, when the first trailing icon appears, so the row padding changes only
	// then and stays after the icon is hidden.
	StyleProvider.get().setPadding(this, 16, 8, 16, 8);
	StyleProvider.get().setPadding(secondaryIcon, 16, 0, 0, 0);
	StyleProvider.get().addView(this, secondaryIcon, StyleProvider.get().layoutParams(40, 24));
	return secondaryIcon;
    }

}
