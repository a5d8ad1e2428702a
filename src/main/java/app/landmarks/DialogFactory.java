/*
 * Builds and shows the app's standard dialogs: information, warning, error, yes/no questions and
 * delete confirmations. Public entry points colour the message text and icon by severity, then
 * wrap the request in a BackgroundTask that is posted to the HostContext. When that task runs, it
 * calls back into displayDialog, doConfirmDeleteDangerous or doDisplayQuestionWithDoNotAskAgain,
 * which configure a DialogBuilder, show an AppDialog and only afterwards touch its buttons and
 * checkbox. Clicks flow back through DialogClickListener subclasses such as ConfirmClickListener
 * and DeleteConfirmListener. The only shared state is deleteCheckboxEnabled, which is read once
 * from settings and decides which delete confirmation is used.
 */
package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Factory for "default" in-app dialogs for different purposes.
 */
public class DialogFactory {

    /**
     * Each icon helper pairs one drawable id with its severity colour resource and tints it
     * through DrawableFactory.withTint.
     */
    public static Drawable informationIcon() {
        return DrawableFactory.withTint(DrawableIds.atk_dialog_icon_information_24, ResourceDrawables.get(ColorIds.atk_framework_information));
    }

    public static Drawable warningIcon() {
        return DrawableFactory.withTint(DrawableIds.atk_dialog_icon_warning_24, ResourceDrawables.get(ColorIds.atk_framework_warning));
    }

    public static Drawable errorIcon() {
        return DrawableFactory.withTint(DrawableIds.atk_dialog_icon_error_24, ResourceDrawables.get(ColorIds.atk_framework_error));
    }

    /**
     * The int overloads only resolve the string resource and defer to the CharSequence versions
     * below, so null handling lives there.
     */
    public static CharSequence warningText(int resId) {
        return warningText(Resources.getText(resId));
    }

    public static CharSequence informationText(int resId) {
        return informationText(Resources.getText(resId));
    }

    public static CharSequence errorText(int resId) {
        return errorText(Resources.getText(resId));
    }

    /**
     * Colours the text by wrapping it in an HTML font tag whose colour is the severity colour
     * converted to hex, then parsing that with Platform.fromHtml. For example, input "Disk full"
     * becomes <font color='…'>Disk full</font>. A null text returns null rather than a tag around
     * "null", and that null later lets displayDialog skip both the message and the icon.
     */
    public static CharSequence warningText(CharSequence text) {
        return text != null ?
                Platform.fromHtml("<font color='" + ColorUtil.toHex(ResourceDrawables.get(ColorIds.atk_framework_warning)) + "'>" + text + "</font>")
                : null;
    }

    public static CharSequence informationText(CharSequence text) {
        return text != null ?
                Platform.fromHtml("<font color='" + ColorUtil.toHex(ResourceDrawables.get(ColorIds.atk_framework_information)) + "'>" + text + "</font>")
                : null;
    }

    public static CharSequence errorText(CharSequence text) {
        return text != null ?
                Platform.fromHtml("<font color='" + ColorUtil.toHex(ResourceDrawables.get(ColorIds.atk_framework_error)) + "'>" + text + "</font>")
                : null;
    }

    /**
     * This overload and the next one get a single OK button through the four-argument showDialog;
     * the overload after them passes the caller's buttons and listener on.
     */
    public static void showInformation(HostContext serviceHost, int messageResId, CharSequence details) {
        showDialog(serviceHost, informationText(messageResId), informationIcon(), details);
    }

    public static void showInformation(HostContext serviceHost, CharSequence message, CharSequence details) {
        showDialog(serviceHost, informationText(message), informationIcon(), details);
    }

    public static void showInformation(HostContext serviceHost, CharSequence message, CharSequence details, int yesOption, int noOption, int cancelOption, DialogClickListener clickListener) {
        showDialog(serviceHost, informationText(message), informationIcon(), details, yesOption, noOption, cancelOption, clickListener);
    }

    /**
     * Passing a ClickListener selects the variant with a "do not ask again" checkbox. Checking it
     * dismisses the dialog and calls checkHandler.
     */
    public static void showInformation(HostContext serviceHost, CharSequence message, CharSequence details, int yesOption, int noOption, int cancelOption, DialogClickListener clickListener, ClickListener checkHandler) {
        // Unlike the other overloads, this one posts a DoNotAskDialogTask, so the dialog carries
        // the checkbox. Here details are shown as a text block inside the scroll panel instead of
        // as the builder title.
        postQuestionWithDoNotAskAgain(serviceHost, informationText(message), informationIcon(), details, yesOption, noOption, cancelOption, clickListener, checkHandler);
    }

    public static void showWarning(HostContext serviceHost, int textResId, int messageResId) {
        showDialog(serviceHost, warningText(textResId), warningIcon(), Resources.getText(messageResId));
    }

    public static void showWarning(HostContext serviceHost, int textResId, CharSequence details) {
        showDialog(serviceHost, warningText(textResId), warningIcon(), details);
    }

    public static void showWarning(HostContext serviceHost, CharSequence text, CharSequence message) {
        showDialog(serviceHost, warningText(text), warningIcon(), message);
    }

    public static void showWarning(HostContext serviceHost, CharSequence message, CharSequence details, int yesOption, int noOption, int cancelOption, DialogClickListener clickListener) {
        showDialog(serviceHost, warningText(message), warningIcon(), details, yesOption, noOption, cancelOption, clickListener);
    }

    /**
     * This overload shows message as the builder title under a fixed error heading. The String
     * overloads instead insert message into the action-failed string as its single format
     * argument.
     */
    public static void showError(HostContext serviceHost, CharSequence message) {
        showDialog(serviceHost, errorText(StringResourceIds.core_toolkit_error_occured_s), errorIcon(), message);
    }

    public static void showError(HostContext serviceHost, String message) {
        showDialog(serviceHost, warningText(Resources.getText(StringResourceIds.core_toolkit_error_occured_s)), warningIcon(), Resources.getText(StringResourceIds.core_toolkit_error_action_failed_s_1p, new Object[]{message}));
    }

    /**
     * Takes the scroll-panel path instead: the formatted string and details become the two text
     * blocks of createComplexLayout, and OK is the only button.
     */
    public static void showError(HostContext serviceHost, String message, CharSequence details) {
        showDialogInternal(serviceHost,
                warningText(Resources.getText(StringResourceIds.core_toolkit_error_occured_s)), warningIcon(), StringResourceIds.core_button_ok, 0, 0,
                Resources.getText(StringResourceIds.core_toolkit_error_action_failed_s_1p, new Object[]{message}), details, null, false);
    }

    /**
     * ConfirmClickListener forwards only Yes to checkHandler, so No, or closing the dialog, calls
     * nothing. The icon is tinted with the error colour whichever resource is passed.
     */
    public static void showQuestion(HostContext serviceHost, CharSequence message, int iconResId, ClickListener checkHandler) {
        ConfirmClickListener dialogClickListener = new ConfirmClickListener(DialogFactory.class, checkHandler);
        showDialog(serviceHost, errorText(message), DrawableFactory.withTint(iconResId, ResourceDrawables.get(ColorIds.atk_framework_error)),
                Resources.getText(StringResourceIds.core_toolkit_question_are_you_sure_s),
                StringResourceIds.core_button_yes, StringResourceIds.core_button_no, 0, dialogClickListener);
    }

    /**
     * All confirmDelete overloads end in postDangerousDelete, which never shows the checkbox
     * whatever deleteCheckboxEnabled says; only confirmDeleteWithOption consults that flag.
     */
    public static void confirmDelete(HostContext serviceHost, BackgroundTask okTask) {
        postDangerousDelete(serviceHost, okTask, Resources.getText(StringResourceIds.core_button_delete), DrawableIds.app_action_delete_24, Resources.getText(StringResourceIds.core_toolkit_question_are_you_sure_s));
    }

    /**
     * A null text keeps the plain Delete title. Otherwise text is appended to the Delete label
     * through Resources.withLeadingSpace, so the title reads as the label followed by text.
     */
    public static void confirmDelete(HostContext serviceHost, BackgroundTask okTask, CharSequence text) {
        if (text == null) {
            postDangerousDelete(serviceHost, okTask, Resources.getText(StringResourceIds.core_button_delete), DrawableIds.app_action_delete_24, Resources.getText(StringResourceIds.core_toolkit_question_are_you_sure_s));
        } else {
            postDangerousDelete(serviceHost, okTask, Resources.getText(StringResourceIds.core_button_delete) + Resources.withLeadingSpace(text), DrawableIds.app_action_delete_24, Resources.getText(StringResourceIds.core_toolkit_question_are_you_sure_s));
        }
    }

    public static void confirmDelete(HostContext serviceHost, BackgroundTask okTask, int iconResId, int titleResId, int messageResId) {
        postDangerousDelete(serviceHost, okTask, Resources.getText(titleResId), iconResId, Resources.getText(messageResId));
    }

    /**
     * Only a Yes click runs okTask, through TaskRunner.execute.
     */
    private static void postDangerousDelete(HostContext serviceHost, BackgroundTask okTask, CharSequence titleText, int iconResId, CharSequence messageText) {
        DeleteConfirmListener dialogClickListener = new DeleteConfirmListener(DialogFactory.class, okTask);
        // Through the eight-argument showDialog, errorText(titleText) ends up as the builder
        // message and messageText as the builder title.
        showDialog(serviceHost, errorText(titleText), DrawableFactory.withTint(iconResId, ResourceDrawables.get(ColorIds.atk_framework_error)),
                messageText,
                StringResourceIds.core_button_yes, StringResourceIds.core_button_no, 0, dialogClickListener);
    }

    /**
     * Routes through confirmDeleteWithOption with a null message, so when the checkbox is off the
     * message falls back to the "are you sure" string.
     */
    public static void confirmDangerousDelete(HostContext serviceHost, BackgroundTask okTask, CharSequence text) {
        if (text == null) {
            confirmDeleteWithOption(serviceHost, okTask, DrawableIds.app_action_delete_24, Resources.getText(StringResourceIds.core_button_delete), null);
        } else {
            confirmDeleteWithOption(serviceHost, okTask, DrawableIds.app_action_delete_24, Resources.getText(StringResourceIds.core_button_delete) + Resources.withLeadingSpace(text), null);
        }
    }

    /**
     * The title is the Delete label, one space, and the text that Resources.getText builds from
     * count and the two item string ids.
     */
    public static void confirmDeleteItems(HostContext serviceHost, BackgroundTask okTask, int count) {
        confirmDeleteWithOption(serviceHost, okTask, DrawableIds.app_action_delete_24,
                (Resources.getText(StringResourceIds.core_button_delete) + " " + Resources.getText(count, StringResourceIds.core_utils_item_1p, StringResourceIds.core_utils_items_1p)),
                null);
    }

    /**
     * Chooses the confirmation style from deleteCheckboxEnabled. The checkbox variant receives
     * messageText as given and omits the message block when it is null. The plain variant
     * substitutes the "are you sure" text for a null message.
     */
    public static void confirmDeleteWithOption(HostContext serviceHost, BackgroundTask okTask, int iconResId, CharSequence titleText, CharSequence messageText) {
        if (deleteCheckboxEnabled) {
            postDangerousDeleteWithCheckbox(serviceHost, okTask, titleText, iconResId, messageText);
        } else {
            if (messageText != null) {
                postDangerousDelete(serviceHost, okTask, titleText, iconResId, messageText);
            } else {
                postDangerousDelete(serviceHost, okTask, titleText, iconResId, Resources.getText(StringResourceIds.core_toolkit_question_are_you_sure_s));
            }
        }
    }

    /**
     * Gives a single OK button, with no negative or neutral button (0 means absent) and no
     * listener.
     */
    private static void showDialog(HostContext serviceHost, CharSequence messageText, Drawable iconDrawable, CharSequence details) {
        showDialog(serviceHost, messageText, iconDrawable, details, StringResourceIds.core_button_ok, 0, 0, null);
    }

    /**
     * Builder-title path: message (the details) is set as the builder title now, at call time,
     * while text travels in the posted BuilderDialogTask and becomes the builder message when
     * displayDialog runs. The log call is wrapped so that a logging failure never keeps the dialog
     * from being posted.
     */
    private static void showDialog(HostContext serviceHost, CharSequence text, Drawable drawable, CharSequence message, int yesOption, int noOption, int cancelOption, DialogClickListener listener) {
        try {
            Log.debug(DialogFactory.class, "dialog message to user: \"" + text + "\" - \"" + message + "\"");
        } catch (Throwable t) {
            // ignored intentionally
        }
        DialogBuilder builder = new DialogBuilder(serviceHost.getContext());
        builder.setTitle(message);
        postDialog(serviceHost, builder, text, drawable, yesOption, noOption, cancelOption, listener, false);
    }

    /**
     * These overloads take the scroll-panel path: the int is the only button id, and text and
     * message become the two blocks of createComplexLayout.
     */
    public static void showInformation(HostContext serviceHost, CharSequence messageText, CharSequence text, String message) {
        showDialog(serviceHost, informationText(messageText), informationIcon(), StringResourceIds.core_button_ok, text, message);
    }

    public static void showInformation(HostContext serviceHost, CharSequence messageText, CharSequence text, CharSequence message) {
        showDialog(serviceHost, warningText(messageText), warningIcon(), StringResourceIds.core_button_ok, text, message);
    }

    public static void showError(HostContext serviceHost, CharSequence text, CharSequence message) {
        showDialog(serviceHost, errorText(StringResourceIds.core_toolkit_error_occured_s), errorIcon(), StringResourceIds.core_button_ok, text, message);
    }

    /**
     * Builds a two-line description from the exception. For example, an IllegalStateException with
     * message "no data" gives "Throws: java.lang.IllegalStateException\nMessage: no data". A null
     * message prints as "Message: null", and a null error throws NullPointerException before
     * anything is shown.
     */
    public static void showError(HostContext serviceHost, CharSequence text, Throwable error) {
        String message = "Throws: " + error.getClass().getName() + '\n' + "Message: " + error.getMessage();
        showDialog(serviceHost, errorText(StringResourceIds.core_toolkit_error_occured_s), errorIcon(), StringResourceIds.core_button_ok, text, message);
    }

    /**
     * The single id goes into the positive-button slot, with no negative or neutral button and no
     * listener.
     */
    public static void showDialog(HostContext serviceHost, CharSequence messageText, Drawable iconDrawable, int cancelResId, CharSequence details, CharSequence message) {
        showDialogInternal(serviceHost, messageText, iconDrawable, cancelResId, 0, 0, details, message, null, false);
    }

    public static void showDialog(HostContext serviceHost, CharSequence messageText, Drawable iconDrawable, int yesResId, int noResId, int cancelResId, CharSequence details, CharSequence message, DialogClickListener listener) {
        showDialogInternal(serviceHost, messageText, iconDrawable, yesResId, noResId, cancelResId, details, message, listener, false);
    }

    /**
     * disableNonPositive makes displayDialog send negative and neutral clicks through
     * NegativeButtonListener and NeutralButtonListener instead of the dialog's default handling.
     */
    public static void showDialog(HostContext serviceHost, CharSequence messageText, Drawable iconDrawable, int yesResId, int noResId, int cancelResId, CharSequence details, CharSequence message, DialogClickListener listener, boolean disableNonPositive) {
        DialogFactory.showDialogInternal(serviceHost, messageText, iconDrawable, yesResId, noResId, cancelResId, details, message, listener, disableNonPositive);
    }

    /**
     * The three ids are passed on in positive, negative, neutral order, whatever their parameter
     * names say. details and message become the title and text blocks of a new panel built from
     * the host's Context, and that panel is then posted for scrolling display.
     */
    private static void showDialogInternal(HostContext serviceHost, CharSequence messageText, Drawable iconDrawable, int cancelResId, int confirmResId, int defaultResId, CharSequence details, CharSequence message, DialogClickListener listener, boolean disableNonPositive) {
        try {
            Log.debug(DialogFactory.class, "dialog to user: \"" + messageText + "\" - \"" + details + "\" (" + message + ")");
        } catch (Throwable t) {
            // ignored intentionally
        }
        LinearLayout complexLayout = createComplexLayout(serviceHost.getContext(), details, message);
        postScrollDialog(serviceHost,
                complexLayout,
                messageText,
                iconDrawable,
                cancelResId, confirmResId, defaultResId,
                listener,
                disableNonPositive
        );
    }

    /**
     * Nothing is built here: the content view is stored in a ScrollDialogTask, and the scroll
     * view, builder and dialog are created only when the host runs that task.
     */
    public static void postScrollDialog(HostContext taskQueue, View scrollViewContent, CharSequence title, Drawable iconDrawable, int yesOption, int noOption, int cancelOption, DialogClickListener listener, boolean disableNonPositive) {
        ScrollDialogTask task = new ScrollDialogTask(DialogFactory.class, scrollViewContent, title, iconDrawable, yesOption, noOption, cancelOption, listener, disableNonPositive);
        taskQueue.post(task);
    }

    /**
     * Returns a vertical panel with padding values 16, 20, 16, 16. title is added first, then text
     * with 16 extra top padding, and either one is skipped when null. With both null the panel is
     * empty, which the checkbox dialogs use as a container they fill themselves.
     */
    public static LinearLayout createComplexLayout(Context appContext, CharSequence title, CharSequence text) {
        LinearLayout panelLayout = (LinearLayout) StyleProvider.get().setPadding(StyleProvider.get().createLinearLayout(appContext, LinearLayout.VERTICAL), 16, 20, 16, 16);
        boolean titleShow = title != null;
        boolean textShow = text != null;
        if (titleShow) {
            View titleView = StyleProvider.get().createTextView(appContext, StyleIds.atk_framework_dialog_complex_title, title);
            panelLayout.addView(titleView);
        }
        if (textShow) {
            View textView = StyleProvider.get().createTextView(appContext, StyleIds.atk_framework_dialog_complex_description, text);
            textView = StyleProvider.get().setPadding(textView, 0, 16, 0, 0);
            panelLayout.addView(textView);
        }
        return panelLayout;
    }

    /**
     * Counterpart of postScrollDialog for a builder whose title is already set.
     */
    private static void postDialog(HostContext taskQueue, DialogBuilder builder, CharSequence messageText, Drawable iconDrawable, int yesOption, int noOption, int cancelOption, DialogClickListener listener, boolean disableNonPositive) {
        BuilderDialogTask task = new BuilderDialogTask(DialogFactory.class, builder, messageText, iconDrawable, yesOption, noOption, cancelOption, listener, disableNonPositive);
        taskQueue.post(task);
    }

    /**
     * Runs from the posted tasks. The positive button is always set, while a 0 negative or neutral
     * id leaves that button out. The icon is set only together with a non-null message, so a null
     * message hides both. Any exception is logged and swallowed, so a failed dialog never
     * propagates into the task.
     */
    static void displayDialog(DialogBuilder builder, CharSequence messageText, Drawable iconDrawable, int yesOption, int noOption, int cancelOption, DialogClickListener listener, boolean disableNonPositive) {
        try {
            builder.setCancelable(true);
            builder.setPositiveButton(yesOption, listener);
            if (noOption != 0) {
                builder.setNegativeButton(noOption, listener);
            }
            if (cancelOption != 0) {
                builder.setNeutralButton(cancelOption, listener);
            }
            boolean showTitle = messageText != null;
            boolean showIcon = iconDrawable != null;
            if (showTitle) {
                builder.setMessage(messageText);
                if (showIcon) {
                    builder.setIcon(iconDrawable);
                }
            }
            AppDialog dialog = new AppDialog(builder);
            dialog.show();
            // Buttons are looked up only after show(), and a null button is skipped. Neither
            // replacement handler dismisses the dialog itself; it only forwards the click to
            // listener. Failures here are only warned about, because the dialog is already
            // showing.
            if (disableNonPositive) {
                try {
                    if (noOption != 0) {
                        Button button3 = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
                        if (button3 != null) {
                            button3.setOnClickListener(new NegativeButtonListener(listener, dialog));
                        }
                    }
                    if (cancelOption != 0) {
                        Button button2 = dialog.getButton(DialogInterface.BUTTON_NEUTRAL);
                        if (button2 != null) {
                            button2.setOnClickListener(new NeutralButtonListener(listener, dialog));
                        }
                    }
                } catch (Throwable t) {
                    Log.warn(DialogFactory.class, t, "doDisableNonPositiveButtons");
                }
            }
        } catch (Throwable e) {
            Log.error(DialogFactory.class, e, "_doDisplayDialog_UIT");
        }
    }

    /**
     * deleteCheckboxEnabled enables/disables the usage of delete checkbox. If the checkbox
     * is not used, the OK button is a standard button, and there is nothing new here.
     * However, if this flag is set to true the OK button is only enabled if the
     * "are you sure" checkbox is explicitely checked by the user.
     */
    private final static boolean deleteCheckboxEnabled = AppServices.settings.getBoolean("ui.dialogs.delete_checkbox", true);

    /**
     * Logs the request, then posts a DangerousDeleteTask; the dialog itself is built in
     * doConfirmDeleteDangerous when the host runs the task.
     */
    private static void postDangerousDeleteWithCheckbox(HostContext serviceHost, BackgroundTask okTask, CharSequence titleText, int iconResId, CharSequence messageText) {
        try {
            Log.debug(DialogFactory.class, "dangerous delete message to user: \"" + titleText + "\" - \"" + messageText + "\"");
        } catch (Throwable t) {
            // ignored intentionally
        }
        DangerousDeleteTask task = new DangerousDeleteTask(DialogFactory.class, serviceHost, okTask, titleText, iconResId, messageText);
        serviceHost.post(task);
    }

    /**
     * Yes is wired to DangerousDeleteListener and No has no listener. Title and icon follow the
     * same rule as displayDialog: a null title drops the icon, and iconResId 0 means no icon.
     */
    static void doConfirmDeleteDangerous(Context appContext, BackgroundTask okTask, CharSequence titleText, int iconResId, CharSequence messageText) {
        try {
            DialogClickListener dialogClickListener = new DangerousDeleteListener(DialogFactory.class, okTask);
            DialogBuilder builder = new DialogBuilder(appContext);
            builder.setCancelable(true);
            builder.setPositiveButton(StringResourceIds.core_button_yes, dialogClickListener);
            builder.setNegativeButton(StringResourceIds.core_button_no, null);
            boolean showTitle = titleText != null;
            boolean useIcon = iconResId != 0;
            if (showTitle) {
                builder.setMessage(errorText(titleText));
                if (useIcon) {
                    builder.setIcon(DrawableFactory.withTint(iconResId, ResourceDrawables.get(ColorIds.atk_framework_error)));
                }
            }
            // An empty padded panel holds the message and, after show, the checkbox; it is wrapped
            // in a ScrollView so long messages can scroll.
            LinearLayout panel = createComplexLayout(appContext, null, null);
            if (messageText != null) {
                View textView = StyleProvider.get().createTextView(appContext, StyleIds.atk_framework_dialog_complex_title, messageText);
                textView = StyleProvider.get().setPadding(textView, 0, 0, 0, 12);
                panel.addView(textView);
            }
            ScrollView scrollView = StyleProvider.get().createScrollView(panel);
            builder.setView(scrollView);
            final AppDialog dialog = new AppDialog(builder);
            dialog.show();
            // The positive button is fetched after show(). It starts disabled, and the "are you
            // sure" checkbox, created unchecked, enables it through ButtonEnablingListener. If the
            // button is not found, no checkbox is added and Yes stays enabled.
            final Button okButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
            if (okButton != null) {
                ButtonEnablingListener buttonEnablingListener = new ButtonEnablingListener(okButton);
                okButton.setEnabled(false);
                LabeledCheckBox checkBox = StyleProvider.get().createCheckBox(appContext, StringResourceIds.core_toolkit_question_are_you_sure_s, buttonEnablingListener, false);
                StyleProvider.get().setTextStyle(checkBox.getTextView(), StyleIds.atk_framework_dialog_complex_title);
                StyleProvider.get().addView(panel, checkBox);
            }
        } catch (Throwable e) {
            // Errors anywhere above are logged under this tag and never reach the posting task.
            Log.error(DialogFactory.class, e, "_doConfirmDeleteDangerous_UIT");
        }
    }

    /**
     * Logs the request, then posts a DoNotAskDialogTask that later calls
     * doDisplayQuestionWithDoNotAskAgain with the host's Context.
     */
    private static void postQuestionWithDoNotAskAgain(HostContext serviceHost, CharSequence messageText, Drawable iconDrawable, CharSequence information, int yesOption, int noOption, int cancelOption, DialogClickListener listener, ClickListener donotAskListener) {
        try {
            Log.debug(DialogFactory.class, "information with do not ask again option to user: \"" + messageText + "\" - \"" + information + "\"");
        } catch (Throwable t) {
            // ignored intentionally
        }
        DoNotAskDialogTask task = new DoNotAskDialogTask(DialogFactory.class, serviceHost, messageText, iconDrawable, information, yesOption, noOption, cancelOption, listener, donotAskListener);
        serviceHost.post(task);
    }

    static void doDisplayQuestionWithDoNotAskAgain(Context appContext, CharSequence messageText, Drawable iconDrawable, CharSequence information, int yesOption, int noOption, int cancelOption, DialogClickListener listener, ClickListener donotAskListener) {
        try {
            DialogBuilder builder = new DialogBuilder(appContext);
            builder.setCancelable(true);
            // Unlike displayDialog, here a 0 positive id also leaves out the positive button.
            if (yesOption != 0) {
                builder.setPositiveButton(yesOption, listener);
            }
            if (noOption != 0) {
                builder.setNegativeButton(noOption, listener);
            }
            if (cancelOption != 0) {
                builder.setNeutralButton(cancelOption, listener);
            }
            boolean showTitle = messageText != null;
            boolean showIcon = iconDrawable != null;
            if (showTitle) {
                builder.setMessage(messageText);
                if (showIcon) {
                    builder.setIcon(iconDrawable);
                }
            }
            LinearLayout panel = createComplexLayout(appContext, null, null);
            if (information != null) {
                View textView = StyleProvider.get().createTextView(appContext, StyleIds.atk_framework_dialog_complex_title, information);
                textView = StyleProvider.get().setPadding(textView, 0, 0, 0, 12);
                panel.addView(textView);
            }
            // The checkbox is added to the panel before the builder gets the scroll view, but its
            // listener is attached only after show(), once DismissOnCheckListener has an existing
            // dialog to dismiss before calling donotAskListener.
            LabeledCheckBox checkBox = StyleProvider.get().createCheckBox(appContext, StringResourceIds.core_toolkit_question_do_not_ask_again_s);
            StyleProvider.get().setTextStyle(checkBox.getTextView(), StyleIds.atk_framework_dialog_complex_title);
            StyleProvider.get().addView(panel, checkBox);
            ScrollView scrollView = StyleProvider.get().createScrollView(panel);
            builder.setView(scrollView);
            final AppDialog dialog = new AppDialog(builder);
            dialog.show();
            checkBox.setOnCheckedChangeListener(new DismissOnCheckListener(dialog, donotAskListener));
        } catch (Throwable e) {
            Log.error(DialogFactory.class, e, "_doDisplayQuestionWithDoNotAskAgain_UIT");
        }
    }
}
