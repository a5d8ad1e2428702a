/*
 * Lets the caller wrap each level's finished URL template, given the layer's URL patterns.
 */
package app.landmarks;

import java.util.ArrayList;

public interface TileDecoratorFactory {
    
    UrlTemplate decorate(UrlTemplate g2dTileSource, ArrayList<String> urlPatterns);}
