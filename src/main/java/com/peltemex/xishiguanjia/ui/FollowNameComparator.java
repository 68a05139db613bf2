package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.model.ContactListItem;

import java.util.Comparator;

public final class FollowNameComparator implements Comparator {

    /**
     * The activity argument is not stored. Ordering depends only on sortKey.
     */
    public FollowNameComparator(MyFollowAndFollowedActivity myfollowandfollowedactivity)
    {
        
    }

    @Override
    public final int compare(Object obj, Object obj1)
    {
        com.peltemex.xishiguanjia.model.ContactListItem contactlistitem = (ContactListItem) obj;
        com.peltemex.xishiguanjia.model.ContactListItem contactlistitem1 = (ContactListItem) obj1;
        // Equal keys compare equal; otherwise "#" sorts before and "@" after any other key.
        // All other pairs use String order.
        if(contactlistitem.sortKey.equals(contactlistitem1.sortKey))
            return 0;
        if(contactlistitem.sortKey.equals("#") || contactlistitem1.sortKey.equals("@"))
            return -1;
        if(contactlistitem1.sortKey.equals("#") || contactlistitem.sortKey.equals("@"))
            return 1;
        else
            return contactlistitem.sortKey.compareTo(contactlistitem1.sortKey);
    }
}
