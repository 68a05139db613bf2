/*
 * Crop screen. It reads an image path and options from the launching intent and decodes the image
 * on a worker thread into the clip view. On confirm it either returns the cropped bitmap in the
 * result intent or saves it as a JPEG file and returns that file's path. The worker runnables
 * share state with the activity through package-private fields and report progress to handler,
 * which applies CropHandler's updates. Cancel, the back key and the title bar's left button all
 * dismiss any loading dialog and close the screen.
 */
package com.peltemex.xishiguanjia.crop;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.crop.view.v2.ClipImageLayout;
import com.peltemex.xishiguanjia.handler.WeakHandler;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonErrorDialogFragment;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 图片剪切页面
 */
public class CropImageActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {

    /**
     * Receives the decoded bitmap and produces the cropped one through clip(); the worker
     * runnables and CropHandler use it directly.
     */
    ClipImageLayout clipLayout;

    private Button confirmButton;

    private Button cancelButton;

    private CommonTitleBarView titleBar;

    /**
     * Comes from the "image-path" extra; when it is empty no decode is started.
     */
    String imagePath;

    /**
     * The format SaveImageRunnable compresses with; the output file name ends in .jpg to match.
     */
    Bitmap.CompressFormat outputFormat = Bitmap.CompressFormat.JPEG;

    /**
     * Set in initData whenever extras exist; the save path and returnResult's file branch both
     * need it.
     */
    Uri outputUri = null;

    /**
     * Written by CropBitmapRunnable on a worker thread and read by CropHandler after message 2.
     */
    Bitmap bitmap = null;

    /**
     * True returns the crop inside the intent; false writes it to outputUri first. Read from
     * "return-data", which defaults to false when absent.
     */
    private boolean returnData = false;

    /**
     * Created as a field so that the runnables below can reach it through the activity as soon as
     * they run.
     */
    WeakHandler<CropImageActivity> handler = new CropHandler(this, this);

    private Runnable cropRunnable = new CropBitmapRunnable(this);

    private Runnable saveRunnable = new SaveImageRunnable(this);

    @SuppressWarnings("unused")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.crop_title_bar);
        titleBar.setMiddleText(R.string.app_title_image_crop);

        clipLayout = (ClipImageLayout) findViewById(R.id.clip_layout);
        confirmButton = (Button) findViewById(R.id.confirm_button);
        cancelButton = (Button) findViewById(R.id.cancel_button);
    }

    @Override
    protected final void bindListeners() {

        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);

        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        Bundle extras = getIntent().getExtras();

        if (extras == null) {

            // Without extras there is no image path or output file, so only an error dialog is
            // shown; commitAllowingStateLoss lets the commit go through even after state has been
            // saved.
            CommonErrorDialogFragment dialog = CommonErrorDialogFragment.newInstance(getString(R.string.msg_tip_bad_data));

            getSupportFragmentManager().beginTransaction().add(dialog,
                    CommonErrorDialogFragment.class.getName()).commitAllowingStateLoss();

        } else {

            extras.getInt("outputX", 300);
            extras.getInt("outputY", 300);

            imagePath = extras.getString("image-path");
            returnData = extras.getBoolean("return-data");

            Context context = getApplicationContext();

            File file;

            // Uses shared storage when it is mounted, otherwise the app's private cache directory.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                // Names have one-second resolution, so two crops made within the same second map
                // to the same file.
                String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                String fileName = "multi_image_" + dateTime;

                File root = new File(CommonUtils.getSdcardPath() + "/xishiguanjia/upload/");

                if (!root.exists()) {
                    root.mkdirs();
                }

                file = new File(CommonUtils.getSdcardPath() + "/xishiguanjia/upload/", fileName + ".jpg");

            } else {

                File cacheDir = context.getCacheDir();

                String dateTime = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
                String fileName = "multi_image_" + dateTime;

                file = new File(cacheDir, fileName + ".jpg");
            }


            // The file is not created here; it is opened for writing only when the user confirms
            // with returnData false.
            outputUri = Uri.fromFile(file);

            if (!TextUtils.isEmpty(imagePath)) {
                // 注意Thread.运行方式,调用run()方法不会另起线程
                new Thread(cropRunnable).start();
            }
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // 是否返回数据
                if (returnData) {
                    // In this case the crop is taken right away on the UI thread and no file is
                    // written.
                    returnResult();
                } else {
                    // 保存图片到本地
                    new Thread(saveRunnable).start();
                }
                break;
            case R.id.cancel_button:
                cancel();
                break;
        }
    }

    /**
     * Called directly from onClick when returnData is true, and from CropHandler on message 4
     * after a save when it is false. The true branch crops now and puts the bitmap under "data"
     * with action "inline-data". The false branch uses the output URI string as the action and
     * puts the file path under "image-path".
     */
    final void returnResult() {
        if (returnData) {
            Bundle extras = new Bundle();
            Bitmap cropped = clipLayout.clip();

            extras.putParcelable("data", cropped);

            Intent intent = new Intent().setAction("inline-data").putExtras(extras);
            setResult(RESULT_OK, intent);

            finishActivity();
        } else {
            Bundle extras = new Bundle();

            // The Intent(String) constructor sets the action, so the result's action is the file
            // URI; the empty extras bundle adds nothing.
            Intent intent = new Intent(outputUri.toString());
            intent.putExtras(extras);
            intent.putExtra("image-path", outputUri.getPath());

            setResult(RESULT_OK, intent);

            // Dismissing again is harmless on the message-4 path, where CropHandler has already
            // cleared the dialog.
            CommonUtils.dismissLoading();
            finishActivity();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            cancel();
            // The back key always goes through cancel(), so any loading dialog is dismissed before
            // the screen closes; super.onKeyDown is skipped for this key.
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * No result is set on this path.
     */
    private void cancel() {
        CommonUtils.dismissLoading();
        finishActivity();
    }

    @Override
    public final void onLeftClick() {
        cancel();
    }

    @Override
    public final void onRightClick() {

    }
}
