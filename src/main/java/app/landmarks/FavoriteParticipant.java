package app.landmarks;

/**
 * A module that takes part in the favorite map sets, looked up among the app's services when the
 * sets load (FavoritesController.onStart); no module of this build is one.
 */
public interface FavoriteParticipant {
}
