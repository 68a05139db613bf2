/*
 * Orders contact rows by sortKey for the follow list; the constructor ignores the activity passed
 * in.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.model.ContactListItem;

import java.util.Comparator;

public final class FollowNameComparator implements Comparator {

    public FollowNameComparator(MyFollowAndFollowedActivity myFollowAndFollowedActivity)
    {
        
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        // Both arguments must be ContactListItem rows with a non-null sortKey, since the raw
        // Comparator casts them and calls equals on the key.
        com.peltemex.xishiguanjia.model.ContactListItem contactListItem = (ContactListItem) obj;
        com.peltemex.xishiguanjia.model.ContactListItem contactListItem1 = (ContactListItem) obj1;
        // Equal keys compare equal; otherwise "#" sorts before and "@" after any other key.
        // All other pairs use String order.
        if(contactListItem.sortKey.equals(contactListItem1.sortKey))
            return 0;
        // Example: "@" against "#" fails this test and returns 1 below, so "#" still sorts ahead
        // of "@"; "#" against "A" returns -1 here.
        if(contactListItem.sortKey.equals("#") || contactListItem1.sortKey.equals("@"))
            return -1;
        if(contactListItem1.sortKey.equals("#") || contactListItem.sortKey.equals("@"))
            return 1;
        else
            return contactListItem.sortKey.compareTo(contactListItem1.sortKey);
    }
}
