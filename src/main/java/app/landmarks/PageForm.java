package app.landmarks;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

/**
 * Adds a page's form rows, section by section, to its column.
 */
public class PageForm {

    private final BaseSettingsPage page;

    PageForm(BaseSettingsPage page) {
        this.page = page;
    }

    /** A new section starts below a line, unless it is the first. */
    public void beginSection() {
        if (page.scroller.getChildCount() > 0) {
            final TextView line = new TextView(page.context);
            line.setBackgroundColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
            line.setHeight(DisplayScale.toPixels(1));
            page.styleColumn(StyleProvider.get().setMargins(line, 14, 8, 14, 8));
        }
    }

    public TextView addText(CharSequence text) {
        final TextView view = StyleProvider.get().createTextView(page.context, StyleIds.atk_framework_dialog_complex_description, text);
        page.styleColumn(StyleProvider.get().setPadding(view, 14, 4, 14, 4));
        return view;
    }

    public TextView addHeader(int textId) {
        final TextView view = StyleProvider.get().createTextView(page.context, StyleIds.atk_framework_dialog_complex_title, Resources.getText(textId));
        page.styleColumn(StyleProvider.get().setPadding(view, 14, 8, 14, 4));
        return view;
    }

    public TextRow addEditText(int labelId) {
        return addEditText(labelId, null);
    }

    /** A text field, checked by the page's validate when its OK button is pressed. */
    public TextRow addEditText(int labelId, String text) {
        final TextRow row = new TextRow(page.context, Resources.getText(labelId), text);
        page.rows.add(row);
        page.styleColumn(row);
        return row;
    }

    /** A text field of one line, or of several (multiLine). */
    public TextRow addEditText(int labelId, String text, boolean multiLine) {
        final TextRow row = addEditText(labelId, text);
        row.getEditText().setSingleLine(!multiLine);
        return row;
    }

    /** A text field under a label given as text. */
    public TextRow addEditText(CharSequence label, String text) {
        final TextRow row = new TextRow(page.context, label, text);
        page.rows.add(row);
        page.styleColumn(row);
        return row;
    }

    /** A field for a number, under a label given as text (one that carries a unit). */
    public TextRow addNumberField(CharSequence label) {
        final TextRow row = new TextRow(page.context, label, null);
        StyleProvider.get().setNumeric(row.getEditText());
        page.rows.add(row);
        page.styleColumn(row);
        return row;
    }

    public LabeledCheckBox addCheckBox(int textId) {
        final LabeledCheckBox box = StyleProvider.get().createCheckBox(page.context, textId);
        page.styleColumn(StyleProvider.get().setPadding(box, 14, 4, 14, 4));
        return box;
    }

    /** A gap of 8 dp between rows. */
    public void addSpacer() {
        final View gap = new View(page.context);
        gap.setMinimumHeight(DisplayScale.toPixels(8));
        page.styleColumn(gap);
    }

    /** A choice list, its prompt the text. */
    public Spinner addSpinner(int promptId) {
        final Spinner spinner = new Spinner(page.context);
        spinner.setPrompt(Resources.getText(promptId));
        page.styleColumn(StyleProvider.get().setPadding(spinner, 14, 4, 14, 4));
        return spinner;
    }

    public void addView(View view) {
        page.styleColumn(view);
    }

    public Button addButton(CharSequence text) {
        final Button button = StyleProvider.get().createButtonView(page.context, text);
        page.styleColumn(button);
        return button;
    }

    /** A section under the title. */
    public void addSection(int titleId) {
        beginSection();
        addHeader(titleId);
    }

    /** Ends a section; the next one begins below a line. */
    public void endSection() {
    }

    /** The head of a choice list (MenuController.addItem): the list then shows in this form as a choice box. */
    public MenuItem createHeader(int promptId) {
        return new MenuItem(promptId, Resources.getText(promptId)).setTag(this);
    }

    public LabeledCheckBox addCheckBox(int textId, CheckedChangeListener listener, boolean checked) {
        final LabeledCheckBox box = StyleProvider.get().createCheckBox(page.context, textId, listener, checked);
        page.styleColumn(StyleProvider.get().setPadding(box, 14, 4, 14, 4));
        return box;
    }
}
