package app.landmarks;

/** A landmark that the explorer lists and the map shows, as the features' actions get it (CoreEvents.landmarkActions). */
public interface MapObject {
}
