/*
 * Defers the checkbox-guarded delete confirmation. DialogFactory.postDangerousDeleteWithCheckbox
 * posts this task, and run() resolves the host's Context only at that point, passing it with the
 * stored action, title, icon id and message to DialogFactory.doConfirmDeleteDangerous.
 */
package app.landmarks;

class DangerousDeleteTask extends BackgroundTask {
    private final HostContext host;
    private final BackgroundTask action;
    private final CharSequence title;
    private final int iconResId;
    private final CharSequence message;

    DangerousDeleteTask(Object owner, HostContext host, BackgroundTask action, CharSequence title, int iconResId, CharSequence message) {
        super(owner);
        this.host = host;
        this.action = action;
        this.title = title;
        this.iconResId = iconResId;
        this.message = message;
    }

    @Override
    public void run() {
        DialogFactory.doConfirmDeleteDangerous(this.host.getContext(), this.action, this.title, this.iconResId, this.message);
    }
}
