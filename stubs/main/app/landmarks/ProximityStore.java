package app.landmarks;

import android.content.Context;

/**
 * Stand-in for the app store's purchase check of the proximity alerts and follow-path features.
 * The store itself (a billing service) is not part of this build: the stand-in answers that the
 * features are not bought, so they stay locked and every access is refused. Nothing in the app
 * sets paid; only a test may, in its own code.
 */
public class ProximityStore {

	/** Whether the features are bought: false here; tests alone set it. */
	boolean paid = false;

	public boolean isUnlocked() {
		return paid;
	}

	/** Returns when the features are unlocked, else refuses. */
	public void requireAccess(HostContext host) throws ServiceException {
		requireContextAccess(host.getContext());
	}

	/** Returns when the features are unlocked, else refuses. */
	public void requireContextAccess(Context context) throws ServiceException {
		if (!isUnlocked()) {
			Log.info(this, "requireAccess", "refused: the feature is not bought");
			throw new ServiceException("The feature is not bought.");
		}
	}
}
