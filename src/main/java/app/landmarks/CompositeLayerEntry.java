/*
 * Pairs a composite layer with the member layer ids listed under it, so they can be resolved once
 * all sources are known.
 */
package app.landmarks;

import java.util.ArrayList;

public class CompositeLayerEntry {
    
    final ArrayList layerIds = new ArrayList();
    final CompositeLayer layer;

    public CompositeLayerEntry(CompositeLayer layer) {
        this.layer = layer;}}
