/*
 * Opens a stored help topic when a section header's help button is clicked, using the context
 * given at construction; the click source and item id play no part.
 */
package app.landmarks;

import android.content.Context;

class HeaderHelpClickListener extends BaseClickListener {

    HeaderHelpClickListener(MenuHeaderView header, Object owner, Context context, String helpPage) {
        super(owner);
        this.header = header;
        this.context = context;
        this.helpTopic = helpPage;
    }

    @Override
    public void onClick(Object source, int itemId) {
        HelpLauncher.showHelp(context, helpTopic);
    }

    final MenuHeaderView header;
    private final Context context;
    private final String helpTopic;

}
