/*
 * Deletes one album type on the server in the background for AlbumTypeFragment, then reloads the
 * fragment's list. onPreExecute shows a loading dialog naming the title. doInBackground posts the
 * id and yields true only for a non-null, successful response. onPostExecute hides the dialog,
 * toasts the outcome and starts an AlbumTypeFragmentLoadTask if no load is running.
 */
package com.peltemex.xishiguanjia.ui.album;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.util.HashMap;
import java.util.Map;

final class AlbumTypeFragmentDeleteTask extends BaseAsyncTask {
    private AlbumTypeFragment fragment;
    private Long id;
    private String title;

    AlbumTypeFragmentDeleteTask(AlbumTypeFragment albumTypeFragment, Long id,
                                String title) {
        this.fragment = albumTypeFragment;
        this.id = id;
        this.title = title;
    }

    /**
     * The request carries one "id" field holding the id as a decimal string. A null id throws
     * before the try, so it is not turned into a false result.
     */
    private Boolean deleteAlbumType() {
        Boolean deleted = Boolean.valueOf(false);
        HashMap hashMap = new HashMap();
        hashMap.put("id", this.id.toString());
        try {
            // Object.class is enough as the response type because only the success flag is read.
            BaseBean baseBean = HttpUtils.getInstance().getDataByPost(
                    "https://api.app.example/xzbAlbumType/deleteLogic",
                    hashMap, Object.class);
            if ((baseBean != null) && (baseBean.success))
                deleted = Boolean.valueOf(true);
        } catch (Exception exception) {
            // Any exception during the request counts as a failed delete.
            deleted = Boolean.valueOf(false);
        }
        return deleted;
    }

    protected final Object doInBackground(Object[] params) {
        return deleteAlbumType();
    }

    protected final void onPostExecute(Object result) {
        Boolean deleted = (Boolean) result;

        // The success and failure toasts both follow, so the list is reloaded whatever the
        // outcome.
        super.onPostExecute(deleted);
        com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
        if (deleted.booleanValue())
            FileCache.showShortToast(this.fragment.getActivity(), R.string.album_type_delete_success);
        else
            FileCache.showShortToast(this.fragment.getActivity(), R.string.album_type_delete_fail);
        // The reload reuses the fragment's loadTask slot. If a load is already running, no second
        // one starts and the refresh header is simply closed. Otherwise autoRefresh shows the
        // header while the new load runs, with userId sent as a string, so 42 becomes "42".
        if (CommonUtils.isNullOrCancelled(this.fragment.loadTask)) {
            this.fragment.ptrFrame.autoRefresh();
            Map map = new HashMap();
            map.put("userId", String.valueOf(this.fragment.userId));
            this.fragment.loadTask = new AlbumTypeFragmentLoadTask(this.fragment, map);
            this.fragment.loadTask.execute(new Void[0]);
            return;
        }
        this.fragment.ptrFrame.refreshComplete();
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoading(this.fragment.getActivity(), this.fragment.getActivity().getString(R.string.album_type_deleteing_text, new Object[]{this.title}), false);
    }
}
