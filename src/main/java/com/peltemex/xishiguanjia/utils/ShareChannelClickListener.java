/*
 * Handles a tap in the share-channel dialog. The tapped index is first stored as the channel of
 * ShareManager's share record. Indices 0 and 1 then replace it with a named constant. Each known
 * index routes the share to the matching ShareManager method. Whatever the index, startRecordTask
 * runs at the end so that ShareRecordTask uploads the record with the channel set here.
 */
package com.peltemex.xishiguanjia.utils;

import android.content.Context;
import android.content.DialogInterface;

import com.peltemex.xishiguanjia.bean.ShareRecordBean;

import java.util.List;

final class ShareChannelClickListener implements android.content.DialogInterface.OnClickListener {
    private Context context;
    private String title;
    private String content;
    private List<String> imageUrls;
    private String url;

    private ShareManager shareHelper;

    public ShareChannelClickListener(ShareManager shareHelper, Context context, String title, String content, List imageUrls, String url) {
        this.shareHelper = shareHelper;
        this.url = null;
        this.context = context;
        this.title = title;
        this.content = content;
        this.imageUrls = imageUrls;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog,
                              int which) {
        // The raw index is stored first, so indices without their own constant keep it as the
        // channel value; tapping index 3, for example, records 3.
        if (shareHelper.shareRecord != null) {
            shareHelper.shareRecord.channels = which;
        }
        switch (which) {
            case 0:
                if (shareHelper.shareRecord != null) {
                    shareHelper.shareRecord.channels = ShareRecordBean.SHARE_CHANNELS_SINA;
                }
                // Index 0 goes to Sina Weibo through a static ShareManager helper.
                ShareManager.shareToSinaWeibo(shareHelper, context, title, content, imageUrls, url);
                break;
            case 1:
                if (shareHelper.shareRecord != null) {
                    shareHelper.shareRecord.channels = ShareRecordBean.SHARE_CHANNELS_WINXIN;
                }
                // Index 1 goes through the instance method shareInBackground rather than a static
                // helper.
                shareHelper.shareInBackground(context,
                        title,
                        content,
                       imageUrls,
                        url);
                break;
            case 3:
                ShareManager.shareToQq(shareHelper, context, title, content, imageUrls, url);
                break;
            case 4:
                ShareManager.shareToWechatCircle(shareHelper, context, title, content, imageUrls, url);
                break;
            case 5:
                ShareManager.shareAsText(shareHelper, context, title, content, imageUrls, url);
                break;
            case 6:
                ShareManager.shareToQZone(shareHelper, context, title, content, imageUrls, url);
                break;
            // An index with no case starts no share, but the record task below still runs.
            default:
                break;
        }
        // Sharing is asynchronous, so the record is sent without waiting for the share's outcome.
        ShareManager.startRecordTask(shareHelper);
    }
}
