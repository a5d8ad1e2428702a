package app.landmarks;

/**
 * Allocates a new array for each buffer.
 */
class BasicBufferFactory implements BufferFactory {

	@Override
	public byte[] create(int size) {
		return new byte[size];
	}
}
