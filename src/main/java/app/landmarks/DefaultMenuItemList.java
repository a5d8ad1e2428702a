/*
 * Declares an item list type that adds nothing to ItemList's behavior.
 */
package app.landmarks;

public class DefaultMenuItemList extends ItemList {
}
