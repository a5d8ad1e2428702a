package app.landmarks;

/**
 * Turns the result of a refresh into a short message for the user.
 */
class RefreshResultCallback implements LdksRequestListener
{
	final FilterMenuListener parent;
	
	RefreshResultCallback(FilterMenuListener parent)
	{
		this.parent = parent;		
	}

	@Override
	public void onStarted()
	{
	}

	/**
	 * The message is the refresh label, then the separator, then the success or error text.
	 */
	@Override
	public void onFinished(ServerSession session, boolean success)
	{
		if (success)
			Messages.show(parent.owner.host, Resources.getString(ResourceIds.core_button_refresh) + StringUtils.VALUE_SEPARATOR + Resources.getString(ResourceIds.core_toolkit_success));
		else
			Messages.show(parent.owner.host, Resources.getString(ResourceIds.core_button_refresh) + StringUtils.VALUE_SEPARATOR + Resources.getString(ResourceIds.core_toolkit_error_occured_s));
	}	
}
