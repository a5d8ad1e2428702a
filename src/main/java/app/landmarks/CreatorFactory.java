/*
 * Wraps a ParcelCreator as a Parcelable.Creator: CreatorStub on HONEYCOMB_MR2 or later,
 * LdksParcelCreator below it.
 */
package app.landmarks;

import android.os.Build;
import android.os.Parcelable;

public class CreatorFactory
{
	public static Parcelable.Creator createCreator(ParcelCreator creator)
	{
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2 ? CreatorStub.create(creator) : new LdksParcelCreator(creator);
	}
	
	
}
