/*
 * Runs after the delete dialog is confirmed and removes the image at the activity's
 * currentPosition. With one page left, it clears the URL list, returns it as the "images" result
 * and closes the screen. Otherwise it drops the page from the pager, the URL list and the view
 * list, then refreshes the adapter.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;

import com.peltemex.xishiguanjia.ui.dialog.OkCallback;
import com.peltemex.xishiguanjia.utils.DebugLog;

final class ImageDeleteListener implements OkCallback {
    private ImageShowActivity activity;

    ImageDeleteListener(ImageShowActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void ok() {

        if (activity.pageViews.size() == 1) {// 如果废弃总数为1，则删除后返回
            // 清空imageUrls
            Intent intent = new Intent();
            activity.imageUrls.clear();
            intent.putStringArrayListExtra("images", activity.imageUrls);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finishWithExitAnimation();
        } else {
            // 删除游标页面
            activity.viewPager.removeView(activity.pageViews
                    .get(activity.currentPosition));
            // 删除访问路径集合中元素
            activity.imageUrls.remove(activity.currentPosition);
            // 删除view集合中的元素
            activity.pageViews.remove(activity.currentPosition);
            // 刷新适配器
            DebugLog.debug("当前删除的序号为:" + activity.currentPosition
                    + "  listViews:" + activity.pageViews.size());
            // The adapter keeps its own count, so the count must be updated before
            // notifyDataSetChanged or the pager would still ask for the removed position.
            activity.pagerAdapter.setCount(activity.pageViews.size());
            activity.pagerAdapter.notifyDataSetChanged();
        }
    }
}
