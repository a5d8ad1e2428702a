package app.landmarks;

import android.content.DialogInterface;

/** Yes replaces the set of the same key with the new one; No and Cancel keep the list as it is. */
class ReplaceSetListener extends DialogClickListener {

	private final FavoritesController owner;
	private final FavoriteSet setToReplace;
	private final FavoriteSet set;
	private final BackgroundTask callback;
	private final boolean activate;

	ReplaceSetListener(FavoritesController owner, Object context, FavoriteSet setToReplace, FavoriteSet set,
			BackgroundTask callback, boolean activate) {
		super(context);
		this.owner = owner;
		this.setToReplace = setToReplace;
		this.set = set;
		this.callback = callback;
		this.activate = activate;
	}

	@Override
	public void handleClick(DialogInterface dialog, int which) {
		if (which == DialogInterface.BUTTON_POSITIVE) {
			owner.deleteSet(setToReplace);
			owner.addSet(set, callback, activate);
		}
	}
}
