/*
 * Handles a tap in the share sheet opened by LoadUserInfoTask. By item id it calls one of three
 * ShareManager methods, each with the activity and the current user id.
 */
package com.peltemex.xishiguanjia.chat;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.utils.ShareManager;

final class UserInfoMenuClickListener implements DialogInterface.OnClickListener {

    private LoadUserInfoTask task;


    UserInfoMenuClickListener(LoadUserInfoTask task) {
        this.task = task;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                // Ids 0, 1 and 2 match the wechat, friends and qq entries built in
                // LoadUserInfoTask; any other id does nothing.
                ShareManager.getInstance().reportShare(task.fragment.getActivity(), BaseApplication.getCurrentUserId());
                break;
            case 1:
                // longValue() unboxes the id, so a null current user id throws in cases 1 and 2,
                // while case 0 passes the boxed Long unchanged.
                ShareManager.getInstance().reportShareAgain(task.fragment.getActivity(), BaseApplication.getCurrentUserId().longValue());
                break;
            case 2:
                ShareManager.getInstance().reportShareId(task.fragment.getActivity(), BaseApplication.getCurrentUserId().longValue());
                break;

            default:
                break;
        }
    }


}
