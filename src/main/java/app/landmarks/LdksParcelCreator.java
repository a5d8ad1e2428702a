/*
 * Adapts a two-argument ParcelCreator to Android's Parcelable.Creator, passing null as the second
 * argument when reading and forwarding array creation unchanged.
 */
package app.landmarks;

import android.os.Parcel;
import android.os.Parcelable;

class LdksParcelCreator implements Parcelable.Creator {
  final ParcelCreator delegate;

  public LdksParcelCreator(ParcelCreator delegate) {
    this.delegate = delegate;
  }

  @Override
  public Object createFromParcel(Parcel source) {
    return delegate.createFromParcel(source, null);
  }

  @Override
  public Object[] newArray(int size) {
	return delegate.newArray(size);
  }
}
