/*
 * Checks the avatar flow of the own-profile editor: choose a picture, crop it, confirm, and upload
 * the result. cropTheChosenPicture answers the image selector directly and waits for the crop
 * screen to show the picture. cropAndConfirm then saves the crop and hands the crop's result back
 * to the editor. The two tests differ only in whether the server is running when the upload
 * happens.
 */
package com.peltemex.xishiguanjia.crop;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.JobsTest;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.PersonalInfoBean;
import com.peltemex.xishiguanjia.ui.PersonalInfoSelfActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/** Cropping the picture chosen for the avatar on the profile editor, whose upload goes to the picture server. */
public class CropImageJobsTest extends JobsTest {

    private PersonalInfoSelfActivity self;
    /**
     * The intent that started the crop screen, kept so that its result can be handed back to the
     * editor as the answer to that request.
     */
    private Intent cropping;

    @Before
    public void editMyProfile() throws Exception {
        // Mounted external storage is needed before the editor starts, because the cropped picture
        // is kept there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED); // where the cropped picture is kept
        loggedIn("13800000001", "secret1", "我");
        // The editor is opened on an empty profile bean, so the only change it sees is the new
        // avatar.
        self = (PersonalInfoSelfActivity) start(
                new Intent(app, PersonalInfoSelfActivity.class).putExtra("bean", new PersonalInfoBean()));
    }

    /** The crop screen for the picture that the user chose for the avatar (the selector's answer: see the README). */
    private CropImageActivity cropTheChosenPicture(File photo) {
        self.findViewById(R.id.avatar_container).performClick();
        Intent pick = assertStarted(MultiImageSelectorActivity.class, next());
        shadowOf(self).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<String>(Arrays.asList(photo.getPath()))));
        cropping = assertStarted(CropImageActivity.class, next());
        CropImageActivity crop = (CropImageActivity) start(cropping);
        // the picture is decoded on a thread of its own
        idleUntil(() -> find(crop.clipLayout, ImageView.class).getDrawable() != null);
        return crop;
    }

    private File cropAndConfirm() throws Exception {
        CropImageActivity crop = cropTheChosenPicture(picture(new File(app.getCacheDir(), "photo.jpg")));
        crop.findViewById(R.id.confirm_button).performClick();
        // and saved on another
        idleUntil(crop::isFinishing);
        assertTrue(crop.isFinishing());
        // The crop's result carries the saved file's path in its image-path extra. Passing that
        // result to the editor is what starts the upload.
        Intent cropped = shadowOf(crop).getResultIntent();
        shadowOf(self).receiveResult(cropping, shadowOf(crop).getResultCode(), cropped);
        return new File(cropped.getStringExtra("image-path"));
    }

    @Test
    public void cropThePictureAndUploadItForTheAvatar() throws Exception {
        File avatar = cropAndConfirm();
        // A successful upload leaves exactly one file on the server, and its bytes equal the
        // cropped file's bytes.
        idleUntil(() -> !server.files().keys().isEmpty());
        assertEquals(1, server.files().keys().size());
        assertArrayEquals(Files.readAllBytes(avatar.toPath()), server.files().bytes(server.files().keys().iterator().next()));
    }

    @Test
    public void aFailedUploadLeavesTheAvatarAndSaysSo() throws Exception {
        // With the server stopped before the crop, the upload fails and the editor reports the
        // failure with a toast.
        server.stop();
        cropAndConfirm();
        idle();
        assertToast(app.getString(R.string.edit_failure));
    }
}
