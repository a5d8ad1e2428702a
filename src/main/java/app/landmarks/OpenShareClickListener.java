/*
 * Dialog button handler that launches the open intent if one was given, otherwise the share
 * intent, each with its own button label resource.
 */
package app.landmarks;

import android.content.Intent;

class OpenShareClickListener implements ClickListener {

    OpenShareClickListener(Intent openIntent, HostContext host, Intent shareIntent) {
        this.openIntent = openIntent;
        this.host = host;
        this.shareIntent = shareIntent;
    }
    @Override
    public void onClick_UIT(Object dlg, int button) {
        // If both intents are null the click does nothing; the dialog and button arguments are
        // ignored.
        if (openIntent != null) {
            HelpLauncher.launch(host.getContext(), openIntent, StringResourceIds.core_button_open_with);
        } else if (shareIntent != null) {
            HelpLauncher.launch(host.getContext(), shareIntent, StringResourceIds.core_button_share);
        }
    }

    private final Intent openIntent, shareIntent;
    private final HostContext host;
}
