/*
 * Shows a crash screen with two buttons: the first is wired to CrashRestartClickListener and the
 * second to CrashCloseClickListener. Both listeners hold this activity.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.widget.Button;

import com.peltemex.xishiguanjia.R;

public class CrashActivity extends BaseActivity {

    private Button restartButton;
    private Button closeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.error_activity);
        setTitle("应用崩溃了");
        restartButton = (Button) findViewById(R.id.button1);
        closeButton = (Button) findViewById(R.id.button2);
        restartButton.setOnClickListener(new CrashRestartClickListener(this));
        closeButton.setOnClickListener(new CrashCloseClickListener(this));
    }
}
