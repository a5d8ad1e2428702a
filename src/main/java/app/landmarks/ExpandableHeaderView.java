/*
 * Header row for an expandable entry: the title plus an arrow icon; a click toggles the entry and
 * rebuilds its menu.
 */
package app.landmarks;

import android.widget.ImageView;

public class ExpandableHeaderView extends HeaderBase {

    private final ImageView arrow = StyleProvider.get().createIcon(getContext(), ResourceDrawables.getDrawable(DrawableIds.app_action_expand_more_24));

    public ExpandableHeaderView(ExpandableMenu menu, ExpandableEntry entry) {
        super(menu.getContext(), entry.getTitle());
        // Padding is changed only when the base class provided a title view.
        if (titleView != null) {
            StyleProvider.get().setPadding(titleView, 4, 0, 6, 3);
            StyleProvider.get().setPadding(this, 8, 12, 0, 4);
        }

        StyleProvider.get().addView(this, arrow, StyleProvider.get().layoutParams(24, 24));

        setOnClickListener(new ExpandClickListener(this, this, entry, menu));

        updateArrow(entry.isExpanded());
    }

    /**
     * Expanded shows the less arrow, collapsed the more arrow; the constructor calls this so the
     * initial image matches the entry.
     */
    final void updateArrow(boolean expanded) {
        if (expanded) {
            arrow.setImageDrawable(ResourceDrawables.getDrawable(DrawableIds.app_action_expand_less_24));
        } else {
            arrow.setImageDrawable(ResourceDrawables.getDrawable(DrawableIds.app_action_expand_more_24));
        }
    }

}
