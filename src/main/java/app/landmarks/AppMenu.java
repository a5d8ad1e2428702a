package app.landmarks;

/**
 * A menu of the app, as SubMenuEntry joins it to Android's SubMenu.
 */
public interface AppMenu {
}
