/*
 * Builds the long-press context menu for the assemble list with a single delete entry.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.ContextMenu;
import android.view.View;

import com.peltemex.xishiguanjia.R;

// 添加长按菜单以进行删除操作
final class ListContextMenuListener
         implements View.OnCreateContextMenuListener
{
   private AssembleListActivity activity;
   @Override
   public final void onCreateContextMenu(ContextMenu menu, View v,
            ContextMenu.ContextMenuInfo menuInfo)
   {
      // Item id 0 is the id that the menu selection will report for this entry. No group or order
      // is set.
      menu.add(ContextMenu.NONE, 0, ContextMenu.NONE,
               activity.getString(R.string.assemble_del_tips));
   }
   ListContextMenuListener(AssembleListActivity activity)
   {
      this.activity = activity;
   }
}
