package app.landmarks;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The search dialog: the search items to choose from (the quick list as buttons, every section's
 * items behind More), the text field and the results. The search button runs the selected item on
 * the text off the UI thread and lists what it finds, with the distance from ref; picking a result
 * tells the listener and closes the dialog. Each change of the text or item is told to the
 * listener; with the filter on, setFilterText narrows the listed results to those containing it.
 */
public class SearchDialog implements TextWatcher {

	private final Context context;
	private final CharSequence title;
	private final int buttonId;
	private final MapLocation ref;
	private final SearchDialogListener listener;
	private final List<List<SearchMenuEntry>> sections = new ArrayList<>();
	private List<SearchMenuEntry> quickList = new ArrayList<>();
	private final List<ParseResult> results = new ArrayList<>();
	private final List<ParseResult> shown = new ArrayList<>();
	private Drawable icon;
	private boolean filterEnabled;
	private SearchItem selected;
	private String query = "";
	private EditText field;
	private LinearLayout quickRow;
	private TextView status;
	private ArrayAdapter<String> adapter;
	private AppDialog dialog;

	public SearchDialog(Context context, int titleId, int buttonId, MapLocation ref, SearchDialogListener listener) {
		this.context = context;
		this.title = Resources.getText(titleId);
		this.buttonId = buttonId;
		this.ref = ref;
		this.listener = listener;
	}

	public void setIcon(Drawable icon) {
		this.icon = icon;
	}

	public void setFilterEnabled(boolean enabled) {
		filterEnabled = enabled;
	}

	public void setSelected(SearchItem item) {
		selected = item;
	}

	/** Adds a section of items (a TitledMenuItemList shows its title). */
	public void setItems(List<SearchMenuEntry> items) {
		sections.add(items);
	}

	/** The items shown as buttons. */
	public void setItemList(List<SearchMenuEntry> items) {
		quickList = items;
	}

	/** With the filter on, lists the results that contain text (all of them for the searched text). */
	public void setFilterText(String text) {
		shown.clear();
		final String filter = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
		final boolean all = !filterEnabled || filter.isEmpty() || StringUtils.matches(text, query);
		for (ParseResult result : results) {
			if (all || result.toString().toLowerCase(Locale.ROOT).contains(filter)) {
				shown.add(result);
			}
		}
		if (adapter != null) {
			adapter.clear();
			for (ParseResult result : shown) {
				adapter.add(label(result));
			}
		}
	}

	public void show() {
		final LinearLayout content = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		StyleProvider.get().setPadding(content, 16, 8, 16, 0);
		quickRow = StyleProvider.get().createLinearLayout(context, LinearLayout.HORIZONTAL);
		content.addView(quickRow);
		field = new EditText(context);
		field.setSingleLine(true);
		content.addView(field);
		status = StyleProvider.get().createTextView(context, StyleIds.atk_framework_dialog_complex_description, "");
		content.addView(status);
		final ListView list = new ListView(context);
		adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new ArrayList<String>());
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				pick(shown.get(position));
			}
		});
		content.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayScale.toPixels(240)));

		final DialogBuilder builder = new DialogBuilder(context);
		builder.setTitle(title).setIcon(icon).setView(content);
		builder.setPositiveButton(buttonId, null);
		builder.setNegativeButton(ResourceIds.core_button_cancel, null);
		dialog = new AppDialog(builder);
		dialog.show();
		// Set after show, so that the button searches and leaves the dialog open.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				search();
			}
		});
		final List<SearchMenuEntry> entries = allEntries();
		if (selected == null && !entries.isEmpty()) {
			selected = entries.get(0).getItem();
		}
		select(selected);
		field.addTextChangedListener(this);
	}

	/** The selectable entries: the quick list, then the sections' entries not in it. */
	private List<SearchMenuEntry> allEntries() {
		final List<SearchMenuEntry> entries = new ArrayList<>();
		for (SearchMenuEntry entry : quickList) {
			if (entry.isSelectable()) entries.add(entry);
		}
		for (List<SearchMenuEntry> section : sections) {
			for (SearchMenuEntry entry : section) {
				if (entry.isSelectable() && !entries.contains(entry)) entries.add(entry);
			}
		}
		return entries;
	}

	private SearchMenuEntry entryOf(SearchItem item) {
		for (SearchMenuEntry entry : allEntries()) {
			if (item != null && StringUtils.matches(entry.getId(), item.getId())) return entry;
		}
		return null;
	}

	/** Makes item the one searched with: its last text in the field (told on), its button marked. */
	private void select(SearchItem item) {
		selected = item;
		final SearchMenuEntry current = entryOf(item);
		quickRow.removeAllViews();
		for (final SearchMenuEntry entry : quickList) {
			if (entry.isSelectable()) {
				addButton(entry.getTitle(), entry.getIcon(), entry == current, new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						select(entry.getItem());
					}
				});
			}
		}
		if (allEntries().size() > quickList.size()) {
			addButton(Resources.getText(ResourceIds.core_button_more), null, false, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showChooser();
				}
			});
		}
		field.setHint(current == null ? null : current.getHint() != null ? current.getHint() : current.getTitle());
		field.setText(item == null ? null : item.getValue());
	}

	private void addButton(CharSequence text, Drawable icon, boolean marked, View.OnClickListener click) {
		final Button button = StyleProvider.get().createButtonView(context, text);
		if (icon != null) StyleProvider.get().setButtonIcon(button, icon, 4);
		button.setSelected(marked);
		button.setEnabled(!marked);
		button.setOnClickListener(click);
		quickRow.addView(button);
	}

	/** Every section's items in a list menu, under the sections' titles. */
	private void showChooser() {
		final BaseMenuView menu = new BaseMenuView(context);
		for (List<SearchMenuEntry> section : sections) {
			final MenuEntry group = new MenuEntry(section instanceof TitledMenuItemList ? ((TitledMenuItemList) section).getTitle() : null);
			for (final SearchMenuEntry entry : section) {
				if (entry.isSelectable()) {
					group.addItem(new MenuItem(0, entry.getTitle(), entry.getIcon(), new ClickListener() {
						@Override
						public void onClick_UIT(Object source, int id) {
							select(entry.getItem());
						}
					}));
				}
			}
			menu.addEntry(group);
		}
		menu.show(title);
	}

	/** Runs the selected item on the text off the UI thread, then lists what it found. */
	private void search() {
		final SearchItem item = selected;
		final String text = field.getText().toString().trim();
		if (item == null || text.isEmpty()) {
			return;
		}
		item.setValue(text);
		query = text;
		status.setText(ResourceIds.core_toolkit_please_wait);
		final Object[] outcome = new Object[1];
		final ProgressRunner runner = new ProgressRunner(new ActivityContext(context), title, "Search");
		runner.setCompletionTask(new BackgroundTask(this) {
			@Override
			protected void execute() {
				showResults(outcome[0]);
			}
		});
		runner.start(new TaskRunnable() {
			@Override
			public void run(ProgressRunner progress) {
				try {
					outcome[0] = item.parse(progress, text);
				} catch (Exception e) {
					Log.error(SearchDialog.this, e, "search " + item.getId());
					outcome[0] = e;
				}
			}
		});
	}

	private void showResults(Object outcome) {
		results.clear();
		if (outcome instanceof ParseResult) {
			results.add((ParseResult) outcome);
		} else if (outcome instanceof List) {
			for (Object result : (List<?>) outcome) {
				results.add((ParseResult) result);
			}
		}
		status.setText(outcome instanceof Exception ? ResourceIds.search_dialog_geocoder_failed_p
				: results.isEmpty() ? ResourceIds.search_dialog_no_results_p : ResourceIds.search_dialog_main_results);
		setFilterText(query);
	}

	private String label(ParseResult result) {
		if (ref != null && result.getOrigin() instanceof CacheEntry) {
			final double metres = ref.distanceTo(((CacheEntry) result.getOrigin()).getLocation());
			return result + StringUtils.SEPARATOR + AppSettings.formats.distance().formatLength(metres);
		}
		return result.toString();
	}

	private void pick(ParseResult result) {
		dialog.dismiss();
		listener.onResultSelected(this, selected, query, result);
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		listener.onTextChanged(this, selected, query, s.toString());
	}
}
