package app.landmarks;

/** A row of the FolderPicker: the target it stands for. */
public class PickerEntry {

	private ItemReference target;

	public PickerEntry(ItemReference target) {
		this.target = target;
	}

	public ItemReference getTarget() {
		return target;
	}

	public void setTarget(ItemReference target) {
		this.target = target;
	}

	@Override
	public String toString() {
		return String.valueOf(target);
	}
}
