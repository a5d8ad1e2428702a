package app.landmarks;

/**
 * Joins a FavoriteParticipant found at start to the favorite map sets' controller.
 */
class FavoriteParticipantLink {

	final AppContext context;
	final FavoritesController owner;
	final FavoriteParticipant participant;

	FavoriteParticipantLink(AppContext context, FavoritesController owner, FavoriteParticipant participant) {
		this.context = context;
		this.owner = owner;
		this.participant = participant;
	}
}
