package app.landmarks;

import java.util.ArrayList;

/**
 * Expression function quadtree(x, y, z) that returns the quadkey of a tile.
 */
public class QuadKeyFunction extends Function
{

	protected static final char DIGITS[] = new char[] {'0', '1', '2', '3'};

	/**
	 Creates a new handler for the function with the given name.
	 */
	public QuadKeyFunction(String name) {
		super(name);
	}

	/**
	 * Creates a Virtual Earth quadtree key.
	 *
	 * @param x the column number of the tile, starting from zero.
	 * @param y the row number of the tile, starting from zero.
	 * @param z the level of detail. This is also the number of digits in the key.
	 * @return the Virtual Earth quadtree key.
	 */
	public static String quadKey(int x, int y, int z, String defaultValue)
	{
		// Digits fill from the last position backward, one bit of x and y per level. Example: x=3,
		// y=5, z=3 gives "213".
		final char[] key = new char[z];
		int index = z - 1;
		while(index >= 0)
		{
			final int i = ((x % 2) | ((y % 2) << 1));
			// A negative remainder, which comes from a negative coordinate, returns defaultValue;
			// z = 0 returns an empty string.
			if(i < 0 || i > 3) return defaultValue;
			key[index--] = DIGITS[i];
			x >>= 1;
			y >>= 1;
		}
		return new String(key);
	}
	
	@Override
	public String evaluate(ArrayList params) throws FunctionException
	{
		// check the parameters
		checkArgs(name, 3, params);

		// the first parameter is a tile x coordinate, in tiles
		// the second parameter is a tile y coordinate, in tiles
		// the third parameter is a tile z coordinate, usually the zoom level
		int x = (int) ((Expression)params.get(0)).longValue();
		int y = (int) ((Expression)params.get(1)).longValue();
		int z = (int) ((Expression)params.get(2)).longValue();
		
		// return the Virtual Earth quadkey
		return quadKey(x, y, z, "");
	}

	@Override
	public boolean isVariadic()
	{
		return true;
	}
}
