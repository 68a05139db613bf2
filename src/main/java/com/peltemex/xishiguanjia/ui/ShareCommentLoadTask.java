/*
 * Loads one page of comments for a share in the background and merges it into
 * BrowserShareActivityV2's list. The page number is read from activity.pageIndex, and a good
 * response also stores the page count and the comment total back on the activity. On success page
 * 1 replaces the list and later pages append to it; an empty or failed page rolls pageIndex back
 * by one.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ShareCommentBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.DebugLog;

import java.util.HashMap;
import java.util.List;

final class ShareCommentLoadTask extends BaseAsyncTask
{
    private BrowserShareActivityV2 activity;

    private ShareCommentLoadTask(BrowserShareActivityV2 browserShareactivityv2)
    {
        activity = browserShareactivityv2;
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        List list = (List)result;
        super.onPostExecute(list);
        boolean flag;
        if(list != null && list.size() > 0)
            flag = false;
        else
            flag = true;
        // flag is true for an empty or failed page; the second argument compares pageIndex with
        // the page count from the last good response, so page 2 of 5 gives true.
        activity.loadMoreContainer.loadMoreFinish(flag, activity.pageIndex < activity.totalCount);
        // pendingCount holds the response's total, which is shown in the header text.
        activity.headerExtraText.setText(activity.getString(R.string.share_detail_v2_comment_text, new Object[] {
            Integer.valueOf(activity.pendingCount)
        }));
        if(list != null && list.size() > 0)
        {
            if(activity.pageIndex == 1)
                activity.comments.clear();
            activity.comments.addAll(list);
            activity.commentAdapter.notifyDataSetChanged();
            activity.refreshLayout.refreshComplete();
        } else
        {
            // An empty page 1 empties the list.
            if(list != null && activity.pageIndex == 1)
            {
                activity.comments.clear();
                activity.commentAdapter.notifyDataSetChanged();
            }
            // For example, a failed page 3 sets pageIndex back to 2, while page 1 is never
            // lowered.
            if(activity.pageIndex > 1)
                activity.pageIndex--;
            activity.refreshLayout.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute()
    {
        super.onPreExecute();
    }

    @Override
    protected final Object doInBackground(Object params[])
    {
        return loadComments();
    }

    private List loadComments()
    {
        Object obj;
        HashMap hashMap;
        hashMap = new HashMap();
        hashMap.put("shareId", activity.shareId.toString());
        hashMap.put("page", String.valueOf(activity.pageIndex));
        // obj stays null on an exception or an unsuccessful response, and onPostExecute treats
        // that like an empty page but does not clear the list.
        obj = null;
        BaseBean baseBean;
        try
        {
            baseBean = HttpUtils.getInstance().getDataListByGet("https://api.example/xzbShareComment/" + String.valueOf(activity.shareId), hashMap, ShareCommentBean.class);
            if(baseBean != null && baseBean.success.booleanValue())
            {
                obj = (List)baseBean.data;
                // These fields are set here and read by onPostExecute.
                activity.totalCount = baseBean.pageTotal.intValue();
                activity.pendingCount = baseBean.total.intValue();
            }
        }
        catch(Exception exception)
        {
            DebugLog.error(exception.getMessage());
        }
        return ((List) (obj));
    }

    ShareCommentLoadTask(BrowserShareActivityV2 browserShareactivityv2, byte byte0)
    {
        this(browserShareactivityv2);
    }
}
