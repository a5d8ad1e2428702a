/*
 * Callback that fills a layout holder using the given Android layout inflater.
 */
package app.landmarks;

import android.view.LayoutInflater;

interface LayoutBuilder {

    void build(LayoutInflater inflater, LayoutHolder layout);

}
