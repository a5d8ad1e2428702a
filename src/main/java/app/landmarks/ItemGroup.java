package app.landmarks;

import java.util.ArrayList;

/**
 * A titled group of sections in a backup tree, placed by its order (lower first). Sections of one
 * title are one section: adding another joins its entries to the first.
 */
public class ItemGroup {

    private final CharSequence title;
    private int order = 50;
    private final ArrayList<ItemSection> sections = new ArrayList<>();

    public ItemGroup(CharSequence title) {
        this.title = title;
    }

    public static ItemGroup create(CharSequence title) {
        return new ItemGroup(title);
    }

    public ItemGroup setOrder(int order) {
        this.order = order;
        return this;
    }

    public int getOrder() {
        return order;
    }

    public CharSequence getTitle() {
        return title;
    }

    public ItemGroup add(ItemSection section) {
        for (ItemSection s : sections) {
            if (StringUtils.areEqual(StringUtils.toStringSafe(s.getTitle()), StringUtils.toStringSafe(section.getTitle()))) {
                s.getEntries().addAll(section.getEntries());
                return this;
            }
        }
        int i = sections.size();
        while (i > 0 && sections.get(i - 1).getOrder() > section.getOrder()) {
            i--;
        }
        sections.add(i, section);
        return this;
    }

    public ArrayList<ItemSection> getSections() {
        return sections;
    }
}
