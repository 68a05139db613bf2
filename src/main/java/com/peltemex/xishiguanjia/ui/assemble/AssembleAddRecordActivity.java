/*
 * A swipe-back screen started for a result with an assemble id; on creation it hides the action
 * bar and sets the back label and title in the title bar, and it closes with the exit animation
 * from either the back view or the hardware back key.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

public class AssembleAddRecordActivity extends SwipeBackActivity {
    private TextView title;
    private TextView leftTitle;
    /**
     * Passes the id under "assembleId" and uses request code 242, so the caller's onActivityResult
     * sees 242 when this screen closes; the left-to-right slide pair plays on entry.
     */
    public static void launch(Activity activity, Long assembleId) {
        Intent intent = new Intent(activity, AssembleAddRecordActivity.class);
        intent.putExtra("assembleId", assembleId);
        activity.startActivityForResult(intent, 242);
        activity.overridePendingTransition(R.anim.push_lefttoright_in, R.anim.push_lefttoright_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_becometask);
        getSupportActionBar().hide();

        initSwipeBack();
        // findViewById returns null when the layout lacks the id, so these setText calls rely on
        // activity_becometask holding title_left and title.
        leftTitle = (TextView) findViewById(R.id.title_left);
        leftTitle.setText(R.string.back);
        title = (TextView) findViewById(R.id.title);
        title.setText(R.string.reply_recieve);

    }

    public void back(View v) {
       finishWithExitAnimation();
    }

    public void add(View v) {
    }

    /**
     * The back key closes through finishWithExitAnimation and returns false. Any other key goes to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }
}
