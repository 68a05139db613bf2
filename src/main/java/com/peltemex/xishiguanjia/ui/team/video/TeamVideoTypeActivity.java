/*
 * Lists the video types of one team in a pull-to-refresh list and opens the screen for writing a
 * new type. onCreate wires the refresh gesture and item clicks to helper classes that receive this
 * activity, then calls loadVideoTypes. loadVideoTypes reads the team id and admin flag from the
 * intent, starts a TeamVideoTypeLoadTask with the team id when none is live, sets the title and
 * hides the privilege tip. A RESULT_OK for request 20 runs loadVideoTypes again.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.TeamVideoTypeAdapter;
import com.peltemex.xishiguanjia.bean.TeamVideoTypeBean;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.ui.video.WriteVideoTypeActivity;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import java.util.List;

/**
 * 群视频
 */
public class TeamVideoTypeActivity extends SwipeBackActivity {
    RefreshListView typeList;
    CommonProgressDialogFragment progressDialog;
    /**
     * Checked with isNullOrCancelled, so a new load starts only when this one is null or
     * cancelled.
     */
    private TeamVideoTypeLoadTask loadTask;
    List<TeamVideoTypeBean> videoTypes;
    Long teamId;
    TeamVideoTypeAdapter typeAdapter;
    /**
     * Read from the "isAdmin" extra on each load.
     */
    boolean admin = false;

    /**
     * The extra keys must match those read in loadVideoTypes.
     */
    public static void start(Activity context, Long teamId, boolean admin) {
        Intent intent = new Intent(context, TeamVideoTypeActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isAdmin", admin);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.common_open_anim, R.anim.common_close_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team_video_type);
        getSupportActionBar().hide();
        initSwipeBack();
        typeList = (RefreshListView) findViewById(R.id.team_video_type_list);
        typeList.setShowIndicator(false);
        typeList.setOnRefreshListener(new TeamVideoTypeRefreshListener(this));
        typeList.setOnItemClickListener(new TeamVideoTypeItemClickListener(this));
        loadVideoTypes();
    }

    final void loadVideoTypes() {
        // A missing extra yields -1, which then reaches the task as the string "-1".
        teamId = getIntent().getLongExtra("teamId", -1L);
        admin = getIntent().getBooleanExtra("isAdmin", false);
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new TeamVideoTypeLoadTask(this, (byte) 0);
            // The team id is the task's only string argument; execute queues the task on
            // AsyncTask's serial executor.
            loadTask.execute(new String[] { teamId.toString() });
        }
        setTitleText(this, R.string.activity_titlebar_teamvideo);
        // The privilege tip is hidden on every load, whatever the admin flag.
        findViewById(R.id.txt_privilegetips)
                .setVisibility(View.GONE);
    }

    public void back(View view) {
        finishWithExitAnimation();
    }

    public void add(View view) {
        WriteVideoTypeActivity.start(TeamVideoTypeActivity.this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 20:
                loadVideoTypes();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        // Back finishes with the exit animation and returns false; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
            bool = false;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

}
