/*
 * Caches one grid cell's avatar, remove badge and name views; the adapter argument is not stored.
 */
package com.peltemex.xishiguanjia.chat;

import android.widget.ImageView;
import android.widget.TextView;

final class MemberViewHolder {
    ImageView avatarView;
    ImageView removeView;
    TextView nameView;
 
    MemberViewHolder(GroupMembersAdapter groupMembersAdapter)
    {
    }
}
