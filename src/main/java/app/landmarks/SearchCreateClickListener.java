/*
 * Handles clicks on the three search entries in the create dialog, choosing the SearchFeature
 * dialog by resource id and showing it on the dialog's context.
 */
package app.landmarks;

class SearchCreateClickListener implements ClickListener
	{
	final SearchLandmarkMenuHandler owner;
	private final CategoryGroup dialog;

	SearchCreateClickListener(SearchLandmarkMenuHandler owner, CategoryGroup dialog)
		{
		this.owner = owner;
		this.dialog = dialog;
		}

	@Override
	public void onClick_UIT(Object target, int resourceId)
		{
		// Ids are matched against SearchLandmarkMenuHandler's codes; any other id does nothing.
		if (resourceId == SearchLandmarkMenuHandler.titleId)
			owner.feature.showSearchDialogWithCurrent(dialog.getContext());
		else if (resourceId == SearchLandmarkMenuHandler.nameId)
			owner.feature.showSearchDialog(dialog.getContext());
		else if (resourceId == SearchLandmarkMenuHandler.projectId)
			owner.feature.showProjectDialog(dialog.getContext());
		}

	}
