/*
 * Carries the tab strip's current page on top of the view's inherited saved state.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

/**
 * 页面保存状态
 *
 */
final class TabStripSavedState extends View.BaseSavedState {

    int currentPage;
    public static final Parcelable.Creator<TabStripSavedState> CREATOR = new TabStripSavedStateCreator();

    /**
     * Lets TabStripSavedStateCreator reach the private Parcel constructor; the byte is ignored.
     */
    TabStripSavedState(Parcel in,byte paramByte)
    {
        this(in);
    }

    public TabStripSavedState(Parcelable superState) {
        super(superState);
    }

    private TabStripSavedState(Parcel in) {
        super(in);
        // Read after the inherited state, in the same order writeToParcel writes it. Changing only
        // one side would misread the parcel.
        currentPage = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(currentPage);
    }

}
