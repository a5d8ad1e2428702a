/*
 * Task posted to the host after a folder's prepare step. It carries the holder, position and
 * folder back to the adapter, which updates the row only if the row still matches.
 */
package app.landmarks;

class ItemOpenCallback extends BackgroundTask
    {
    final         ItemOpenTask owner;
    private final ItemViewHolder vh;
    private final int            pos;
    private final StorageFolder  f;

    ItemOpenCallback(ItemOpenTask owner, Object ui, ItemViewHolder vh, int pos, StorageFolder folder)
        {
        super(ui);
        this.owner = owner;
        this.vh = vh;
        this.pos = pos;
        this.f = folder;
        }

    @Override
    public void execute()
        {
        owner.owner.updateItemIfMatches(vh,pos,f);
        }
    }
