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
        // A left key of "#" or a right key of "@" reports less-than, whatever the other key is.
        // All other pairs use String order.
        if(contactlistitem.sortKey.equals("#") || contactlistitem1.sortKey.equals("@"))
            return -1;
        else
            return contactlistitem.sortKey.compareTo(contactlistitem1.sortKey);
    }
}
