package app.landmarks;

/**
 * Internal click handler for opacity menu item.
 */
class OpacityClickHandler extends BaseClickListener {
    /** Parent controller */
    final OpacityMenuContributor owner;

    /**
     * Creates an opacity click handler.
     */
    OpacityClickHandler(
            OpacityMenuContributor owner, Object targetSource) {
        super(targetSource);
        this.owner = owner;
    }

    @Override
    public void onClick(Object source, int drawableRef) {
        owner.menu.showLastLayer();
    }
}
