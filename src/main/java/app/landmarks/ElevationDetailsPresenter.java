package app.landmarks;

import android.view.View;
import android.widget.Spinner;

/**
 * Fills the details view for DEM and elevation source items and leaves other items to other
 * listeners.
 */
public class ElevationDetailsPresenter implements Lifecycle, ConfigListener {
	final ElevationManager owner;
	
	private final DetailsEvents details;

	public ElevationDetailsPresenter(ElevationManager owner,DetailsEvents details) {
		this.owner = owner;
		this.details = details;
	}
	
	public void register() {
		details.event.addListener(this);
	}
	
	@Override
	public void unregister() {
		this.details.event.removeListener(this);
	}

	@Override
	public boolean handleEvent(EventKey trigger,EventData result) { 
		boolean ret = false;
		if (trigger == details.event) {
			MapItemHolder holder = (MapItemHolder)result.getData();
			// DemMapItem is checked first because it extends ElevationSourceItem. In the other
			// order it would be shown without the density picker.
			if (holder.getItem() instanceof DemMapItem) {
                DetailsBuilder treeBuilder = new DetailsBuilder(holder);
                fillDemDetails(holder, treeBuilder, (DemMapItem)holder.get(DemMapItem.class));
                
                ret = true;
			}
			else if (holder.getItem() instanceof ElevationSourceItem) {
                DetailsBuilder treeBuilder = new DetailsBuilder(holder);
                fillSourceDetails(holder, treeBuilder, (ElevationSourceItem)holder.get(ElevationSourceItem.class));
                ret = true;
			}
		}
		return ret;
	}
								
	private void fillDemDetails(MapItemHolder holder, DetailsBuilder treeBuilder,DemMapItem item) {
            treeBuilder.add(ResourceIds.maps_elevation_title, item.getLabel());
            treeBuilder.add( item.getDescription());
    
            DetailsCategory dataSection = holder.category(ResourceIds.core_details_category_metadata).create();

            dataSection.add(ResourceIds.atk_metadata_name,item.getLabel());
            if (item.getSourceCredit() != null) {
                dataSection.add(ResourceIds.atk_metadata_source, item.getSourceCredit());
            }
		
			// The density picker needs a view, so it appears only when the holder is a
			// DetailsItem.
			if (holder instanceof DetailsItem) {
				DetailsItem details = (DetailsItem)holder;
				int size = owner.getVisualResolution();
				SizeGroup sizeWrapper = new SizeGroup(new ArrayAdapterHost(details.getView()));
				// Ids are the resolution values, listed from coarsest (4) to finest (0). The entry
				// equal to the current value is checked.
				sizeWrapper.add(new MenuItem(4,ResourceText.getText(ResourceIds.core_utils_size_very_low)).setChecked(size == 4));
				sizeWrapper.add(new MenuItem(3,ResourceText.getText(ResourceIds.core_utils_size_low)).setChecked(size == 3));
				sizeWrapper.add(new MenuItem(2,ResourceText.getText(ResourceIds.core_utils_size_medium)).setChecked(size == 2));
				sizeWrapper.add(new MenuItem(1,ResourceText.getText(ResourceIds.core_utils_size_high)).setChecked(size == 1));
				sizeWrapper.add(new MenuItem(0,ResourceText.getText(ResourceIds.core_utils_size_very_high)).setChecked(size == 0));
				sizeWrapper.add( new ElevationSizeClickListener(this, sizeWrapper));
				Spinner sizeSpinner = ViewFactory.getInstance().createSpinner(details.getView());
				sizeWrapper.add(sizeSpinner);
				details.setLabel(ResourceIds.atk_metadata_density).createRow().add(ViewFactory.getInstance().create((View)sizeSpinner),LayoutConstants.FILL_WIDTH);
			}
            
            // A null path adds no storage row.
            String path = item.getUsagePath();
            if (path != null) {
                treeBuilder.add(new StorageFolder(path), 1);
            }
	}
	
	private void fillSourceDetails(MapItemHolder holder, DetailsBuilder treeBuilder, ElevationSourceItem item) {
            treeBuilder.add(ResourceIds.maps_elevation_title, item.getLabel());
            treeBuilder.add( item.getDescription());
    
            DetailsCategory dataSection = holder.category(ResourceIds.core_details_category_metadata).create();

            dataSection.add(ResourceIds.atk_metadata_name,item.getLabel());
            if (item.getSourceCredit() != null) {
                dataSection.add(ResourceIds.atk_metadata_source, item.getSourceCredit());
            }
	}
}
