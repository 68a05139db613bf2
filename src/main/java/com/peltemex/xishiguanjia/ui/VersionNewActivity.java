/*
 * Shows a notice that a new version is out. The caller puts version info, release notes and a path
 * in the intent, and the notes are shown in a scrollable text view. The confirm button and the
 * text link each get a listener that holds this activity. The back key closes the screen.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.TextURLView;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;

public class VersionNewActivity extends Activity {

    private TextURLView contentView;
    private MyRoundButton confirmButton;

    private String memo;
    private TextView memoView;

    String appVersion;

    /**
     * All four values travel as string extras, and their keys must match the ones read in
     * onCreate.
     */
    public static void start(Context context, String appVersion, String appVersionCode, String memo, String path) {
        Intent intent = new Intent(context, VersionNewActivity.class);
        intent.putExtra("appVersion", appVersion);
        intent.putExtra("appVersionCode", appVersionCode);
        intent.putExtra("memo", memo);
        intent.putExtra("path", path);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.version_new_notify);

        contentView = (TextURLView) findViewById(R.id.act_version_text);
        confirmButton = (MyRoundButton) findViewById(R.id.act_version_btn);
        contentView.setText(R.string.version_new_later_text);

        memoView = (TextView) findViewById(R.id.act_version_memo_content);
        // ScrollingMovementMethod lets long release notes scroll inside the memo view instead of
        // being cut off.
        memoView.setMovementMethod(ScrollingMovementMethod.getInstance());

        confirmButton.setOnClickListener(new DownloadAppClickListener(this));
        // The text link gets a listener built with this activity, separate from the confirm
        // button's download listener.
        contentView.setOnClickListener(new CloseActivityClickListener(this));
        Intent intent = getIntent();
        appVersion = intent.getStringExtra("appVersion");
        intent.getStringExtra("appVersionCode");
        memo = intent.getStringExtra("memo");
        intent.getStringExtra("path");
        memoView.setText(StringUtils.replace(memo, "\n", "\n"));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes the screen; every key, including back, still goes on to the default
        // handling in super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
