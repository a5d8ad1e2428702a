/*
 * Fills the details screen for elevation items. It listens on the hub's details key. When the
 * builder's item is a DemMapItem or another ElevationSourceItem, it adds a header, a metadata
 * group and, for DEM items only, a density picker and the store path with its size. register and
 * unregister add and remove the listener. A choice in the picker reaches the owning
 * ElevationManager through ElevationSizeClickListener.
 */
package app.landmarks;

import android.widget.Spinner;

public class ElevationDetailsPresenter implements Lifecycle, EventListener {
	final ElevationManager owner;
	
	private final EventHub details;

	public ElevationDetailsPresenter(ElevationManager owner,EventHub details) {
		this.owner = owner;
		this.details = details;
	}
	
	public void register() {
		details.detailsKey.addListener(this);
	}
	
	@Override
	public void unregister() {
		this.details.detailsKey.removeListener(this);
	}

	@Override
	public boolean handleEvent(EventKey trigger,EventData result) { 
		boolean ret = false;
		// Returns true only when it filled the details. Any other key or item type returns false.
		if (trigger == details.detailsKey) {
			DetailsBuilder holder = (DetailsBuilder)result.get(0);
			// DemMapItem is tested first because it is itself an ElevationSourceItem. With the two
			// tests swapped, DEM items would take the source branch and lose the picker and the
			// path.
			if (holder.getItem() instanceof DemMapItem) {
                DetailsSection treeBuilder = new DetailsSection(holder);
                fillDemDetails(holder, treeBuilder, holder.get(DemMapItem.class));
                
                ret = true;
			}
			else if (holder.getItem() instanceof ElevationSourceItem) {
                DetailsSection treeBuilder = new DetailsSection(holder);
                fillSourceDetails(holder, treeBuilder, holder.get(ElevationSourceItem.class));
                ret = true;
			}
		}
		return ret;
	}
								
	private void fillDemDetails(DetailsBuilder holder, DetailsSection treeBuilder,DemMapItem item) {
            treeBuilder.addRow(ResourceIds.maps_elevation_title, item.getLabel());
            treeBuilder.addTitle( item.getDescription());
    
            DetailsGroup dataSection = holder.addGroup(ResourceIds.core_details_category_metadata).create();

            dataSection.addField(ResourceIds.atk_metadata_name,item.getLabel());
            // The source credit is optional; a null credit leaves the source field out.
            if (item.getSourceCredit() != null) {
                dataSection.addField(ResourceIds.atk_metadata_source, item.getSourceCredit());
            }
		
			// The density picker goes under the details' rows.
			{
				DetailsBuilder details = holder;
				int size = owner.getVisualResolution();
				SizeGroup sizeWrapper = new SizeGroup(details.getContainer().getContext());
				// Menu ids run from 4 (very low) to 0 (very high). The entry whose id equals the
				// owner's current resolution is checked, so the default of 2 shows medium.
				sizeWrapper.add(new MenuItem(4,Resources.getString(ResourceIds.core_utils_size_very_low)).setChecked(size == 4));
				sizeWrapper.add(new MenuItem(3,Resources.getString(ResourceIds.core_utils_size_low)).setChecked(size == 3));
				sizeWrapper.add(new MenuItem(2,Resources.getString(ResourceIds.core_utils_size_medium)).setChecked(size == 2));
				sizeWrapper.add(new MenuItem(1,Resources.getString(ResourceIds.core_utils_size_high)).setChecked(size == 1));
				sizeWrapper.add(new MenuItem(0,Resources.getString(ResourceIds.core_utils_size_very_high)).setChecked(size == 0));
				// This listener turns a picked entry back into its id and passes the id to the
				// owner's setVisualResolution.
				sizeWrapper.add( new ElevationSizeClickListener(this, sizeWrapper));
				Spinner sizeSpinner = new Spinner(details.getContainer().getContext());
				sizeWrapper.add(sizeSpinner);
				// The spinner is padded and added fill-width to a density row that has no value
				// text.
				details.addRow(ResourceIds.atk_metadata_density, null).getContainer().addView(StyleProvider.get().setPadding(sizeSpinner, 16, 0, 16, 4),LayoutConstants.PARAMS_FILL);
			}
            
            String path = item.getUsagePath();
            // A null usage path skips this line; otherwise the path and the size text are joined
            // by the separator.
            if (path != null) {
                treeBuilder.addTitle(path + StringUtils.SEPARATOR + item.getSizeText());
            }
	}
	
	/**
	 * Builds the same header and metadata as fillDemDetails, without the density picker or the
	 * path line.
	 */
	private void fillSourceDetails(DetailsBuilder holder, DetailsSection treeBuilder, ElevationSourceItem item) {
            treeBuilder.addRow(ResourceIds.maps_elevation_title, item.getLabel());
            treeBuilder.addTitle( item.getDescription());
    
            DetailsGroup dataSection = holder.addGroup(ResourceIds.core_details_category_metadata).create();

            dataSection.addField(ResourceIds.atk_metadata_name,item.getLabel());
            if (item.getSourceCredit() != null) {
                dataSection.addField(ResourceIds.atk_metadata_source, item.getSourceCredit());
            }
	}
}
