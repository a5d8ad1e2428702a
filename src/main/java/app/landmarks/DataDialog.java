package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

/**
 * A dialog over a backup tree: the rows a subclass puts in verticalLayout, then under each group
 * and section title a checkable row per entry (buildItem makes it). A tap on a row selects or
 * deselects its entry, then refresh tells refreshSummary the expected size of the selection and
 * runs the validator. The buttons tell the click listener. Rows all have id 0: each is mapped to
 * its entry by position.
 */
public class DataDialog {

    protected final HostContext activity;
    protected final Context context;
    protected final ItemTree tree;
    /** All entries of the tree, in tree order. */
    protected final ItemSection section;
    protected final LinearLayout verticalLayout;

    private final CharSequence title;
    private CharSequence positiveText;
    private ClickListener clickListener = null;
    private DialogFieldValidator validator = null;
    private final ArrayList<MenuItem> rows = new ArrayList<>();
    private final ArrayList<BackupEntry> rowEntries = new ArrayList<>();
    private final ArrayList<MenuRow> rowViews = new ArrayList<>();

    public DataDialog(HostContext activity, ItemTree tree, CharSequence title) {
        this.activity = activity;
        this.context = activity.getContext();
        this.tree = tree;
        this.title = title;
        this.section = ItemSection.create(title);
        for (BackupEntry e : tree.getEntries()) {
            section.add(e);
        }
        this.verticalLayout = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
        this.positiveText = Resources.getText(ResourceIds.core_button_ok);
    }

    /** Adds the tree's rows below those already in verticalLayout; called once by the subclass. */
    protected void buildContent() {
        final BaseMenuView menu = new BaseMenuView(context);
        for (ItemGroup g : tree.getGroups()) {
            verticalLayout.addView(new HeaderBase(context, g.getTitle()), LayoutConstants.PARAMS_FILL);
            for (ItemSection s : g.getSections()) {
                if (!StringUtils.isEmpty(s.getTitle())) {
                    verticalLayout.addView(StyleProvider.get().setPadding(StyleProvider.get().createTextView(context,
                            StyleIds.atk_framework_dialog_complex_description, s.getTitle()), 16, 4, 16, 0), LayoutConstants.PARAMS_FILL);
                }
                for (BackupEntry e : s.getEntries()) {
                    addRow(buildItem(menu, e), e);
                }
            }
        }
        validator = createValidator(activity, section);
    }

    private void addRow(final MenuItem item, final BackupEntry entry) {
        final MenuRow row = item instanceof BackupCell ? new BackupCellView(context) : new MenuItemView(context);
        final int index = rows.size();
        rows.add(item);
        rowEntries.add(entry);
        rowViews.add(row);
        bindRow(index);
        final View view = (View) row;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                entry.setSelected(!entry.isSelected());
                refresh();
            }
        });
        verticalLayout.addView(view, LayoutConstants.PARAMS_FILL);
    }

    private void bindRow(int index) {
        final MenuItem item = rows.get(index);
        final boolean selected = rowEntries.get(index).isSelected();
        item.setChecked(selected);
        item.setIcon(ResourceDrawables.getDrawable(selected ? DrawableIds.atk_toolkit_widget_check_on_24
                : DrawableIds.atk_toolkit_widget_check_off_24));
        rowViews.get(index).bindRow(item);
    }

    /** The row of an entry; by default its name. */
    protected MenuItem buildItem(BaseMenuView menu, BackupEntry entry) {
        return menu.addRow(new EntryRowBuilder(entry, entry.getName()));
    }

    /** Hears the expected archive bytes of the selection after each change. */
    protected void refreshSummary(long selectedSize) {
    }

    protected DialogFieldValidator createValidator(HostContext activity, ItemSection section) {
        return new DialogFieldValidator(activity, this, section);
    }

    /** Runs once the dialog shows, its buttons made. */
    protected void onCreated(AppDialog dialog) {
        refresh();
    }

    public void setPositiveText(int textId) {
        this.positiveText = Resources.getText(textId);
    }

    public DataDialog setClickListener(ClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    /** Shows each entry's state again, then the summary and the validator's verdict. */
    public void refresh() {
        for (int i = 0; i < rows.size(); i++) {
            bindRow(i);
        }
        refreshSummary(section.getSelectedSize());
        if (validator != null) {
            validator.validate();
        }
    }

    public void show() {
        final DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (clickListener != null) {
                    clickListener.onClick_UIT(DataDialog.this, which);
                }
            }
        };
        final DialogBuilder builder = new DialogBuilder(context);
        builder.setTitle(title).setView(StyleProvider.get().createScrollView(verticalLayout));
        builder.setPositiveButton(positiveText, click).setNegativeButton(Resources.getText(ResourceIds.core_button_cancel), click);
        final AppDialog dialog = new AppDialog(builder);
        dialog.show();
        onCreated(dialog);
    }
}
