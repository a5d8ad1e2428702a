/*
 * Last step of the create-from-map flow: shows the saved message on the controller's host, reached
 * through SaveNewSetTask.
 */
package app.landmarks;

class SaveSuccessTask extends BackgroundTask {
	final SaveNewSetTask owner;

	SaveSuccessTask(SaveNewSetTask owner, Object context) {
		super(context);
		this.owner = owner;
	}
	
	@Override
	protected void execute() {
		Messages.show(owner.owner.owner.activity, 
				ResourceIds.core_toolkit_message_item_saved_s);
	}
}
