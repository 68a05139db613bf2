/*
 * Form for submitting a video as a description plus URL, opened for a result or reached through a
 * shared plain-text Intent. initData pre-fills the fields from shared text, splitting it with
 * parseVideoUrl when it can; onRightClick checks the description, the whitespace-stripped URL, its
 * video format and its http/https scheme in that order before starting a SaveVideoTask. Leaving
 * through the title back button or the Back key asks for confirmation when either field has text,
 * and onContentCleared, the ClearContentCallback, finishes the screen.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

public class WriteVideoActivity extends AbstractBaseActivity implements ClearContentCallback, TitleBarClickListener {

    public static void start(final Activity activity) {
        final Intent intent = new Intent(activity, WriteVideoActivity.class);
        // Request code 20 marks this screen's result in the caller's onActivityResult.
        activity.startActivityForResult(intent, 20);
        activity.overridePendingTransition(R.anim.fade, R.anim.hold);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        disableSwipeBack();
    }

    @Override
    protected final void initViews() {
        descEdit = (EditTextV2) findViewById(R.id.desc);

        urlEdit = (EditTextV2) findViewById(R.id.url);

        titleBar = (CommonTitleBarView)this.findViewById(R.id.title_bar);
    }

    @Override
    protected final void bindListeners() {
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        final Intent intent = getIntent();
        final String action = intent.getAction();
        // Only an ACTION_SEND carrying text/plain pre-fills the form.
        if (Intent.ACTION_SEND.equals(action)) {
            final String type = intent.getType();
            if ("text/plain".equals(type)) {
                String txt = intent.getStringExtra(Intent.EXTRA_TEXT);
                if (txt != null) {
                    DebugLog.debug("分享到视频：" + txt);
                }

                // The result decides the fill: null puts the whole text in the URL field, two
                // elements give URL then description, and one gives only the URL; longer arrays
                // fill nothing.
                String[] array = com.peltemex.xishiguanjia.tip.help.CommonUtils.parseVideoUrl(txt);
                if (array == null) {
                    urlEdit.setText(txt);
                } else if (array.length == 2) {
                    urlEdit.setText(array[0]);
                    descEdit.setText(array[1]);
                } else if(array.length==1){
                    urlEdit.setText(array[0]);
                }
                titleBar.setRightText(R.string.submit);
                titleBar.setMiddleText(R.string.video_submit);
            }

        } else {
            titleBar.setRightText(R.string.submit);
            titleBar.setMiddleText(R.string.video_submit);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_video_write;
    }

    @Override
    public final void onContentCleared() {
        finishActivity();
    }

    @Override
    public final void onLeftClick() {
        // If either field has text, a ClearContentDialog asks before leaving; otherwise the screen
        // closes at once.
        if (StringUtils.isNotBlank(descEdit.getText().toString())
                || StringUtils.isNotBlank(urlEdit.getText().toString())) {
            final ClearContentDialog dialog = new ClearContentDialog(this.getString(R.string.back_tip));
            dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
        } else {
            finishActivity();
        }
    }

    @Override
    public final void onRightClick() {
        // The description is checked as typed, while the URL goes through
        // StringUtils.deleteWhitespace before every check and before it is sent.
        String desc = descEdit.getText().toString();
        String url = StringUtils.deleteWhitespace(urlEdit.getText().toString());

        if (TextUtils.isEmpty(desc)) {
            FileCache.showShortToast(this, R.string.desc_video_null);
        } else if (StringUtils.isBlank(url)) {
            FileCache.showShortToast(this, R.string.url_video_null);
        } else if (!com.peltemex.xishiguanjia.tip.help.CommonUtils.isVideoUrl(url)) {
            FileCache.showShortToast(this, R.string.video_url_wrong);
        } else if (!(url.startsWith("http://") || url.startsWith("https://"))) {
            FileCache.showShortToast(this, R.string.url_protocol_wrong);
        } else {
            // A SaveVideoTask starts only when CommonUtils.isNullOrCancelled accepts the previous
            // one.
            if (CommonUtils.isNullOrCancelled(submitTask)) {
                submitTask = new SaveVideoTask(this);
                // The task receives its two parameters in the order description, then URL.
                submitTask.execute(new String[]{desc, url});
            }
        }
    }

    private SaveVideoTask submitTask;

    private CommonTitleBarView titleBar;

    EditTextV2 descEdit;

    private EditTextV2 urlEdit;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back never reaches super.onKeyDown: it shows the discard dialog or finishes, and the
        // method returns false; other keys get the base handling.
        boolean isFinished = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (StringUtils.isNotBlank(descEdit.getText().toString())
                    || StringUtils.isNotBlank(urlEdit.getText().toString())) {
                final ClearContentDialog dialog = new ClearContentDialog(this.getString(R.string.back_tip));
                dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
            } else {
                finishActivity();
            }
            isFinished = false;
        } else {
            isFinished = super.onKeyDown(keyCode, event);
        }

        return isFinished;
    }
}
