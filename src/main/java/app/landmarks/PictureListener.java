package app.landmarks;

/** Receives a picture that a PictureProvider took: the path of its file. */
public interface PictureListener {

	void onPicture(PictureProvider provider, String path);
}
