/*
 * Receives the outcome of a counted request: the record id on success, otherwise the failure
 * value.
 */
package app.landmarks;

public interface LdksCountListener {
	void onSuccess(HostContext context, long count);
	void onFailure(HostContext context, long count);
}
