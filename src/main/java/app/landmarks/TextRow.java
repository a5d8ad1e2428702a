/*
 * Stacks a styled label over a full-width EditText that starts with the given text, with small
 * side padding; callers read or wire up the field through getEditText.
 */
package app.landmarks;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

/**
 * A form row: a label above a text field, whose error shows on the field.
 */
public class TextRow extends LinearLayout {

    private final EditText editText;

    public TextRow(Context context, CharSequence label, CharSequence text) {
        super(context);
        setOrientation(VERTICAL);
        StyleProvider.get().setPadding(this, 14, 4, 14, 4);
        addView(StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, label));
        editText = new EditText(context);
        editText.setText(text);
        addView(editText, LayoutConstants.PARAMS_FILL);
    }

    public EditText getEditText() {
        return editText;
    }

    /**
     * Shows the message on the field itself with EditText's error icon; passing null clears it.
     */
    public void setError(CharSequence error) {
        editText.setError(error);
    }
}
