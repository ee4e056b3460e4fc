/*
 * Carries a condition key and whether it is triggered through a Parcel, which TriggerLoop reads
 * from its start intent to update the jobs holding that key. The Parcel constructor reads the
 * fields in the same order writeToParcel writes them: the key string, then the flag as an int.
 */
package com.syderia.jobscheduling.trigger;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.ConditionDescCreator;

/**
 * The state of one condition, sent to the trigger loop.
 */
public class ConditionDesc implements Parcelable {
    public static final Parcelable.Creator CREATOR = new ConditionDescCreator();
    public final String key;
    public boolean triggered;

    public ConditionDesc(String key) {
        this.key = key;
    }

    public ConditionDesc(Parcel source) {
        this.key = source.readString();
        // Any nonzero int reads as true, matching the 1 or 0 written below.
        this.triggered = source.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(key);
        dest.writeInt(triggered ? 1 : 0);
    }
}
