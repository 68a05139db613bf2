package com.peltemex.xishiguanjia.ui.assemble;

//上拉加载更多
final class ListLoadMoreListener
         implements in.srain.cube.views.loadmore.c_2
{
   private AssembleListActivity activity;
   ListLoadMoreListener(AssembleListActivity activity)
   {
      this.activity = activity;
   }
   @Override
   public final void a()
   {
      // The page is advanced before reloading. LoadAssembleListTask steps it back when that page
      // comes back empty.
      activity.page++;
      activity.reloadData();
   }
}
