/*
 * Starts an AsyncTask on the platform's shared thread pool, passing the parameters through
 * unchanged.
 */
package app.landmarks;

import android.os.AsyncTask;

class AsyncTaskExecutor
{
	@SuppressWarnings( "unchecked" )
	static void execute( AsyncTask task, Object... param )
	{
		task.executeOnExecutor( AsyncTask.THREAD_POOL_EXECUTOR, param );
	}
}
