/*
 * Posted after a set is built from a map. With a set, it opens the name prompt filled from that
 * set's attributes, reuses the set and passes SaveSuccessTask; with none, it shows an information
 * dialog.
 */
package app.landmarks;

import android.content.Context;

class SaveNewSetTask extends BackgroundTask {

	private final FavoriteSet[] set;
	private final Context context;
	final FavoriteFromMapCreator owner;

	SaveNewSetTask(FavoriteFromMapCreator owner, Object context, 
			FavoriteSet[] set,
			Context context1) {
		super(context);
		this.owner = owner;
		this.set = set;
		this.context = context1;
	}

	@Override
	protected void execute() {
		if (this.set[0] != null) {
			final SaveSuccessTask task = new SaveSuccessTask(this, this);
			owner.owner.promptSaveSet(
				this.set[0].getAttributes(),
				this.set[0],
				task);
		} else {
			DialogFactory.showInformation(new ActivityContext(context),
					Resources.getString(ResourceIds.maps_favorites_save_as), "Please check your logs.");
		}
	}
}
