/*
 * Caches the views of one contact or section-header row; getView fills only the fields used by
 * that row's layout.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;
import android.widget.TextView;

final class ContactListHolder {
    ImageView avatar;
    TextView nicknameText;
    TextView professionText;
    TextView sectionText;

    ContactListHolder(final ContactListAdapter adapter) {
    }
}
