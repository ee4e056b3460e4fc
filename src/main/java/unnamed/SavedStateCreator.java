/*
 * Rebuilds CoordinatorLayout saved state from a Parcel and creates typed arrays of it, as
 * Parcelable.Creator requires when unparcelling.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.design.widget.CoordinatorLayout;

public final class SavedStateCreator implements Parcelable.Creator
{
	@Override
	public Object createFromParcel(Parcel in)
	{
		return new CoordinatorLayout.SavedState(in);
	}

	@Override
	public Object[] newArray(int size)
	{
		return new CoordinatorLayout.SavedState[size];
	}
}
