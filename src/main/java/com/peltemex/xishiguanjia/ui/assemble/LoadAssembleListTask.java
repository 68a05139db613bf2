/*
 * Fetches one page of a user's assembles and merges it into the list activity. fetchAssembleList
 * reads activity.page for the request and stores the server's pageTotal in pageCount.
 * onPostExecute then tells the load-more footer whether more pages remain, replaces the list on
 * page 1 or appends to it otherwise, and ends the pull-to-refresh.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class LoadAssembleListTask extends BaseAsyncTask
{
   private AssembleListActivity activity;
   @Override
   protected final Object doInBackground(Object... params)
   {
      return fetchAssembleList((Long[]) params);
   }
   @Override
   protected final void onPostExecute(Object result)
   {
      List<AssembleBean> beans = (List<AssembleBean>) result;
      super.onPostExecute(beans);
      // The first argument flags an empty result and the second tells whether more pages follow,
      // e.g. page 2 with pageCount 3 gives true.
      activity.loadMoreContainer.loadMoreFinish(
               beans == null || beans.size() <= 0,
               activity.page < activity.pageCount);
      if (beans != null && !beans.isEmpty())
      {
         if (activity.page == 1)
            activity.assembles.clear();// 如果是第一页更新，那么将现有的套餐列表清空
         activity.assembles.addAll(beans);
         activity.adapter.notifyDataSetChanged();
         activity.refreshLayout.refreshComplete();
      }
      else
      {
         // 检查当前的数据列表是否为空，以进行相应的处理
         if (activity.assembles.isEmpty())
         {
            activity.emptyHelper.showEmpty();
         }
         // An empty page undoes the increment made by load-more, so the next attempt asks for the
         // same page again. Page 1 is never lowered.
         if (activity.page > 1)
         {
            activity.page--;
         }
         activity.refreshLayout.refreshComplete();
      }
   }
   @Override
   protected final void onPreExecute()
   {
      super.onPreExecute();
      // 根据套餐数据的非空情况来进行界面的切换
      if (activity.assembles == null || activity.assembles.isEmpty())
      {
         activity.emptyHelper.showLoading();
      }
   }
   private List<AssembleBean> fetchAssembleList(Long... params)
   {
      List<AssembleBean> assembles = null;
      if (params != null && params.length > 0)
      {
         // The user id in the path comes from the first execute argument, not from the logged-in
         // user.
         Long userId = params[0];
         Map<String, String> parameters = new HashMap<String, String>();
         parameters.put("page", String.valueOf(activity.page));
         try
         {
            BaseBean bb = HttpUtils.getInstance().getDataListByGet(
                     "https://api.service.example/xzbAssemble/" + userId,
                     parameters, AssembleBean.class);
            if (bb != null && bb.success)
            {
               // pageCount is written on the worker thread before onPostExecute reads it for the
               // footer.
               activity.pageCount = bb.pageTotal;
               assembles = (List<AssembleBean>) bb.data;
            }
         }
         catch (Exception e)
         {
         }
      }
      return assembles;
   }
   LoadAssembleListTask(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
