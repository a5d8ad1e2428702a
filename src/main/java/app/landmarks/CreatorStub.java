package app.landmarks;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The Parcelable creator of the newer SDKs: it hands the class loader on to the ParcelCreator
 * (LdksParcelCreator, for the older ones, passes null).
 */
class CreatorStub implements Parcelable.ClassLoaderCreator {
	private final ParcelCreator delegate;

	private CreatorStub(ParcelCreator delegate) {
		this.delegate = delegate;
	}

	static Parcelable.Creator create(ParcelCreator delegate) {
		return new CreatorStub(delegate);
	}

	@Override
	public Object createFromParcel(Parcel source, ClassLoader loader) {
		return delegate.createFromParcel(source, loader);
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
