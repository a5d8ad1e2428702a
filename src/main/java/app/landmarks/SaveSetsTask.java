/*
 * Runs after the background write and pushes the controller's whole set list to the panel.
 */
package app.landmarks;

class SaveSetsTask extends BackgroundTask {
	
	final FavoritesController owner;
	
	SaveSetsTask(FavoritesController owner, Object context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	public void execute() {		
		owner.updateSets(owner.sets);
	}
}
