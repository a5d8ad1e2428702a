/*
 * Stacks an optional header above a group's item layout to form one section. A section whose group
 * is flagged expanded starts hidden until show is called.
 */
package app.landmarks;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class MenuSectionView extends LinearLayout {

    public MenuSectionView(ActionMenu menu, MenuGroup group, ViewGroup view, boolean isFirst) {
        super(menu.getContext());
        setOrientation(LinearLayout.VERTICAL);
        setBaselineAligned(false);

        // Without a title no header is added, so the group's anchor view and help button are not
        // shown either.
        if (group.getTitle() != null)
            addView(new MenuHeaderView(getContext(), group, isFirst), LayoutConstants.PARAMS_FILL);

        addView(view, LayoutConstants.PARAMS_FILL);

        if (group.isExpanded())
            setVisibility(View.GONE);
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

}
