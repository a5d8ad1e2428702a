package app.landmarks;

/**
 * Base of click listeners: anything onClick throws is logged against the owner and never reaches
 * the view or dialog.
 */
public abstract class BaseClickListener implements ClickListener {

	private final Object owner;

	public BaseClickListener(Object owner) {
		this.owner = owner;
	}

	@Override
	public void onClick_UIT(Object source, int which) {
		try {
			onClick(source, which);
		} catch (Throwable t) {
			Log.error(owner, t, "onClick");
		}
	}

	public abstract void onClick(Object source, int which) throws Exception;
}
