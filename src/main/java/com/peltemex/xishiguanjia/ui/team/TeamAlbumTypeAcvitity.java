/*
 * Lists the album types of one team in a pull-to-refresh list and opens the screen for creating a
 * new type. onCreate wires item clicks and the refresh gesture to helper classes that receive this
 * activity, and sets the privilege tip. It then calls loadAlbumTypes, which reads the team id and
 * admin flag from the intent and starts a TeamAlbumTypeLoadTask. The load runs again when request
 * 110 returns RESULT_OK, and onDestroy cancels a task that is still running.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.team.TeamAlbumTypeAdapter;
import com.peltemex.xishiguanjia.bean.TeamAlbumTypeBean;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.ui.album.WriteAlbumTypeActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import java.util.List;

/**
 * 群相册
 */
public class TeamAlbumTypeAcvitity extends SwipeBackActivity {
    RefreshListView listView;
    CommonProgressDialogFragment progressDialog;
    TeamAlbumTypeLoadTask loadTask;
    List<TeamAlbumTypeBean> albumTypes;
    Long teamId;
    TeamAlbumTypeAdapter typeAdapter;
    boolean admin = false;

    /**
     * context is cast to Activity for the transition, so passing any other Context throws
     * ClassCastException.
     */
    public static void start(Context context, Long teamId, boolean admin) {
        Intent intent = new Intent(context, TeamAlbumTypeAcvitity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isAdmin", admin);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.common_open_anim,
                R.anim.common_close_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamalbumtype);
        getSupportActionBar().hide();
        initSwipeBack();
        listView = (RefreshListView) findViewById(R.id.album_frontgirl_refreshlist);
        setRightText(TeamAlbumTypeAcvitity.this, R.string.activity_titlebar_informationphoto);
        setTitleText(TeamAlbumTypeAcvitity.this, R.string.activity_titlebar_teamablum);
        listView.setShowIndicator(false);
        listView.setOnItemClickListener(new TeamAlbumTypeItemClickListener(this));
        listView.setOnRefreshListener(new TeamAlbumTypeRefreshListener(this));
        TextView txt_infoprivilegetips = (TextView) findViewById(R.id.txt_privilegetips);
        // The tip shows only for a logged-in user whose id string matches the "userId" extra,
        // ignoring case. start does not put that extra, so getStringExtra returns null,
        // equalsIgnoreCase(null) is false and the tip stays hidden when the screen is launched
        // that way.
        if (BaseApplication.isLoggedIn()
                && BaseApplication.getCurrentUserId().toString()
                        .equalsIgnoreCase(getIntent().getStringExtra("userId"))) {
            txt_infoprivilegetips.setVisibility(View.VISIBLE);
        } else {
            txt_infoprivilegetips.setVisibility(View.GONE);
        }
        loadAlbumTypes();
    }

    private void loadAlbumTypes() {
        // The extras are read again on every load; a missing teamId becomes -1.
        teamId = getIntent().getLongExtra("teamId", -1L);
        admin = getIntent().getBooleanExtra("isAdmin", false);
        // A new task is created on every call; execute queues it on AsyncTask's default serial
        // executor.
        loadTask = new TeamAlbumTypeLoadTask(this, null);
        loadTask.execute(new Void[] {});
    }

    public void back(View view) {
        finishWithExitAnimation();
    }

    public void add(View view) {
        WriteAlbumTypeActivity.startCreate(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 110:
                loadAlbumTypes();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // cancel(true) lets the task's thread be interrupted; it is called only while isRunning
        // reports the task active.
        if (CommonUtils.isRunning(loadTask)) {
            loadTask.cancel(true);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false for every key and never calls super; only back acts, finishing with the
        // exit animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
        }
        return false;
    }
}
