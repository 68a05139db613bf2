/*
 * Handles pull-up load-more by advancing the list's page and asking the activity to reload.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import in.srain.cube.views.loadmore.LoadMoreContainer;
import in.srain.cube.views.loadmore.LoadMoreHandler;

//上拉加载更多
final class ListLoadMoreListener
         implements LoadMoreHandler
{
   private AssembleListActivity activity;
   ListLoadMoreListener(AssembleListActivity activity)
   {
      this.activity = activity;
   }
   @Override
   public final void onLoadMore(LoadMoreContainer loadMoreContainer)
   {
      // The increment comes before reloadData, so the request asks for the next page.
      // LoadAssembleListTask steps it back when that page comes back empty.
      activity.page++;
      activity.reloadData();
   }
}
