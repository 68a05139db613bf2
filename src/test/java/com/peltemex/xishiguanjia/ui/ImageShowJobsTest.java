/*
 * Covers the full-screen picture viewer in two uses. Opened from the picture grid of a demand
 * being resent, deleting the shown picture and pressing Back returns the shorter list. Opened with
 * picture server URLs, only an uploaded key loads a bitmap. Intents cross between screens through
 * parceled, so the viewer and the write screen never share one extras object.
 */
package com.peltemex.xishiguanjia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.KeyEvent;
import android.widget.GridView;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import org.junit.Test;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Previewing pictures full screen: the pictures of a demand before sending it again (dropping one), and pictures
 * that the picture server gives back. */
public class ImageShowJobsTest extends JobsTest {

    /** The intent as another screen gets it: its extras copied, not shared (Android passes them through a parcel). */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        // The pooled parcel is returned in finally, even if reading the intent back throws.
        try {
            intent.writeToParcel(parcel, 0);
            // Rewinds to the start so the read sees what was just written.
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    @Test
    public void previewThePicturesAndDropOneBeforeSending() throws Exception {
        File first = picture(new File(app.getCacheDir(), "a.jpg"));
        File second = picture(new File(app.getCacheDir(), "b.jpg"));
        SendMessageBean failed = new SendMessageBean();
        failed.startDate = "2027-05-01 10:00:00";
        failed.images.addAll(Arrays.asList(first.getPath(), second.getPath()));
        WriteSupplyDemandActivity write = (WriteSupplyDemandActivity) start(WriteSupplyDemandActivity.createResendIntent(app, failed));
        GridView pictures = (GridView) write.findViewById(R.id.img_grid);
        assertEquals(3, pictures.getAdapter().getCount()); // the two and the add button

        // Position 1 is the second picture, and the viewer opens on that same page.
        pictures.performItemClick(null, 1, 1);
        Intent show = assertStarted(ImageShowActivity.class, next());
        ImageShowActivity shower = (ImageShowActivity) start(parceled(show));
        assertEquals(1, shower.viewPager.getCurrentItem());
        // The right button asks to delete the shown picture, and the latest dialog confirms it.
        shower.findViewById(R.id.common_right_tv).performClick();
        tapLatestDialog(app.getString(R.string.confirm));
        shower.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(write).receiveResult(show, shadowOf(shower).getResultCode(), parceled(shadowOf(shower).getResultIntent()));
        // Deleting b.jpg leaves a.jpg, and the grid shrinks from 3 cells to 2: one picture plus
        // the add button.
        assertEquals(Arrays.asList(first.getPath()), write.selectedImages);
        assertEquals(2, pictures.getAdapter().getCount());
    }

    @Test
    public void anUploadedPictureShowsFromThePictureServer() throws Exception {
        // The returned key names the picture on the picture server, and buildImageUrl turns it
        // into the URL the viewer loads.
        String key = UploadUtils.uploadSingleImage(11, picture(new File(app.getCacheDir(), "c.jpg")).getPath(), true);
        ImageShowActivity shower = (ImageShowActivity) start(ImageShowActivity.createIntent(0, new ArrayList<String>(
                Arrays.asList(CommonUtils.buildImageUrl(key), CommonUtils.buildImageUrl("unknown")))));
        // Glide loads asynchronously, so the wait lasts until the first page holds its bitmap
        // drawable.
        idleUntil(() -> ((ImageView) shower.pageViews.get(0)).getDrawable() instanceof GlideBitmapDrawable);
        assertEquals(40, ((ImageView) shower.pageViews.get(0)).getDrawable().getIntrinsicWidth());
        // The page for the unknown key never gets a bitmap drawable.
        assertFalse(((ImageView) shower.pageViews.get(1)).getDrawable() instanceof GlideBitmapDrawable);
    }
}
