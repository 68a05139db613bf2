/*
 * Rebuilds TabStripSavedState from a parcel through its byte-tagged constructor, and creates typed
 * arrays for the parcel framework.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.os.Parcel;
import android.os.Parcelable;

final class TabStripSavedStateCreator implements
        Parcelable.Creator<TabStripSavedState> {
    @Override
    public TabStripSavedState createFromParcel(Parcel source) {
        return new TabStripSavedState(source,(byte)0);
    }

    @Override
    public TabStripSavedState[] newArray(int size) {
        return new TabStripSavedState[size];
    }
}
