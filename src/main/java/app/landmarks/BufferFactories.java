/*
 * Static factory that hands out a new BasicBufferFactory as the default BufferFactory.
 */
package app.landmarks;

public class BufferFactories {
	public static BufferFactory createDefaultFactory() {
		return new BasicBufferFactory();
	}
}
