/*
 * Callbacks for creating a loader, receiving its finished data and resetting it.
 */
package app.landmarks;

import android.content.Loader;
import android.os.Bundle;

public interface LoaderCallbacks {

    public Loader onCreateLoader(int id, Bundle args);

    public void onLoadFinished(Loader loader, Object data);

    public void onLoaderReset(Loader loader);

}
