/*
 * Callback that receives the handler and the result intent of a successful pick.
 */
package app.landmarks;

import android.content.Intent;

public interface OpenDocumentListener
    {
    public void onDocumentPicked(OpenDocumentHandler handler, Intent intent);
    }
