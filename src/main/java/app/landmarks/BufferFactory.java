package app.landmarks;

/**
 * Makes the byte buffers that data is read into.
 */
public interface BufferFactory {

	byte[] create(int size);
}
