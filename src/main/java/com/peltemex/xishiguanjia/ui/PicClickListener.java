/*
 * Opens the full-screen picture viewer for a share. On click it posts a keyboard hide to the UI
 * thread and collects transition info from the visible image views in the activity's container. It
 * then starts PicsActivity at picPosition with copies of the share's big and middle picture lists
 * and an empty memo list.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.bean.ShareBeanV2;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;
import com.peltemex.xishiguanjia.utils.ImageTransitionInfo;
import com.peltemex.xishiguanjia.view.FeedBigImageView;

import java.util.ArrayList;
import java.util.List;

final class PicClickListener implements View.OnClickListener {

    private int index;
    private int picPosition;
    private ShareBeanV2 share;

    final BrowserShareActivityV2 activity;

    PicClickListener(BrowserShareActivityV2 activity, int index, ShareBeanV2 shareBean, int picPosition) {
        this.activity = activity;
        this.index = index;
        this.share = shareBean;
        this.picPosition = picPosition;
    }

    @Override
    public void onClick(View view) {
        activity.runOnUiThread(new ShowLoadingRunnable(this));
        ArrayList<ImageTransitionInfo> infos = new ArrayList<ImageTransitionInfo>();
        // At most nine children are examined. For example, index 12 checks children 0 to 8, while
        // index 3 checks only 0 to 2. Slots with no child or a hidden view are skipped.
        for (int i = 0; i < index && i < 9; i++) {
            ImageView imageView = (ImageView) (FeedBigImageView) activity.imageContainer.getChildAt(i);
            if (imageView != null && imageView.getVisibility() == View.VISIBLE) {
                ImageTransitionInfo info = ImageTransitionInfo.fromView(imageView);
                infos.add(info);
            }
        }
        ArrayList<String> bigPics = new ArrayList<String>();
        ArrayList<String> midPics = new ArrayList<String>();
        // Left empty, so the viewer receives no captions.
        ArrayList<String> memos = new ArrayList<String>();
        List<String> pics = share.getPicsBig();
        // addAll throws if getPicsBig returns null, so the share must have its picture lists set.
        bigPics.addAll(pics);
        List<String> middlePics = share.getPicsMiddleBigQuality();
        midPics.addAll(middlePics);
        PicsActivity.start(activity, picPosition, bigPics, midPics, memos);
    }
}
