package app.landmarks;

import java.util.ArrayList;

/**
 * A list of menu elements kept in ascending weight; elements of equal weight keep the order they
 * were added in.
 */
public class ItemList extends ArrayList {

    public void addSorted(MenuElement element) {
        int i = size();
        while (i > 0 && ((MenuElement) get(i - 1)).getWeight() > element.getWeight()) {
            i--;
        }
        add(i, element);
    }
}
