/*
 * Relays a density choice from the details spinner. The clicked command indexes the size group,
 * and that entry's id, from 4 (very low) to 0 (very high), becomes the owner's visual resolution.
 */
package app.landmarks;

class ElevationSizeClickListener implements ClickListener {
	final ElevationDetailsPresenter presenter;

	private final SizeGroup sizeGroup;
	
	ElevationSizeClickListener(ElevationDetailsPresenter presenter,SizeGroup sizeGroup) {
		this.presenter = presenter;
		this.sizeGroup = sizeGroup;
	}
	
	@Override
	public void onClick_UIT(Object source,int v_command) {
		presenter.owner.setVisualResolution(sizeGroup.get(v_command).getId());
	}
}
