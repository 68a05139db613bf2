/*
 * Loads one page of the follow or follower list in the background and turns it into rows grouped
 * under pinyin-initial headers. It then merges those rows into the activity. The task shares state
 * with the activity: page and total drive paging, keys holds initials that already have a header,
 * and items backs the adapter. Page 1 replaces the rows, later pages append, and an empty later
 * page steps page back by one.
 */
package com.peltemex.xishiguanjia.ui;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.model.ContactListItem;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class FollowListTask extends BaseAsyncTask {
    private MyFollowAndFollowedActivity activity;

    FollowListTask(MyFollowAndFollowedActivity a) {
        activity = a;
    }

    @Override
    protected final Object doInBackground(Object[] args) {
        return loadFollows();
    }

    @Override
    protected final void onPostExecute(Object ret) {
        super.onPostExecute((List<ContactListItem>)ret);
        // 判断是否还有数据
        List<ContactListItem> followList = (List<ContactListItem>)ret;
        boolean isEmpty = followList == null || followList.size() <= 0;
        // The first argument says whether this page was empty, the second whether pages remain;
        // page 2 of total 5 passes true as the second.
        activity.loadMoreContainer.loadMoreFinish(isEmpty, activity.page < activity.total);
        
        // 在请求数据不为空时显示到页面上
        if (followList != null && followList.size() > 0) {
            // Page 1 replaces the list. Rows are cleared and the header keys are reset to the
            // initials of this page.
            if (activity.page == 1) {
                activity.items.clear();
                activity.keys.clear();
                for (ContactListItem item : followList) {
                    // Only rows with a non-null user contribute their initial, and each initial is
                    // stored once.
                    if (item.user != null && !activity.keys.contains(item.sortKey)) {
                        activity.keys.add(item.sortKey);
                    }
                }
            }
            activity.items.addAll(followList);
            activity.adapter.notifyDataSetChanged();
            activity.refreshLayout.refreshComplete();
        } else {
            // A later page that came back empty or failed is undone, so the next load-more asks
            // for the same page again.
            if (activity.page > 1) {
                activity.page--;
            }
            activity.refreshLayout.refreshComplete();
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        
    }

    private List<ContactListItem> loadFollows() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("page", String.valueOf(activity.page));
        List<ContactListItem> contactItems = null;
        List<UserBean> userBeans;

        // A type equal to TYPE_FOLLOW fetches the users this userId follows; any other value
        // fetches those who follow them. The id is appended as the last path segment.
        String url = activity.type == MyFollowAndFollowedActivity.TYPE_FOLLOW.intValue()
                ? "https://app.server.example/xzbUserFollow/follows"
                : "https://app.server.example/xzbUserFollow/followeds";
        url = url + "/" + activity.userId;
        
        try {
            BaseBean<List<UserBean>> result = HttpUtils.getInstance().getDataListByGet(url, params, UserBean.class);
            if (result != null && result.success) {
                userBeans = result.data;
                // total is only refreshed on a successful response, so a failure keeps the
                // previous page count.
                activity.total = result.pageTotal;
            } else {
                userBeans = null;
            }

            // On a failed response userBeans is null, so buildSortedItems throws on size() and the
            // catch below returns null.
            contactItems = buildSortedItems(userBeans);
        } catch (Exception e) {
            return null;
        } 
        
        return contactItems;
    }

    /**
     * Sorts users with activity.helper, then puts a header row before the first user of each
     * initial not yet in keys. Page 1 starts from an empty list, while later pages reuse and
     * extend activity.keys, so an initial already headed earlier gets no second header. Example:
     * page 1 users keyed B, A, B give header A, user A, header B, user B, user B; a page-2 user
     * keyed B then gets no header.
     */
    private List<ContactListItem> buildSortedItems(List<UserBean> userList) {
        List<ContactListItem> sortedList = new ArrayList<ContactListItem>();
        List<ContactListItem> items = new ArrayList<ContactListItem>();
        Collection<String> keys = activity.page == 1 ? new ArrayList<String>() : activity.keys;
        int size = userList.size();
        for (int index = 0; index < size; ++index) {
            UserBean user = userList.get(index); 
            String key = CommonUtils.getPinyinInitial(user.getNickName());
            ContactListItem item = new ContactListItem(user);
            item.sortKey = key;
            sortedList.add(item);
        }
        
        Collections.sort(sortedList, activity.helper);
        size = sortedList.size();
        for (int index = 0; index < size; ++index) {
            ContactListItem li = sortedList.get(index);
            // Known initial: only a user row, carrying the initial as its sortKey.
            if (keys.contains(li.sortKey)) {
                ContactListItem child = new ContactListItem(li.user);
                if (activity.keys.size() != 0) {
                    activity.keys.size();
                }
                child.sortKey = li.sortKey;
                items.add(child);
            } else {
                // 每个新的首字母先插入一个分组标题项
                keys.add(li.sortKey);
                ContactListItem parent = new ContactListItem(li.sortKey);
                if (activity.keys.size() != 0) {
                    activity.keys.size();
                }
                items.add(parent);
                ContactListItem child = new ContactListItem(li.user);
                if (activity.keys.size() != 0) {
                    activity.keys.size();
                }
                child.sortKey = li.sortKey;
                items.add(child);
            }
        }
        return items;
    }
}
