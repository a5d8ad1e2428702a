package app.landmarks;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * A page of an explorer screen: the action bar that createActionBar makes, content blocks, and a
 * list. navigate shows a place: the content is cleared and the screen's browseEvent fires with the
 * place and a new ExplorerStateHolder, so that the page's listener fills it (or sets a loader,
 * after which the place shows again with the loaded data). reload shows the place anew.
 */
public abstract class ExplorerPage {

	protected final ExplorerScreen screen;
	protected final HostContext host;
	private final LinearLayout view;
	private final FrameLayout barSlot;
	private final LinearLayout content;
	private final ListView list;
	/** The rows below the list (content holds those above it). */
	private final LinearLayout footer;
	private final PlaceViewFactory viewManager;
	private final TaskQueue taskRunner = new TaskQueue();
	private int pendingSelection = -1;
	private ActionBar actionBar = null;
	private BaseItemAdapter adapter = null;
	private Place place = null;
	private ExplorerStateHolder state = null;
	/** The places the page offers to go to (its roots). */
	protected final java.util.ArrayList<PlaceEntry> places = new java.util.ArrayList<>();
	/** The providers whose rows the page shows at its top places (registerProvider). */
	private final java.util.ArrayList<NodeProvider> providers = new java.util.ArrayList<>();

	public ExplorerPage(ExplorerScreen screen) {
		this.screen = screen;
		this.host = screen.getHostContext();
		final Context context = host.getContext();
		view = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		// Opaque: the map under the screen does not show through the page.
		StyleProvider.get().setThemeBackground(view, android.R.attr.windowBackground);
		barSlot = StyleProvider.get().createFrame(context);
		content = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		list = new ListView(context);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
				adapter.onItemClick(position, (ItemView) row);
			}
		});
		list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View row, int position, long id) {
				return adapter.isSelectable(position) && adapter.showItemMenu(position);
			}
		});
		view.addView(barSlot, LayoutConstants.PARAMS_FILL);
		view.addView(content, LayoutConstants.PARAMS_FILL);
		view.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
		footer = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
		view.addView(footer, LayoutConstants.PARAMS_FILL);
		viewManager = new PlaceViewFactory(this);
	}

	public ExplorerScreen getScreen() {
		return screen;
	}

	public HostContext getHostContext() {
		return host;
	}

	public Context getContext() {
		return host.getContext();
	}

	public View getView() {
		return view;
	}

	/** The place shown, null before the first navigate. */
	public Place getPlace() {
		return place;
	}

	public java.util.ArrayList<PlaceEntry> getPlaces() {
		return places;
	}

	/** Saves the app's state, the page's place with it. */
	public void persist() {
		AppShell.getSession().getState().save();
	}

	/** The page as the holder of its list. */
	public ExplorerPage getList() {
		return this;
	}

	/** The position of the first row the list shows. */
	public int getListSelection_UIT() {
		return list.getFirstVisiblePosition();
	}

	/** Selects the row; while the place is still loading, once its items show. */
	public void setListSelection_UIT(int position) {
		pendingSelection = adapter != null ? -1 : position;
		list.setSelection(position);
	}

	/** Shows the title in the page's action bar. */
	public void setHeader(CharSequence title) {
		if (actionBar != null && actionBar.getView() instanceof ActionBarViewBase) {
			((ActionBarViewBase) actionBar.getView()).setTitle(title);
		}
	}

	/** Shows the line under the title in the page's action bar; none for null. */
	public void setSubtitle(CharSequence subtitle) {
		if (actionBar != null && actionBar.getView() instanceof ActionBarViewBase) {
			((ActionBarViewBase) actionBar.getView()).setSubtitle(subtitle);
		}
	}

	public void onStart() {
	}

	public void onStop() {
	}

	/** The page's action bar, made when the page first shows; none by default. */
	protected ActionBar createActionBar() {
		return null;
	}

	public void openHelp() {
	}

	/**
	 * The page's create action, which its action bar's icon starts: the create menu of the place
	 * shown. EventBus.menuRequested gathers the actions into a CategoryGroup (at the map's centre,
	 * the place's folder as its selection); Paste drops the clipboard's entries onto the place.
	 */
	public void startBackup() {
		if (place == null) {
			return;
		}
		final AccessKey key = place.get(AccessKey.class);
		final ScreenUiController ui = AppShell.getSession().getScreenUi();
		final CategoryGroup group = new CategoryGroup(getContext(), ui != null ? ui.getMapView().getCenter() : null,
				key != null ? new SelectionItemBase(key) : null);
		EventRegistry.fire(screen.getEventBus().menuRequested, group, place);
		final BaseMenuView menu = new BaseMenuView(getContext());
		for (Object category : group.getItems()) {
			for (Object action : ((CategoryItem) category).getActions()) {
				menu.addItem(((ActionProvider) action).createItem(getContext()));
			}
		}
		if (clipboard.getCount() > 0) {
			menu.addItem(ResourceIds.core_button_paste);
		}
		if (menu.getItemCount() > 0) {
			menu.show(new MenuEvent() {
				@Override
				public void onItemSelected_UIT(BaseMenuView view, MenuItem item, int id) {
					if (id == ResourceIds.core_button_paste) {
						drop(place);
					}
				}
			}, place.getTitle());
		}
	}

	public void navigate(Place place) {
		this.place = place;
		this.state = new ExplorerStateHolder(this, place);
		show();
	}

	/** Shows the place anew, its data loaded again; callable from any thread. */
	public void reload() {
		host.post(new Runnable() {
			@Override
			public void run() {
				if (place != null) {
					navigate(place);
				}
			}
		});
	}

	/** Shows the place one up from the page's (its place anew at the top); callable from any thread. */
	public void reloadParent() {
		host.post(new Runnable() {
			@Override
			public void run() {
				if (place != null) {
					navigate(place.getParent() != null ? place.getParent() : place);
				}
			}
		});
	}

	/** Shows the place of stateHolder again, unless the page has moved on to another since. */
	void showState(ExplorerStateHolder stateHolder) {
		if (isShowing(stateHolder)) {
			show();
		}
	}

	boolean isShowing(ExplorerStateHolder stateHolder) {
		return stateHolder == state;
	}

	private void show() {
		content.removeAllViews();
		footer.removeAllViews();
		setAdapter(null);
		if (actionBar == null) {
			actionBar = createActionBar();
		} else {
			actionBar.refresh();
		}
		// the places' providers show their sections (the bookmarks) at a top place
		if (place != null && !place.hasParent()) {
			new MenuEnvironment(this).showSections(places);
		}
		screen.showPage(this);
		EventRegistry.fire(screen.getEventBus().browseEvent, place, state);
		// a top place (not a provider's own) shows the providers' rows above the rest
		if (place != null && !place.hasParent() && !(place instanceof Entry)) {
			for (int i = 0; i < providers.size(); i++) {
				insertContent(i, new ViewBlock(new ExplorerNode(this, providers.get(i)).getView()));
			}
		}
		// the place is shown once it needs no more loading: the status rows come last
		if (!state.isLoading()) {
			EventRegistry.fire(screen.getEventBus().placeRestored, place, state, this, list.getFirstVisiblePosition(), Boolean.FALSE);
		}
	}

	void setActionBarView(View bar) {
		if (bar != null && bar.getParent() == barSlot) {
			return;
		}
		barSlot.removeAllViews();
		if (bar != null) {
			barSlot.addView(bar, LayoutConstants.PARAMS_FILL);
		}
	}

	void setLoadingView(View loading) {
		content.removeAllViews();
		content.addView(loading, LayoutConstants.PARAMS_FILL);
	}

	/** A block goes after what the page shows so far: above the list, or below it once the list has items. */
	public void addContent(ViewBlock block) {
		(adapter != null ? footer : content).addView(block.getView(), LayoutConstants.PARAMS_FILL);
	}

	/** A block above the others, at index of those above the list. */
	public void insertContent(int index, ViewBlock block) {
		content.addView(block.getView(), index, LayoutConstants.PARAMS_FILL);
	}

	/** The rows of the place: the blocks, and the list as one once it has items. */
	public int getContentCount() {
		return content.getChildCount() + footer.getChildCount() + (adapter != null ? 1 : 0);
	}

	/** The list shows the adapter's items, under its header if it has one. */
	public void setAdapter(BaseItemAdapter adapter) {
		this.adapter = adapter;
		list.setAdapter(adapter);
		if (adapter != null && pendingSelection >= 0) {
			list.setSelection(pendingSelection);
			pendingSelection = -1;
		}
		if (adapter != null && adapter.getHeader() != null) {
			content.addView(new HeaderBase(getContext(), adapter.getHeader()), LayoutConstants.PARAMS_FILL);
		}
	}

	/** Shows the provider's rows at the page's top places, in sort order. */
	public void registerProvider(NodeProvider provider) {
		int i = 0;
		while (i < providers.size() && providers.get(i).getSortOrder() <= provider.getSortOrder()) {
			i++;
		}
		providers.add(i, provider);
	}

	/**
	 * Adds a section of items after what the page shows: the adapter's header, then a row per item.
	 * A tap on a row opens its item (onItemClick), a long press shows its menu; several sections
	 * may show at once.
	 */
	public void addSection(final BaseItemAdapter section) {
		final LinearLayout block = StyleProvider.get().createLinearLayout(getContext(), LinearLayout.VERTICAL);
		if (section.getHeader() != null) {
			block.addView(new HeaderBase(getContext(), section.getHeader()), LayoutConstants.PARAMS_FILL);
		}
		for (int i = 0; i < section.getCount(); i++) {
			final int position = i;
			final View row = section.getView(i, null, block);
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					section.onItemClick(position, (ItemView) v);
				}
			});
			row.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View v) {
					return section.showItemMenu(position);
				}
			});
			block.addView(row, LayoutConstants.PARAMS_FILL);
		}
		addContent(new ViewBlock(block));
	}

	private final ActionContext clipboard = new ActionContext();

	/** The entries cut in the page, which a drop (paste) takes. */
	public ActionContext getClipboard() {
		return clipboard;
	}

	/**
	 * Drops the clipboard's entries onto the place: the action that a listener of actionRequested
	 * answers runs with progress (cancelable), then the clipboard empties and the place shows
	 * anew. False when no listener takes the entries there.
	 */
	public boolean drop(Place target) {
		final BaseAction action = (BaseAction) EventRegistry.query(screen.getEventBus().actionRequested, target, clipboard);
		if (action == null) {
			return false;
		}
		final ProgressRunner runner = new ProgressRunner(host, ResourceIds.core_button_paste, "ExplorerDrop").setCancelable().show();
		runner.run(new TaskRunnable() {
			@Override
			public void run(ProgressRunner progress) {
				action.run(clipboard, progress);
			}
		}, new BackgroundTask(this) {
			@Override
			protected void execute() {
				clipboard.clear();
				reload();
			}
		});
		return true;
	}

	/** Shows the item when it is a place (a folder, a waypoint). */
	public void open(Object item) {
		if (item instanceof Place) {
			navigate((Place) item);
		}
	}

	/** The list's adapter, null while the place has no items. */
	public BaseItemAdapter getAdapter() {
		return adapter;
	}

	/** The screen's host: the context, UI queue and events the page's parts use. */
	public HostContext getHost() {
		return host;
	}

	/** A page is its own explorer (the holder of the selection and the clipboard). */
	public boolean hasExplorer() {
		return true;
	}

	public ExplorerPage getExplorer() {
		return this;
	}

	/** The page's clipboard, in which Copy and Cut select a folder. */
	public ActionContext getSelection() {
		return clipboard;
	}

	public boolean supportsClipboard() {
		return true;
	}

	/** The page's bar, made on first use, to which parts add their items. */
	public ActionBar getToolbar() {
		if (actionBar == null) {
			actionBar = createActionBar();
		}
		return actionBar;
	}

	public PlaceViewFactory getViewManager() {
		return viewManager;
	}

	/** Runs the page's background work (counting folders, ...) one task after the other. */
	public TaskQueue getTaskRunner() {
		return taskRunner;
	}

	/** The app's settings, which the page's details read. */
	public Settings2 getSettings() {
		return screen.session.getSettings();
	}

	/** Shows a folder's details in a dialog. */
	public void openDetails(FolderDetails details) {
		DialogFactory.showInformation(host, details.getTitle(), details.getText());
	}

	/** A queue of background work on one thread, which ends when the queue is idle. */
	public static class TaskQueue {

		private final java.util.concurrent.ThreadPoolExecutor executor = new java.util.concurrent.ThreadPoolExecutor(
				1, 1, 5, java.util.concurrent.TimeUnit.SECONDS, new java.util.concurrent.LinkedBlockingQueue<Runnable>());

		TaskQueue() {
			executor.allowCoreThreadTimeOut(true);
		}

		public void post(final ActionCallback task) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					try {
						task.onAction();
					} catch (Throwable t) {
						Log.error(task, t, "onAction");
					}
				}
			});
		}
	}
}
