/*
 * Opens the AlertDialog activity to confirm deleting the group's chat history, with a cancel
 * option and a cancel-style title. It waits for the answer under request code 3 in the activity's
 * result handling.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.Intent;
import android.view.View;

final class GroupDetailsClearHistoryListener implements View.OnClickListener {

    private GroupDetailsActivity activity;

    GroupDetailsClearHistoryListener(GroupDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity, AlertDialog.class);
        intent.putExtra("cancel", true);
        intent.putExtra("titleIsCancel", true);
        intent.putExtra("msg", "确定删除群的聊天记录吗？");
        activity.startActivityForResult(intent, 3);

    }
}
