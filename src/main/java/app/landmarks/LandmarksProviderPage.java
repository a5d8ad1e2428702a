/*
 * One-row list page for the landmarks provider. The row shows the statsProvider label and icon.
 * Its check state reads and sets filtering on the shared PageSyncController, and a click opens the
 * filter dialog. A header click shows a toolbar whose filter and refresh actions
 * FilterMenuListener handles through this page's filters, landmarks and host.
 */
package app.landmarks;

import android.graphics.drawable.Drawable;

public class LandmarksProviderPage extends BaseListPage implements TitleProvider, DescriptionProvider
{
	final FeatureSet landmarks;
	final PageSyncController filters;
	private final LandmarksPublicWaypointsCategory statsProvider;

	@Override
	public CharSequence getTitleText()
	{
		return getTitle();
	}
	
	@Override
	public CharSequence getDescription(int index)
	{
		return getItemDescription(index);
	}
	
	public LandmarksProviderPage(HostContext context, PageSyncController filters, FeatureSet ldks, ExplorerPage host, LandmarksPublicWaypointsCategory statsProvider)
	{
		super(context);
		this.landmarks = ldks;
		this.filters = filters;
		this.statsProvider = statsProvider;
	}
	
	public String getTitle()
	{
		return Resources.getString(ResourceIds.landmarks_ldks_provider_title);
	}
	
	/**
	 * There is a single section, and the item methods ignore the row index.
	 */
	@Override
	protected int getSectionCount()
	{
		return 1;
	}

	@Override
	public CharSequence getItemLabel(int index)
	{
		return statsProvider.getLabel();
	}

	public String getItemDescription(int index)
	{
		return null;
	}

	@Override
	public int getItemIconRes(int index)
	{
		return statsProvider.getIconId();
	}

	@Override
	public Drawable getItemIcon(int index)
	{
		return statsProvider.getIcon();
	}

	@Override
	public boolean isSelectable()
	{
		return true;
	}

	@Override
	public boolean onHeaderClick()
	{
		buildToolbar();
		return true;
	}

	/**
	 * The check state comes from the filters controller and is not stored on the page, so other
	 * users of the controller see the same state.
	 */
	@Override
	public boolean isItemChecked(int index)
	{
		return filters.isFiltering();
	}

	@Override
	public void setItemChecked(int index, boolean checked)
	{
		filters.setFiltering(checked);
	}

	@Override
	public CharSequence getItemSubtext(int index)
	{
		return null;
	}

	@Override
	public CharSequence getItemDetail(int index)
	{
		return null;
	}

	@Override
	public Drawable getItemBadge(int index)
	{
		return null;
	}

	@Override
	public void onItemClick(int index, ListCell cell)
	{
		openList();
	}

	@Override
	public boolean isItemEnabled(int index)
	{
		return true;
	}

	@Override
	public boolean onItemAction(int index)
	{
		openList();
		return true;
	}

	/**
	 * A new dialog is created on every call, bound to the landmarks host and the shared filters
	 * controller.
	 */
	final void openList()
	{
		FilterDialogController dialog = new FilterDialogController(host.getContext(), landmarks.getHost(), filters);
		dialog.show();
	}
	
	/**
	 * The menu is rebuilt on every header click. Its action ids must match the ones
	 * FilterMenuListener checks for.
	 */
	private void buildToolbar()
	{
		MenuEvent builder  = new FilterMenuListener(this);
		BaseMenuView menu  = new BaseMenuView(host.getContext());
		
		menu.setGroup(ColorIds.atk_framework_group_default);
		menu.addItem(ResourceIds.core_button_filter, DrawableIds.app_action_list_24);
		menu.addItem(ResourceIds.core_button_refresh, DrawableIds.app_action_cloud_down_24);
		menu.show(builder, Resources.getText(ResourceIds.landmarks_ldks_provider_title));
	}
}
