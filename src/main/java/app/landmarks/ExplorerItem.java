/*
 * Base for explorer places whose data is an AccessKey folder. The caption defaults to the provider
 * title, every item is clickable, and subclasses supply the description and navigation.
 */
package app.landmarks;

public abstract class ExplorerItem extends DataPlace implements MyLandmarksNode {

	protected final LandmarksSession session;

	@Override
	public CharSequence getCaption()
	{
		return getTitleText();
	}

	public ExplorerItem(LandmarksSession session, AccessKey folder) {
		super(folder);
		this.session = session;
	}

	public abstract String getDescription();

	public String getTitleText()
	{
		return Resources.getString(ResourceIds.landmarks_ldks_provider_title);
	}

	@Override
	public boolean isClickable() {
		return true;
	}

	public AccessKey getFolder() {
		// The constructor stores the folder it was given as the data, so this cast holds for items
		// built through it.
		return (AccessKey)this.data;
	}
}
