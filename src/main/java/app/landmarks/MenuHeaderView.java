/*
 * Builds the header of a group section from the group's title, then the group's anchor view if it
 * has one, then a help button when help buttons are switched on and the group carries a help tag.
 * A header that is not first in its layout gets 8 extra top padding to set it apart from the rows
 * above.
 */
package app.landmarks;

import android.content.Context;

public class MenuHeaderView extends HeaderBase {

    public MenuHeaderView(Context context, MenuGroup group, boolean isFirst) {
        super(context, group.getTitle());

        if(group.getCustomView() != null) {
            // the group's one view leaves the header that showed it before
            if (group.getCustomView().getParent() instanceof android.view.ViewGroup)
                ((android.view.ViewGroup) group.getCustomView().getParent()).removeView(group.getCustomView());
            StyleProvider.get().addView(this, group.getCustomView(), LayoutConstants.PARAMS_WRAP);
        }

        if (ActionMenu.showHelpButtons) {
            String helpTopic = group.getTag();
            if (helpTopic != null) {
                ButtonView buttonView = StyleProvider.get().createIconButton(context,
                        DrawableIds.app_action_help_online_24,
                        DrawableFactory.scale(
                                ResourceDrawables.getDrawable(DrawableIds.app_action_help_online_24),
                                1.1f
                        ),
                        ResourceIds.core_button_online_help, 2,
                        new HeaderHelpClickListener(this, this, context, helpTopic));
                // The help button is added after any anchor view, with margins and a fixed 35 by
                // 28 layout size.
                StyleProvider.get().addView(this, StyleProvider.get().setMargins(buttonView, 3, 0, 4, 0),
                        StyleProvider.get().layoutParams(35, 28));
            }
        }

        if(isFirst)
            StyleProvider.get().setPadding(this, 8,0,0,0);
        else
            StyleProvider.get().setPadding(this, 8,8,0,0);
    }

}
