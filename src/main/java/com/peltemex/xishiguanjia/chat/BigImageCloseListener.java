/*
 * Click handler that finishes the ShowBigImage activity; its code is identical to
 * BigImageBackListener's.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

final class BigImageCloseListener  implements View.OnClickListener {
     
    private ShowBigImage activity;
     
    BigImageCloseListener(ShowBigImage showBigImage) {
        activity = showBigImage;
    }
    
    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
