/*
 * Deletes a friend in the background. A progress dialog shows first, then the server is asked by
 * POST with the friend id. On success, the contact is removed from the local database, the
 * application's user map and Easemob's conversations. The Boolean result goes to onPostExecute,
 * which dismisses the dialog and either refreshes the fragment's list or shows a failure toast.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.ProgressDialog;

import com.easemob.chat.EMChatManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class DeleteFriendTask extends BaseAsyncTask {

    private UserEntity user;
    private ContactlistFragment fragment;
    private ProgressDialog dialog;

    @Override
    protected final Object doInBackground(Object[] params) {
        return deleteFriend();
    }

    @Override
    protected final void onPostExecute(Object object) {
        // deleteFriend returns a non-null Boolean on every path, so the unboxing in the if cannot
        // hit null.
        Boolean isSuccess = (Boolean) object;
        super.onPostExecute(isSuccess);

        if (isSuccess) {
            dialog.dismiss();
            //删除好友成功，刷新列表
            fragment.refreshList();
        } else {
            dialog.dismiss();
            FileCache.showShortToast(fragment.getActivity(), R.string.delete_failed);
        }

    }

    public DeleteFriendTask(ContactlistFragment fragment, UserEntity user) {
        this.fragment = fragment;
        this.user = user;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog is created on the UI thread before doInBackground runs, and both branches of
        // onPostExecute dismiss it.
        dialog = new ProgressDialog(fragment.getActivity());
        dialog.setMessage("正在删除...");
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    private Boolean deleteFriend() {
        try {
            Map<String, String> params = new HashMap<>();
            // The server request uses friendid, while the local removals below use the user's
            // name.
            params.put("friendid", user.getFriendid());
            BaseBean<Object> baseBean = HttpUtils.getInstance().getDataByPost("https://app.server.example/xzbFriend/deleteFriend", params, Object.class);
            // A null response or success false falls through to the final return false with no
            // local changes.
            if (baseBean != null && baseBean.success) {
                // Local cleanup runs in this order: database row, application user map,
                // conversation map, then the Easemob conversation.
                CommonUtils.openDatabase(fragment.getActivity()).getUserEntityDao().deleteContact(user.getName());
                BaseApplication.getInstance().getUsers().remove(user.getName());
                EMChatManager.getInstance().getAllConversations().remove(user.getName());
                // delete conversation
                EMChatManager.getInstance().deleteConversation(user.getName());
                return true;
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }
}
