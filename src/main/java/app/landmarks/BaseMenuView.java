package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * A list menu in a dialog: sections, items, headers and views in a list, optionally with check
 * marks and a button bar. A tap on an item runs its action if it has one, else tells the
 * listener given to show; then the menu closes.
 */
public class BaseMenuView {

    protected final Context context;
    /** The rows, sorted by order; the adapter shows this list. */
    protected final ArrayList entries = new ArrayList();
    /** Set once the menu shows. */
    protected ItemAdapter adapter = null;

    private final ArrayList buttons = new ArrayList();
    private boolean checkMarks = false;
    private boolean buttonBar = false;
    private MenuEvent listener = null;
    private AppDialog dialog = null;
    private int groupColor = 0;

    public BaseMenuView(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    /** Mode 2 lists the items with check marks; the default mode is a plain list. */
    public void setLayoutMode(int mode) {
        checkMarks = mode == 2;
    }

    public void setDefaultLayoutMode() {
        setLayoutMode(0);
    }

    /** Each row shows a radio mark, on for the checked items. */
    public void enableCheckMarks() {
        checkMarks = true;
    }

    /** Shows the buttons that addButton gives below the list. */
    public void enableButtonBar() {
        buttonBar = true;
    }

    /** The section's title as a header row, then its items, all at the section's order times 1000. */
    public void addEntry(MenuEntry entry) {
        final int order = entry.getOrder() * 1000;
        if (entry.getTitle() != null) {
            addHeader(new HeaderBase(context, entry.getTitle()), order);
        }
        for (MenuItem item : (Iterable<MenuItem>) entry.getItems()) {
            addItem(item.setOrder(order));
        }
    }

    public void addHeader(View header, int order) {
        addItem(new MenuItem(header).setOrder(order));
    }

    /** The colour (ColorIds) of the items added from now on that have none of their own. */
    public void setGroup(int colorId) {
        groupColor = colorId;
    }

    /** The rows, in order. */
    public ArrayList getItems() {
        return entries;
    }

    public int getItemCount() {
        return entries.size();
    }

    /** Drops the rows, to build the menu anew. */
    public void reset() {
        entries.clear();
    }

    /** Rows stay sorted by order; rows of one order keep the order they were added in. */
    public MenuItem addItem(MenuItem item) {
        if (item.getColor() == 0) {
            item.setColor(groupColor);
        }
        int i = entries.size();
        while (i > 0 && ((MenuItem) entries.get(i - 1)).getOrder() > item.getOrder()) {
            i--;
        }
        entries.add(i, item);
        return item;
    }

    /** The row that the builder makes. */
    public MenuItem addRow(EntryRowBuilder row) {
        return addItem(row.build());
    }

    /** An item whose id is its title's string id. */
    public MenuItem addItem(int titleId) {
        return addItem(new MenuItem(titleId));
    }

    /** An item whose id is its title's string id. */
    public MenuItem addItem(int titleId, int iconId) {
        return addItem(new MenuItem(titleId, iconId));
    }

    public MenuItem addItem(int id, CharSequence title, int iconId, ClickListener action) {
        return addItem(new MenuItem(id, title, iconId, action));
    }

    /** An item with a check box, whose id is its title's string id. */
    public MenuItem addCheckItem(int titleId, boolean checked) {
        return addItem(new MenuItem(titleId, checked ? DrawableIds.atk_toolkit_widget_check_on_24
                : DrawableIds.atk_toolkit_widget_check_off_24).setChecked(checked));
    }

    public void addView(View view) {
        addItem(new MenuItem(view));
    }

    public void addSeparator() {
        final View line = new View(context);
        line.setBackgroundColor(ResourceDrawables.get(ColorIds.atk_framework_text_secondary));
        line.setMinimumHeight(DisplayScale.toPixels(1));
        addView(line);
    }

    public TextView createLabel(int textId) {
        return StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, Resources.getText(textId));
    }

    /** A button of the button bar; its listener is told the button's string id. */
    public void addButton(int textId, ClickListener listener) {
        buttons.add(new MenuItem(textId, (Drawable) null, listener));
    }

    public void show(CharSequence title) {
        show(null, title);
    }

    public void show(MenuEvent listener, CharSequence title) {
        this.listener = listener;
        adapter = checkMarks ? new RadioAdapter(context, entries) : new ItemAdapter(context, entries);
        final ListView list = new ListView(context);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemChosen((MenuItem) entries.get(position));
            }
        });
        final DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title).setView(list);
        if (buttonBar) {
            for (int i = 0; i < buttons.size() && i < 3; i++) {
                final MenuItem button = (MenuItem) buttons.get(i);
                final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        button.getAction().onClick_UIT(BaseMenuView.this, button.getId());
                    }
                };
                if (i == 0) builder.setNeutralButton(button.getTitle(), click);
                else if (i == 1) builder.setPositiveButton(button.getTitle(), click);
                else builder.setNegativeButton(button.getTitle(), click);
            }
        }
        dialog = new AppDialog(builder);
        dialog.show();
    }

    void onItemChosen(MenuItem item) {
        try {
            if (item.getAction() != null) {
                item.getAction().onClick_UIT(this, item.getId());
            } else if (listener != null) {
                listener.onItemSelected_UIT(this, item, item.getId());
            }
        } catch (Throwable t) {
            Log.error(this, t, "onItemChosen");
        }
        dismiss();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
