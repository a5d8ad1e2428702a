package app.landmarks;

/**
 * Registers the "dem" storage folder as a backup entry in the elevation section of the maps menu.
 * The section order is 90.
 */
public class ElevationLayerFactory extends BackupContributor {


    public ElevationLayerFactory() {
    }

    @Override
    public void contribute(ItemTree tree) {
        ItemGroup group = MapsSubmenu.menuEntry();
        ItemSection section = ItemSection.create(Resources.getString(ResourceIds.maps_elevation_title)).setOrder(90);
        section.add(BackupEntry.create("dem", new StorageFolder(AppServices.storage.getFolder(false)+"dem/"), 0.5, 1));
        group.add(section);
        tree.add(group);
    }
    
    /**
     * Workspace variant: backs up that workspace's DEM folder under the given profile, with the
     * same section and order; the app folder's own DEM folder is contribute's.
     */
    @Override
    public void contributeWorkspace(ItemTree tree, Workspace layer, String profile) {
        if (ElevationManager.getDemPath(layer).equals(AppServices.storage.getFolder(false) + "dem/")) {
            return;
        }
        ItemGroup group = MapsSubmenu.menuEntry();
        ItemSection section = ItemSection.create(Resources.getString(ResourceIds.maps_elevation_title)).setOrder(90);
        section.add(BackupEntry.create("dem", profile, new StorageFolder(ElevationManager.getDemPath(layer)), 0.5, 1));
        group.add(section);
        tree.add(group);
    }
}
