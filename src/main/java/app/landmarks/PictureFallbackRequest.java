package app.landmarks;

import android.content.Intent;

/**
 * The picture when no camera app takes one: an image the user picks (ACTION_GET_CONTENT image/*),
 * copied into the new file.
 */
public class PictureFallbackRequest extends PictureRequest {

	public PictureFallbackRequest(HostContext host, PictureListener listener) {
		super(host, listener);
	}

	@Override
	protected Intent createIntent() {
		return new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
	}

	@Override
	protected boolean receive(Intent result) throws Exception {
		if (result == null || result.getData() == null) {
			return false;
		}
		copy(result.getData());
		return true;
	}
}
