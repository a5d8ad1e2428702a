package app.landmarks;

/**
 * Listens for details panel events to populate map layer details.
 * <p>
 * Handles the details panel request and populates information
 * about the selected map layer, including name, description,
 * metadata and type.
 *
 */
public class MapDetailsListener implements EventListener {
    /** Event hub reference */
    private final EventHub eventBus;

    /**
     * Constructs a details listener with the EventHub.
     */
    public MapDetailsListener(EventHub eventBus) {
        this.eventBus = eventBus;

        // Register to listen for details key events
        this.eventBus.detailsKey.addListener(this, 100);
    }

    /**
     * Handles events and populates details for layer info objects.
     */
    @Override
    public boolean handleEvent(EventKey key, EventData data) {
        boolean handled = false;

        if (key == eventBus.detailsKey) {
            DetailsBuilder builder = (DetailsBuilder) data.get(0);
            Object item = builder.getItem();

            // Handle LayerInfo items
            if (item instanceof LayerInfo) {
                DetailsSection section = new DetailsSection(builder);
                LayerInfo layer = builder.get(LayerInfo.class);

                fillDetails(builder, section, layer);
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Fills the details panel with layer information.
     *
     * @param builder details builder
     * @param section details section for rows
     * @param layer layer information
     */
    private void fillDetails(DetailsBuilder builder,
                             DetailsSection section,
                             LayerInfo layer) {
        // Add layer name
        section.addRow(ResourceIds.maps_submenu_title,
                layer.getName());

        // Add description
        section.addTitle(layer.getDescription());

        // Add metadata group
        DetailsGroup metadata = builder.addGroup(
                ResourceIds.core_details_category_metadata).create();
        metadata.addField(ResourceIds.atk_metadata_name,
                layer.getName());
        metadata.addLink(ResourceIds.atk_metadata_copyright,
                layer.getCopyright());

        // Add type row
        section.addRow(layer.getType(), 1);

        // Add cache information for map configs
        if (layer instanceof MapConfig) {
            section.addRow(OnlineMapCacher.listCacheFiles(
                    (MapConfig) layer));
        }

        // Add technical details in debug mode
        if (Log.DEBUG) {
            DetailsGroup technical = builder.addGroup(
                    "*Technical infos*").createLazy();
            technical.addField("Outline", Boolean.toString(layer.isOutline()));
            technical.addField("Layer", Boolean.toString(layer.isLayer()));
        }
    }
}
