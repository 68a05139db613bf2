package com.peltemex.xishiguanjia.ui.fragment;

import android.graphics.Bitmap;
import android.widget.ImageView;

/**
 * Puts the blurred picture in its view on the main thread; null leaves the view as it is.
 */
final class BlurResultRunnable implements Runnable {
    private PersonalInformationFragment fragment;
    private ImageView target;
    private Bitmap blurred;

    BlurResultRunnable(PersonalInformationFragment fragment, ImageView target, Bitmap blurred) {
        this.fragment = fragment;
        this.target = target;
        this.blurred = blurred;
    }

    @Override
    public final void run() {
        if (blurred != null) {
            target.setImageBitmap(blurred);
        }
    }
}
