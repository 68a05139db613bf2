/*
 * Lets the user create a video category or change an existing one by filling a title, a memo and a
 * cover image. The static start methods launch it for a result, and onCreate switches to edit mode
 * only when a VideoTypeBean extra is present, pre-filling the fields from it. Picker results
 * arrive in onActivityResult and go through loadCoverImage, which records imagePath; add then
 * hands title, memo and imagePath to a SubmitTask. The on-screen back action and the hardware back
 * key share one rule: any entered content raises the discard dialog, whose callback
 * onContentCleared finishes the page.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.VideoTypeBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.EditTextV2;

import java.util.List;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * Screen for adding a video category or editing an existing one. It implements ClearContentCallback
 * so the discard dialog can close the page.
 */
public class WriteVideoTypeActivity extends BaseFragmentActivity implements
        ClearContentCallback {
    private EditTextV2 titleText;
    private EditTextMultiLine memoText;
    private ImageView coverImage;
    private RelativeLayout coverLayout;
    private SubmitTask submitTask;
    private String imagePath;
    /**
     * Built once when the activity is created, from the SD card path plus the app's temp image
     * path; it is loaded as the cover when request 10012 returns RESULT_OK.
     */
    private String defaultImagePath = CommonUtils.getSdcardPath() + AppConstants.tempImagePath;
    CommonProgressDialogFragment progressDialog;
    /**
     * True only when onCreate found a VideoTypeBean extra; videoTypeBean stays null otherwise.
     */
    boolean isEditMode = false;
    VideoTypeBean videoTypeBean;

    /**
     * Add mode uses request code 20 and passes no extra, so onCreate leaves isEditMode false; the
     * caller tells add results from edit results by 20 versus 21.
     */
    public static void start(Activity activity) {
        activity.startActivityForResult(new Intent(activity, WriteVideoTypeActivity.class), 20);
        activity.overridePendingTransition(R.anim.stay, R.anim.activity_fade_exit);
    }

    public static void start(Activity activity, VideoTypeBean typeBean) {
        Intent intent = new Intent(activity, WriteVideoTypeActivity.class);
        // The key must match the one onCreate reads with getParcelableExtra, or the screen opens
        // in add mode.
        intent.putExtra("videoTypeBean", typeBean);
        activity.startActivityForResult(intent, 21);
        activity.overridePendingTransition(R.anim.stay, R.anim.activity_fade_exit);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_write_video_type);
        // The built-in action bar is hidden; the page title and the right-hand save label come
        // from setTitleText and setRightText instead.
        getSupportActionBar().hide();
        titleText = (EditTextV2) findViewById(R.id.title);
        memoText = (EditTextMultiLine) findViewById(R.id.memo);
        memoText.setMaxLength(getResources().getInteger(R.integer.textView_max_length));
        coverLayout = (RelativeLayout) findViewById(R.id.coverLayout);
        coverImage = (ImageView) findViewById(R.id.coverImage);
        coverLayout.setOnClickListener(coverClickListener);

        // The presence of the extra alone selects edit mode; the add-mode launch passes none, so
        // obj is null there.
        Object obj = getIntent().getParcelableExtra("videoTypeBean");
        if (obj != null) {
            isEditMode = true;
            videoTypeBean = (VideoTypeBean) obj;
            if (!StringUtils.isBlank(videoTypeBean.getTitle())) {
                titleText.setText(videoTypeBean.getTitle());
            }
            if (!StringUtils.isBlank(videoTypeBean.getMemo())) {
                memoText.setText(videoTypeBean.getMemo());
            }
            // Only the server cover is displayed, with its stored path appended to a fixed base
            // URL; imagePath stays null, so an unchanged cover is submitted as null and does not
            // by itself trigger the discard dialog.
            if (!TextUtils.isEmpty(videoTypeBean.getCoverPage())) {
                BaseApplication.getInstance().displayImage(coverImage, "https://media.example" + videoTypeBean.getCoverPage());
            }
            setTitleText(this, R.string.common_video_btn_modify);
            // When reference1 equals VIDEOTYPE_NOT_ALLOW, ignoring case, the title field is hidden
            // but still holds the pre-filled title, so add still passes its empty check and
            // submits that title.
            if (videoTypeBean != null && StringUtils.equalsIgnoreCase(VideoTypeBean.VIDEOTYPE_NOT_ALLOW, videoTypeBean.getReference1())) {
                titleText.setVisibility(View.GONE);
            }
        } else {
            setTitleText(this, R.string.common_video_btn_add);
        }
        setRightText(this, R.string.common_video_btn_save);
    }

    /**
     * Field initialisers run before onCreate, so this listener already exists when onCreate
     * attaches it to coverLayout.
     */
    private View.OnClickListener coverClickListener = new CoverClickListener(this);

    /**
     * Shows a picked local image and records its path; imagePath is what add submits and what both
     * back checks look at.
     */
    private void loadCoverImage(String path) {
        BaseApplication.getInstance().displayImage(coverImage, path);
        imagePath = path;
    }

    /**
     * An empty title blocks the submit with a toast. Memo and imagePath may be empty or null. A
     * new SubmitTask starts only when com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled passes for the previous one. Arguments are
     * passed in the order title, memo, imagePath.
     */
    public void add(View view) {
        String title = titleText.getText().toString();
        String memo = memoText.getText().toString();
        // TextUtils.isEmpty checks only for null or zero length, so a title made of spaces passes
        // and is submitted as is.
        if (TextUtils.isEmpty(title)) {
            FileCache.showShortToast(this, R.string.common_video_toast_empty);
        } else {
            if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(submitTask)) {
                submitTask = new SubmitTask(this);
                String[] args = new String[]{title, memo, imagePath};
                submitTask.executeOnExecutor(BaseAsyncTask.TASK_EXECUTOR, args);
            }
        }
    }

    /**
     * Any non-blank title, memo or picked cover asks for confirmation first. Closing then happens
     * in onContentCleared.
     */
    public void back(View view) {
        // In edit mode a pre-filled title or memo counts as content, so leaving asks for
        // confirmation even when nothing was changed.
        if (StringUtils.isNotBlank(titleText.getText().toString())
                || StringUtils.isNotBlank(memoText.getText().toString())
                || StringUtils.isNotBlank(imagePath)) {
            new ClearContentDialog(
                    getString(R.string.common_video_clear_dialog_msg))
                    .show(getSupportFragmentManager(),
                            ClearLocationDialog.class.getName());
        } else {
            finishWithExitAnimation();
        }
    }

    @Override
    public final void onContentCleared() {
        finishWithExitAnimation();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks leave the current cover untouched, and request codes other than 903 and
        // 10012 fall through the switch and are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 903: {
                    // The picker returns a list under select_result and only the first path is
                    // used, so picking three images makes the first one the cover.
                    List<String> imagePathList = data.getStringArrayListExtra("select_result");
                    if (imagePathList != null && imagePathList.size() > 0) {
                        loadCoverImage(imagePathList.get(0));
                    }
                }
                break;

                case 10012: {
                    if (!TextUtils.isEmpty(defaultImagePath)) {
                        loadCoverImage(defaultImagePath);
                    } else {
                        FileCache.showShortToast(BaseApplication.getInstance(), getString(R.string.create_article_default_layout_empty));
                    }

                }
                break;
            }
        }
    }

    /**
     * Repeats the rule of back(View) for the hardware key, so both exits apply the same discard
     * check.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtils.isNotBlank(titleText.getText().toString())
                    || StringUtils.isNotBlank(memoText.getText().toString())
                    || StringUtils.isNotBlank(imagePath)) {
                new ClearContentDialog(
                        getString(R.string.common_video_clear_dialog_msg))
                        .show(getSupportFragmentManager(),
                                ClearLocationDialog.class.getName());
            } else {
                finishWithExitAnimation();
            }
            // super is not called, so the default back handling never finishes the activity. The
            // page closes only through finishWithExitAnimation or the dialog.
            return false;
        } else {
            // Every key other than back keeps the default handling.
            return super.onKeyDown(keyCode, event);
        }
    }
}
