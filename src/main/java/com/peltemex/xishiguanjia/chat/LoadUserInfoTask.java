/*
 * Loads the signed-in user's profile in the background. When it arrives, the avatar and nickname
 * are set on the contact list fragment and a grid bottom sheet with three share targets opens. A
 * loading toast shows first, and any failure yields null so nothing further happens. Sheet taps go
 * to UserInfoMenuClickListener, which reaches the fragment through this task.
 */
package com.peltemex.xishiguanjia.chat;

import android.net.Uri;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;

final class LoadUserInfoTask extends BaseAsyncTask {

    /**
     * Package-visible so UserInfoMenuClickListener can reach the fragment.
     */
    final ContactlistFragment fragment;

    LoadUserInfoTask(ContactlistFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        FileCache.showShortToast(fragment.getActivity(), fragment.getActivity().getString(R.string.loading));
    }


    @Override
    protected final Object doInBackground(Object[] params) {

        Object obj = null;
        try {
            Long userId = BaseApplication.getCurrentUserId();
            String name = BaseApplication.getCurrentUserName();

            String url;
            // A positive id selects lookup by id. A null or non-positive id falls back to lookup
            // by name, which is URI-encoded; for example "a b" becomes "a%20b".
            if (userId != null && userId > 0) {
                url = "https://app.server.example/xzbUser/id/" + userId;
            } else {
                url = "https://app.server.example/xzbUser/name/" + Uri.encode(name);
            }

            BaseBean<PersonalInfoBean> baseBean = HttpUtils.getInstance().getDataByGet(url, null, PersonalInfoBean.class);
            // Only a non-null response with success true gives data. Exceptions are swallowed, so
            // obj stays null.
            if (baseBean != null && baseBean.success) {
                obj = baseBean.data;
            }

        } catch (Exception e) {

        }
        return obj;
    }

    @Override
    protected final void onPostExecute(Object object) {
        super.onPostExecute(object);
        PersonalInfoBean personalInfoBean = (PersonalInfoBean) object;
        // A null result skips the fragment updates and the sheet entirely.
        if (personalInfoBean != null) {
            fragment.setUserImg(personalInfoBean.getHead());
            fragment.setUserName(personalInfoBean.getNickname());

            com.cocosw.bottomsheet.BottomSheet.Builder bottomSheet = new com.cocosw.bottomsheet.BottomSheet.Builder(fragment.getActivity());
            // Sheet ids 0, 1 and 2 are the values UserInfoMenuClickListener switches on.
            bottomSheet.darkTheme().grid()
                    .sheet(0, R.drawable.personal_wechat_icon, R.string.wechat).sheet(1, R.drawable.personal_friend_icon, R.string.friends).sheet(2,
                    R.drawable.personal_qq_icon, R.string.qq).listener(
                    new UserInfoMenuClickListener(this));
            bottomSheet.show();
        }
    }


}
