package app.landmarks;

/**
 * Page factory for maps submenu.
 */
class MapsSubmenuPage extends PageFactory {
    private final AppContext app;

    MapsSubmenuPage(Host host, int id, int titleResId,
                    AppContext app) {
        super(host, id, titleResId);
        this.app = app;
    }

    @Override
    public Page create(boolean firstLoad) {
        return new MapsSubmenu(app);
    }
}
