/*
 * Parcelable creator that rebuilds ConditionDesc objects from a parcel and allocates typed arrays
 * of them, as Android's parceling framework requires.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.syderia.jobscheduling.trigger.ConditionDesc;

public final class ConditionDescCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel source)
    {
        return new ConditionDesc(source);
    }

    @Override
    public final Object[] newArray(int size)
    {
        return new ConditionDesc[size];
    }
}
