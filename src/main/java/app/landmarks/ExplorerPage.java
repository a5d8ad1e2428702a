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
	private ActionBar actionBar = null;
	private BaseItemAdapter adapter = null;
	private Place place = null;
	private ExplorerStateHolder state = null;
	/** The places the page offers to go to (its roots). */
	protected final java.util.ArrayList<PlaceEntry> places = new java.util.ArrayList<>();

	public ExplorerPage(ExplorerScreen screen) {
		this.screen = screen;
		this.host = screen.getHostContext();
		final Context context = host.getContext();
		view = StyleProvider.get().createLinearLayout(context, LinearLayout.VERTICAL);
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

	/** The page as the holder of its list. */
	public ExplorerPage getList() {
		return this;
	}

	/** The position of the first row the list shows. */
	public int getListSelection_UIT() {
		return list.getFirstVisiblePosition();
	}

	public void setListSelection_UIT(int position) {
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

	/** The page's create action, which its action bar's icon starts. */
	public void startBackup() {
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

	/** Shows the place of stateHolder again, unless the page has moved on to another since. */
	void showState(ExplorerStateHolder stateHolder) {
		if (stateHolder == state) {
			show();
		}
	}

	private void show() {
		content.removeAllViews();
		setAdapter(null);
		if (actionBar == null) {
			actionBar = createActionBar();
		} else {
			actionBar.refresh();
		}
		screen.showPage(this);
		EventRegistry.fire(screen.getEventBus().browseEvent, place, state);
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

	public void addContent(ViewBlock block) {
		content.addView(block.getView(), LayoutConstants.PARAMS_FILL);
	}

	/** The list shows the adapter's items, under its header if it has one. */
	public void setAdapter(BaseItemAdapter adapter) {
		this.adapter = adapter;
		list.setAdapter(adapter);
		if (adapter != null && adapter.getHeader() != null) {
			content.addView(new HeaderBase(getContext(), adapter.getHeader()), LayoutConstants.PARAMS_FILL);
		}
	}
}
