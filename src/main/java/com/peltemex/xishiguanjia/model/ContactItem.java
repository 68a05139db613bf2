package com.peltemex.xishiguanjia.model;

import com.peltemex.xishiguanjia.bean.UserEntity;

/**
 * A row of a chat contact list: a contact (type 0) or the header of its letter group (type 1).
 * sortKey holds the group letter in both.
 */
public class ContactItem {
    public int type;
    public UserEntity user;
    public String sortKey;

    public ContactItem(UserEntity user) {
        this.user = user;
    }

    public ContactItem(String sortKey) {
        this.type = 1;
        this.sortKey = sortKey;
    }
}
