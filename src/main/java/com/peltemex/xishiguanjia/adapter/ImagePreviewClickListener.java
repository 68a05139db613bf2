/*
 * Handles a tap on an album thumbnail by passing its full image path back to the album chooser
 * screen. It reads the adapter's package-private context at click time and does nothing when that
 * context is not an AlbumImageChooseActivity.
 */
package com.peltemex.xishiguanjia.adapter;

import android.view.View;

import com.peltemex.xishiguanjia.ui.album.AlbumImageChooseActivity;

/**
 * 点击图片时交给相册选择页处理
 */
final class ImagePreviewClickListener implements View.OnClickListener {
    private String imagePath;
    private AlbumGroupAdapter adapter;

    public ImagePreviewClickListener(AlbumGroupAdapter adapter, String imagePath){
        this.adapter = adapter;
        this.imagePath = imagePath;
    }

    @Override
    public void onClick(View v) {
        if (adapter.context instanceof AlbumImageChooseActivity) {
            ((AlbumImageChooseActivity)adapter.context).finishWithCover(imagePath);
        }
    }
}
