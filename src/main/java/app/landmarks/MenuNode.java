/*
 * Tree node that pairs a Placemark with a summary point, an optional list of child nodes, a flag
 * and a level number. A node counts as complete once its summary point is set. Adding a complete
 * child to an incomplete node copies that child's point, so points spread upward from the leaves
 * as the tree is built. getSoleChild finds a flagged node whose only child is a plain, complete
 * leaf.
 */
package app.landmarks;

import java.util.ArrayList;

public class MenuNode {

    private final Placemark source;
    private final GeodesicPoint summary;

    /**
     * Stays null until the first addChild, so hasChildren means at least one child and getChildren
     * may return null.
     */
    private ArrayList children;

    private boolean flagged;
    /**
     * Stays -1 until setLevel is called.
     */
    private int level;

    public MenuNode(Placemark source) {
        this.summary = GeodesicPoint.create();
        this.children = null;
        this.flagged = false;
        this.level = -1;
        this.source = source;
    }

    public MenuNode(Placemark source, GeoPoint point) {
        this.summary = GeodesicPoint.create();
        this.children = null;
        this.flagged = false;
        this.level = -1;
        this.source = source;
        this.summary.set(point);
    }

    public MenuNode flag() {
        this.flagged = true;
        return this;
    }

    public boolean isFlagged() {
        return this.flagged;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getLevel() {
        return this.level;
    }

    public void addChild(MenuNode node) {
        if (this.children == null) {
            this.children = new ArrayList();
        }
        this.children.add(node);
        // Only the first complete child fills an empty summary; later complete children leave it
        // as it is.
        if (!this.isComplete() && node.isComplete()) {
            this.summary.set(node.getSummary());
        }
    }

    public boolean hasChildren() {
        return this.children != null;
    }

    public ArrayList getChildren() {
        return this.children;
    }

    public int getChildCount() {
        return this.children != null ? this.children.size() : 0;
    }

    public Placemark getSource() {
        return this.source;
    }

    public boolean isComplete() {
        return this.summary.isSet();
    }

    public GeodesicPoint getSummary() {
        return this.summary;
    }

    /**
     * Returns null unless this node is flagged and has exactly one child that is complete,
     * childless and not flagged.
     */
    public MenuNode getSoleChild() {
        if (this.isFlagged() && this.children != null && this.children.size() == 1) {
            MenuNode child = (MenuNode) this.children.get(0);
            if (child.isComplete() && !child.hasChildren() && !child.isFlagged()) {
                return child;
            }
        }
        return null;
    }
}
