package app.landmarks;

/**
 * onSuccess receives positive ids. onFailure receives non-positive ids or -100 for no row.
 */
public interface LdksCountListener {
	void onSuccess(Activity2 context, long count);
	void onFailure(Activity2 context, long count);
}
