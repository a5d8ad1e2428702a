package app.landmarks;

/**
 * prepare sends the request; onResult gets the successful first response, or null.
 */
public interface LdksIndexCallback {
	public ServerSession prepare(ProgressRunner task);
	public void onResult(HostContext context, ServerSession result, LdksResponse data);
}
