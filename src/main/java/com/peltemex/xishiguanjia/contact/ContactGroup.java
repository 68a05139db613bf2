/*
 * Parcelable model of one address-book contact: a title, display name, remark and a list of
 * ContactItem phone entries, plus an id and a status. Only title, name, remark and items are
 * written to a Parcel, in that order. ContactGroupCreator reads them back in the same order, so id
 * and status come back null after a round trip.
 */
package com.peltemex.xishiguanjia.contact;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public final class ContactGroup implements Parcelable {

    /**
     * Parcel looks up this static field to rebuild instances.
     */
    public static final Creator<ContactGroup> CREATOR = new ContactGroupCreator();

    private String title;

    private String name;

    private String remark;

    private List<ContactItem> items;

    /** The contact's row id in the address book. */
    private String id;

    /** "add" for a contact read from the address book. */
    private String status;

    public final void setId(String id) {
        this.id = id;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setRemark(String remark) {
        this.remark = remark;
    }

    public final List<ContactItem> getItems() {
        // Created on first access, so callers and writeToParcel never see null, and the creator
        // can read straight into it.
        if (items == null) {
            items = new ArrayList<ContactItem>();
        }
        return items;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        out.writeString(title);
        out.writeString(name);
        out.writeString(remark);
        // Each ContactItem in the list is flattened through its own writeToParcel.
        out.writeList(getItems());
    }
}
