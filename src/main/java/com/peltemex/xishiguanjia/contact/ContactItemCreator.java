/*
 * Recreates a ContactItem by reading phone and then name, matching the order of
 * ContactItem.writeToParcel; the id is not in the Parcel and stays unset.
 */
package com.peltemex.xishiguanjia.contact;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactItemCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        ContactItem contact = new ContactItem();
        contact.setPhone(in.readString());
        contact.setName(in.readString());
        return contact;
    }

    @Override
    public final Object[] newArray(int size) {
        // Supplies correctly typed arrays for Parcel's array reads.
        return new ContactItem[size];
    }
}
