/*
 * Parcelable model of one phone entry, holding a phone number, a name and an id. Only phone and
 * name go into the Parcel, phone first. ContactItemCreator reads them in that order, so the id is
 * lost when an item crosses a Parcel.
 */
package com.peltemex.xishiguanjia.contact;

import android.os.Parcel;
import android.os.Parcelable;

public final class ContactItem implements Parcelable {

    /**
     * Static creator that Parcel uses, including inside ContactGroup's readList, to rebuild items.
     */
    public static final Creator<ContactItem> CREATOR = new ContactItemCreator();

    private String phone;

    private String name;

    /** The phone entry's row id in the address book. */
    private String id;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhone(String phone) {
        this.phone = phone;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(phone);
        out.writeString(name);
    }
}
