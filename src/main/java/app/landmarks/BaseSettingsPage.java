package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.util.ArrayList;

/**
 * A page in a dialog: a title and icon, a column of rows in a scroll view (content adds form
 * rows, styleColumn any view) and OK, with Cancel when a listener is given. OK first validates
 * every text row and keeps the page open while one is invalid; the listener is then told the
 * button pressed.
 */
public abstract class BaseSettingsPage implements DialogInterface.OnClickListener {

    protected final Context context;
    /** The column of the page's rows. */
    protected final PageColumn scroller;
    protected final PageForm content;
    /** Set once the page shows. */
    protected AppDialog dialog = null;

    final ArrayList<TextRow> rows = new ArrayList<>();
    private final int titleId;
    private CharSequence title = null;
    private final int iconId;
    ClickListener listener;
    private View view = null;
    private int neutralTextId = 0;

    public BaseSettingsPage(Context context) {
        this(context, 0, 0, null);
    }

    public BaseSettingsPage(Context context, int titleId) {
        this(context, titleId, 0, null);
    }

    public BaseSettingsPage(Context context, int titleId, ClickListener listener) {
        this(context, titleId, 0, listener);
    }

    /** A page whose title is a text rather than a string id. */
    public BaseSettingsPage(Context context, CharSequence title, ClickListener listener) {
        this(context, 0, 0, listener);
        this.title = title;
    }

    public BaseSettingsPage(Context context, int titleId, int iconId, ClickListener listener) {
        this.context = context;
        this.titleId = titleId;
        this.iconId = iconId;
        this.listener = listener;
        scroller = new PageColumn(context);
        content = new PageForm(this);
    }

    /** Builds what the page shows; show does it when it has not been done. */
    protected void init() {
        view = buildContent().getView();
    }

    /** By default the column in a scroll view. */
    protected PageContent buildContent() {
        return toPageContent(StyleProvider.get().createScrollView(scroller));
    }

    protected PageContent toPageContent(final View view) {
        return new PageContent() {
            @Override
            public View getView() {
                return view;
            }
        };
    }

    /** Builds the page's view now, once its rows are added, rather than when it shows. */
    protected void initLayout() {
        init();
    }

    /** Adds the page's rows; a subclass that builds them in its constructor has none here. */
    protected void initContent() {
    }

    /** The title the page shows, given before it shows. */
    public void setTitle(CharSequence title) {
        this.title = title;
    }

    /** The page's buttons, OK and (with a listener) Cancel, are made when it shows. */
    protected void initButtons() {
    }

    /** The listener told of the buttons (with one, the page has Cancel), given before it shows. */
    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    /** A third button, of the text, which closes the page and tells the listener BUTTON_NEUTRAL. */
    protected void addNeutralButton(int textId) {
        neutralTextId = textId;
    }

    /** The field that has the focus when the page shows. */
    protected void setFocusedField(View field) {
        field.requestFocus();
    }

    protected boolean isChecked(LabeledCheckBox box) {
        return box.isChecked();
    }

    /** Adds the view to the page's column. */
    protected void styleColumn(View view) {
        scroller.addView(view);
    }

    /** Whether the row holds a valid value; a subclass sets the row's error where it does not. */
    protected boolean validate(TextRow row) {
        return true;
    }

    public boolean validateAll() {
        boolean valid = true;
        for (TextRow row : rows) {
            valid &= validate(row);
        }
        return valid;
    }

    public void show() {
        if (view == null) init();
        final DialogBuilder builder = new DialogBuilder(context);
        if (title != null) builder.setTitle(title);
        else if (titleId != 0) builder.setTitle(titleId);
        if (iconId != 0) builder.setIcon(iconId);
        builder.setView(view).setPositiveButton(ResourceIds.core_button_ok, this);
        if (listener != null) builder.setNegativeButton(ResourceIds.core_button_cancel, this);
        if (neutralTextId != 0) builder.setNeutralButton(neutralTextId, this);
        dialog = new AppDialog(builder);
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (validateAll()) {
                    dialog.dismiss();
                    BaseSettingsPage.this.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            }
        });
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            listener.onClick_UIT(this, which);
        }
    }
}
