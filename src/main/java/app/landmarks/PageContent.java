package app.landmarks;

import android.view.View;

/**
 * What a page shows in its dialog.
 */
public interface PageContent {
    View getView();
}
