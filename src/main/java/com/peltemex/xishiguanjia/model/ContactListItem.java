package com.peltemex.xishiguanjia.model;

import com.peltemex.xishiguanjia.bean.UserBean;

/**
 * A row of the follow list: a user (type 0) or the header of its letter group (type 1). sortKey
 * holds the group letter in both.
 */
public class ContactListItem {
    public int type;
    public UserBean user;
    public String sortKey;

    public ContactListItem(UserBean user) {
        this.user = user;
    }

    public ContactListItem(String sortKey) {
        this.type = 1;
        this.sortKey = sortKey;
    }
}
