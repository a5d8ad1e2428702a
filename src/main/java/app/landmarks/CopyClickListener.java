/*
 * Copies the current text of one coordinate row, labeled with the row title, and confirms with a
 * success message.
 */
package app.landmarks;

class CopyClickListener implements ClickListener
    {
    CopyClickListener (final CoordinatesPage owner, final TextRow valueView, final CharSequence name)
        {
        // Behavior
        this.owner = owner;
        this.valueView = valueView;
        this.text = name;
        }

    /**
     * The value is read from the row's edit text at click time; when that gives null, nothing is
     * copied and no message is shown.
     */
    @Override
    public void onClick_UIT (final Object source, final int id)
        {
        // Get text
        String value = StyleProvider.get().getText (valueView.getEditText());

        // Set
        if (value != null)
            {
            GraphicsCompat.copyLabeledText (owner.context, text, value);
            Messages.show (new ActivityContext (owner.context), ResourceIds.core_explorer_item_copy_success_s);
            }
        }

    private final CoordinatesPage owner;
    private final TextRow valueView;
    private final CharSequence text;
    }
