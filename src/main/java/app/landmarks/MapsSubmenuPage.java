/*
 * Page factory that makes a new MapsSubmenu for the stored app context on each create call.
 */
package app.landmarks;

/**
 * Page factory for maps submenu.
 */
class MapsSubmenuPage extends FeatureFactoryBase {
    private final AppContext app;

    MapsSubmenuPage(AppContext host, int id, int titleResId,
                    AppContext app) {
        super(host, id, titleResId);
        this.app = app;
    }

    @Override
    public AttachableFeature create(boolean firstLoad) {
        // The firstLoad flag is ignored, so each call yields a fresh submenu.
        return new MapsSubmenu(app);
    }
}
