/*
 * Click handler that closes the ShowBigImage screen by finishing the activity; it holds no other
 * state.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;

final class BigImageBackListener  implements View.OnClickListener {
     
    private ShowBigImage activity;
     
    BigImageBackListener(ShowBigImage showBigImage) {
        activity = showBigImage;
    }
    
   @Override
   public final void onClick(View view) {
        activity.finish();
    }
}
