/*
 * Runs as an activity laid out as a full-window dialog that shows a red-packet award amount. It
 * closes from its confirm button, the back key or back. start passes the amount as a double extra
 * and sets the entrance animation.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;

public class ScheduleRedPacketDialog extends Activity {

    private MyRoundButton confirmButton;

    public static void start(Activity activity, double awardAmount) {
        Intent intent = new Intent(activity, ScheduleRedPacketDialog.class);
        intent.putExtra("awardAmount", awardAmount);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_show, R.anim.push_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_scheduled_redpacket);
        // Called after setContentView so the window fills the screen in both directions.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // A missing extra reads as 0. String.valueOf shows 12.5 as "12.5" and 3 as "3.0".
        double awardAmount = getIntent().getDoubleExtra("awardAmount", 0);
        ((TextView) (findViewById(R.id.dialog_schedule_redpacket_award))).setText(String.valueOf(awardAmount));

        confirmButton = (MyRoundButton) findViewById(R.id.confirm_button_close_bottom);
        // The confirm button's close listener is handed this activity.
        confirmButton.setOnClickListener(new ScheduleRedPacketCloseListener(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without an exit animation and does not pass the event on to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    public void back(View view) {
        finish();
    }

}
