/*
 * Rebuilds a ContactGroup by reading title, name, remark and then the item list, which is the
 * exact order writeToParcel writes them; changing the order on either side breaks the other.
 */
package com.peltemex.xishiguanjia.contact;

import android.os.Parcel;
import android.os.Parcelable;

final class ContactGroupCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {

        ContactGroup group = new ContactGroup();

        group.setTitle(in.readString());
        group.setName(in.readString());
        group.setRemark(in.readString());
        // The ContactItem class loader lets the Parcel find ContactItem.CREATOR for each list
        // element.
        in.readList(group.getItems(), ContactItem.class.getClassLoader());

        return group;
    }

    @Override
    public final Object[] newArray(int size) {
        return new ContactGroup[size];
    }
}
