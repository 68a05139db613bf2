/*
 * Shows a swipe-back screen whose message is set to the text_money_authenticate_not_open string,
 * with the hint view hidden. Both the back view handler and the Back key close the screen through
 * finishWithExitAnimation.
 */
package com.peltemex.xishiguanjia.ui.auththenticate;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

public class AuthenticateMoneyActivity extends SwipeBackActivity {

    /**
     * Takes a View so it fits the click-handler signature and ignores it.
     */
    public void back(View view) {
        finishWithExitAnimation();
    }

    /**
     * Both are looked up in onCreate after the layout is set.
     */
    private TextView messageView;
    private TextView hintView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_authenticate_money);
        getSupportActionBar().hide();
        messageView = (TextView) findViewById(R.id.message);
        hintView = (TextView) findViewById(R.id.hint);

        messageView.setText(R.string.text_money_authenticate_not_open);
        // GONE also frees the hint's layout space.
        hintView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back closes the page through finishWithExitAnimation and skips super, yet still returns false, so the
        // key is reported as not handled.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result = false;
            finishWithExitAnimation();
        } else {
            // Keys other than Back get the default handling.
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
