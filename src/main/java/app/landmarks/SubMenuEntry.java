/*
 * Interface joining Android's SubMenu with AppMenu so that one object can be used as both; it adds
 * no members of its own.
 */
package app.landmarks;

import android.view.SubMenu;

public interface SubMenuEntry extends SubMenu, AppMenu
{
}
