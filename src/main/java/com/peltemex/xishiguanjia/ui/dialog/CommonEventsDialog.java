/*
 * Runs as a separate activity that shows an advertisement image over the caller, with a close icon
 * and, for clickable ads, a link button. start packs the AdvertiseBean and an image path into the
 * intent extras. onCreate reads them back, hides the link container for a missing or non-clickable
 * ad, and loads the image. The close icon, the back key, back and a successful link tap each
 * finish with the same push_bottom_out and alpha_show transition.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AdvertiseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;

public class CommonEventsDialog extends Activity implements View.OnClickListener {

    private RelativeLayout container;
    private MyRoundButton linkButton;
    private ImageView closeIcon;

    private ImageView adImage;
    private AdvertiseBean advertise;

    /**
     * The bean travels as a Serializable extra. overridePendingTransition is called right after
     * startActivity so the entrance animation applies to this launch.
     */
    public static void start(Activity activity, AdvertiseBean advertise, String imgStr) {
        Intent intent = new Intent(activity, CommonEventsDialog.class);
        intent.putExtra("advertiseBean", advertise);
        intent.putExtra("path", imgStr);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.alpha_show, R.anim.push_bottom_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View v = View.inflate(this, R.layout.activity_common_evnet_dialog, null);
        // A tap anywhere on the root view goes to a close listener that is handed this activity.
        v.setOnClickListener(new CommonEventsCloseListener(this));
        setContentView(v);

        container = (RelativeLayout) findViewById(R.id.common_events_container);
        linkButton = (MyRoundButton) findViewById(R.id.common_event_link_button);
        closeIcon = (ImageView) findViewById(R.id.common_event_close_imageview);
        adImage = (ImageView) findViewById(R.id.common_event_ad_img);
        closeIcon.setOnClickListener(this);
        linkButton.setOnClickListener(this);

        advertise = (AdvertiseBean) getIntent().getSerializableExtra("advertiseBean");
        String imgStr = getIntent().getStringExtra("path");

        // GONE removes the link container from the layout, so a null ad or one whose getCanClick
        // is false shows only the image and the close icon.
        if (advertise == null || !advertise.getCanClick()) {
            container.setVisibility(View.GONE);
        } else {
            container.setVisibility(View.VISIBLE);
        }

        // Without a path, the image view keeps whatever the layout gives it.
        if (imgStr != null)
            CommonUtils.loadImagePlain(this, adImage, imgStr);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_event_link_button:
                // This repeats the check from onCreate, so a tap does nothing for a non-clickable
                // ad. The activity finishes and sets its exit animation before the link target is
                // parsed and opened.
                if (advertise != null && advertise.getCanClick()) {
                    finish();
                    overridePendingTransition(R.anim.push_bottom_out, R.anim.alpha_show);
                    CommonUtils.openUri(this, Uri.parse(advertise.getLinkTarget()));
                }
                break;
            case R.id.common_event_close_imageview:
                finish();
                overridePendingTransition(R.anim.push_bottom_out, R.anim.alpha_show);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            overridePendingTransition(R.anim.push_bottom_out, R.anim.alpha_show);
            // Returning false after finish still closes the activity, and the back event is not
            // passed on to super.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Has the signature of an XML onClick handler and closes the activity with the same animation.
     */
    public void back(View view) {
        finish();
        overridePendingTransition(R.anim.push_bottom_out, R.anim.alpha_show);
    }
}
