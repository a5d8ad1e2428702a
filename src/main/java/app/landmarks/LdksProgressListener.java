package app.landmarks;

public interface LdksProgressListener {
	public void onStart(Activity2 context);
	public void onProgress(Activity2 context, long rowId);
}
