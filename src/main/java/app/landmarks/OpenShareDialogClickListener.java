/*
 * Handles a dialog button click by starting the open intent when present and falling back to the
 * share intent, passing HelpLauncher the matching label resource.
 */
package app.landmarks;

import android.content.Intent;

class OpenShareDialogClickListener implements ClickListener {

    OpenShareDialogClickListener(Intent openIntent, HostContext host, Intent shareIntent) {
        this.openIntent = openIntent;
        this.host = host;
        this.shareIntent = shareIntent;
    }
    @Override
    public void onClick_UIT(Object dlg, int button) {
        // The open intent wins when both are set; with neither set nothing happens, and dlg and
        // button go unused.
        if (openIntent != null) {
            HelpLauncher.launch(host.getContext(), openIntent, StringResourceIds.core_button_open_with);
        } else if (shareIntent != null) {
            HelpLauncher.launch(host.getContext(), shareIntent, StringResourceIds.core_button_share);
        }
    }

    private final Intent openIntent, shareIntent;
    private final HostContext host;
}
