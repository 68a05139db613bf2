package com.peltemex.xishiguanjia.comparator;

import com.peltemex.xishiguanjia.model.ContactItem;

import java.util.Comparator;

/**
 * Orders contact rows by their group letter (sortKey), so that each letter's contacts come
 * together before the list gets its header rows.
 */
public class ContactComparator implements Comparator<ContactItem> {
    @Override
    public int compare(ContactItem first, ContactItem second) {
        return first.sortKey.compareTo(second.sortKey);
    }
}
