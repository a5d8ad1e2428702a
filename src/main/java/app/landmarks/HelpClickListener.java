/*
 * Opens a stored help topic when an item row's help button is clicked, taking the context from the
 * row view it was given.
 */
package app.landmarks;

import android.view.View;

class HelpClickListener extends BaseClickListener {

    HelpClickListener(MenuPopupView menu, Object owner, View anchor, String helpPage) {
        super(owner);
        this.menu = menu;
        this.anchor = anchor;
        this.helpTopic = helpPage;
    }

    @Override
    public void onClick(Object source, int itemId) {
        HelpLauncher.showHelp(anchor.getContext(),helpTopic);
    }

    final MenuPopupView menu;
    private final View anchor;
    private final String helpTopic;
}
