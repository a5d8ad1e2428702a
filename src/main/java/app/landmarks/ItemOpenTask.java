/*
 * First half of the asynchronous row update: onAction calls prepare on the folder on the
 * explorer's task runner, then posts an ItemOpenCallback to the explorer's host for the second
 * half.
 */
package app.landmarks;

class ItemOpenTask implements ActionCallback
    {
    final         FolderListAdapter owner;
    private final ItemViewHolder    vh;
    private final StorageFolder     f;
    private final int               pos;

    ItemOpenTask(FolderListAdapter owner, StorageFolder folder, ItemViewHolder vh, int pos)
        {
        this.owner = owner;
        this.f = folder;
        this.vh = vh;
        this.pos = pos;
        }

    @Override
    public void onAction()
        {
        f.prepare();
        owner.explorer.getHost().post(new ItemOpenCallback(this,this,vh,pos,f));
        }
    }
