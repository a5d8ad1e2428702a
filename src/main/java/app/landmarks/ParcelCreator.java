/*
 * Factory that rebuilds an object from a Parcel using a given class loader, and creates arrays of
 * a given size.
 */
package app.landmarks;

import android.os.Parcel;

public interface ParcelCreator
{
	Object createFromParcel(Parcel in, ClassLoader loader);
	Object[] newArray(int size);
}
