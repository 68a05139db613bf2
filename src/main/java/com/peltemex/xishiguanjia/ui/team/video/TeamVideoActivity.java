/*
 * Shows the videos of one group video type, reusing the album layouts: a header with cover, name
 * and two counters above a pull-to-refresh list, plus an empty view that offers to add a video.
 * onCreate builds these views and wires them to helper listener classes that receive this
 * activity, then calls loadData. loadData reads the type bean and admin flag from the intent,
 * starts a TeamVideoGroupLoadTask when none is live and fills the header. loadData runs again when
 * request 20 or 23 returns RESULT_OK, and onDestroy cancels a running task and drops the lists.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter2.TeamVideoAdapter;
import com.peltemex.xishiguanjia.adapter.TeamVideoItemAdapter;
import com.peltemex.xishiguanjia.bean.TeamVideoTypeBean;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ActionSheet;
import com.peltemex.xishiguanjia.view.ActionSheetClickListener;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.peltemex.xishiguanjia.view.lib.MyButton;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 群视频
 * 
 */
public class TeamVideoActivity extends SwipeBackActivity implements ActionSheetClickListener {
    /**
     * Row lists and item maps; loadData replaces both with new empty lists on every call, and
     * onDestroy sets them to null.
     */
    ArrayList<List<Map<String, Object>>> groupedItems;
    ArrayList<Map<String, Object>> items;
    TeamVideoItemAdapter videoModel;
    RefreshListView refreshList;
    TeamVideoAdapter videoAdapter;
    CommonProgressDialogFragment progressDialog;
    private LinearLayout headerLayout;
    private LinearLayout emptyLayout;
    private Button emptyAddButton;
    private Button batchButton;
    private LinearLayout actionLayout;
    MyButton actionButton;
    private ImageView coverImage;
    private TextView photoCountText;
    private TextView videoCountText;
    private TextView nameText;
    private PopupWindow popupWindow = null;
    /**
     * Group load in flight; loadData starts a new one only when isNullOrCancelled reports none.
     */
    TeamVideoGroupLoadTask loadTask;

    /**
     * Read only from the "data" extra; unlike the album screen, there is no saved-state fallback.
     */
    TeamVideoTypeBean videoType;
    private boolean admin = false;
    private ActionSheet actionSheet;

    public TeamVideoActivity() {
        new TeamVideoHandler(this);
    }

    public static void start(Activity context, TeamVideoTypeBean videoType, boolean admin) {
        Intent intent = new Intent(context, TeamVideoActivity.class);
        intent.putExtra("data", videoType);
        intent.putExtra("isAdmin", admin);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.common_open_anim, R.anim.common_close_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The album layouts are reused, so views with photo and like ids serve this screen, and
        // txt_likecount holds the second counter.
        setContentView(R.layout.activity_teamalbum);
        getSupportActionBar().hide();
        initSwipeBack();
        refreshList = (RefreshListView) findViewById(R.id.album_refreshlist);
        refreshList.setShowIndicator(false);
        headerLayout = (LinearLayout) LayoutInflater.from(TeamVideoActivity.this).inflate(
                R.layout.layout_teamalbumheader, null, false);
        emptyLayout = (LinearLayout) LayoutInflater.from(TeamVideoActivity.this).inflate(
                R.layout.layout_empty, null, false);
        emptyAddButton = (Button) emptyLayout.findViewById(R.id.empty_action_button);
        ((ImageView) emptyLayout.findViewById(R.id.empty_icon))
                .setBackgroundResource(R.drawable.common_empty_video);
        emptyAddButton.setText(R.string.album_addvideo);
        emptyAddButton.setOnClickListener(new TeamVideoEmptyClickListener(this));

        batchButton = (Button) headerLayout.findViewById(R.id.btn_batchmanager);
        batchButton.setText(R.string.album_addvideo);
        actionButton = (MyButton) headerLayout.findViewById(R.id.btn_actionbutton);
        actionLayout = (LinearLayout) headerLayout.findViewById(R.id.layout_action);
        headerLayout.findViewById(R.id.image_infobackground);
        batchButton.setOnClickListener(new TeamVideoBatchClickListener(this));
        actionLayout.setOnClickListener(new TeamVideoHeaderClickListener(this));
        coverImage = (ImageView) headerLayout.findViewById(R.id.image_headerpic);
        photoCountText = (TextView) headerLayout.findViewById(R.id.txt_photocount);
        videoCountText = (TextView) headerLayout.findViewById(R.id.txt_likecount);
        nameText = (TextView) headerLayout.findViewById(R.id.txt_name);
        refreshList.setOnRefreshListener(new TeamVideoPullRefreshListener(this));
        // Passing false for isSelectable keeps the header out of list selection and item clicks.
        refreshList.getRefreshableView().addHeaderView(headerLayout, null, false);

        // Added to the list's parent because setEmptyView only toggles the visibility of a view
        // that is already in the hierarchy.
        emptyLayout.setVisibility(View.GONE);
        ((ViewGroup) refreshList.getRefreshableView().getParent())
                .addView(emptyLayout);
        refreshList.setEmptyView(emptyLayout);

        actionButton.setOnClickListener(new TeamVideoActionClickListener(this));
        setRightText(TeamVideoActivity.this, R.string.activity_titlebar_addphotos);
        setTitleText(TeamVideoActivity.this, R.string.activity_titlebar_composite);
        loadData();
    }

    /**
     * Called from onCreate and again on results, so each call also re-applies the header text and
     * admin visibility.
     */
    final void loadData() {
        groupedItems = new ArrayList<List<Map<String, Object>>>();
        items = new ArrayList<Map<String, Object>>();
        videoType = (TeamVideoTypeBean) getIntent().getSerializableExtra("data");
        admin = getIntent().getBooleanExtra("isAdmin", false);
        Map<String, Object> group = new HashMap<String, Object>();
        // The task is started after videoType is read but before the header is filled. It is built
        // with this activity and a byte argument of 0, and execute runs it on the serial executor.
        if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new TeamVideoGroupLoadTask(TeamVideoActivity.this, (byte) 0);
            loadTask.execute(new String[] {});
        }
        if (CommonUtils.getTeamAlbumMode() == 1) {
            actionButton.setBackgroundResource(R.drawable.common_button_blue_selector);
        } else {
            actionButton.setBackgroundResource(R.drawable.common_button_red_selector);
        }
        // videoType must be non-null here, because getImgPath and getNickName are called on it;
        // the cover path is appended to a fixed host prefix.
        BaseApplication.getInstance().displayImage(coverImage,
                "https://app.example" + videoType.getImgPath());
        photoCountText.setText(StringUtils.obj2String(0));
        videoCountText.setText(StringUtils.obj2String(0));
        String nickName = StringUtils.obj2String(videoType.getNickName());
        nameText.setText(nickName);
        setTitleText(TeamVideoActivity.this, nickName);
        // Non-admins see none of the add, batch or action controls, so the empty view then has no
        // button.
        if (admin) {
            findViewById(R.id.txt_privilegetips).setVisibility(View.VISIBLE);
            batchButton.setVisibility(View.VISIBLE);
            emptyAddButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txt_privilegetips).setVisibility(View.GONE);
            batchButton.setVisibility(View.GONE);
            emptyAddButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
    }

    /**
     * Splits the items into rows of at most four, starting a new row whenever the date part of
     * "createTime" changes.
     */
    List<List<Map<String, Object>>> groupByDate(List<Map<String, Object>> list) {
        // A null list returns null. The size check holds for every list, so an empty list yields
        // an empty row list.
        List<List<Map<String, Object>>> groups = null;
        if (list != null && list.size() >= 0) {
            groups = new ArrayList<List<Map<String, Object>>>();
            String lastDate = null;
            // Only consecutive items are compared: dates A,A,A,A,A,B give rows of 4, 1 and 1, and
            // A,B,A gives three rows of one.
            for (Map<String, Object> map : list) {
                // createTime needs at least ten characters; its first ten form the date key, and
                // shorter text throws StringIndexOutOfBoundsException.
                String date = StringUtils.obj2String(map.get("createTime")).substring(0, 10);
                if (TextUtils.isEmpty(lastDate)) {
                    List<Map<String, Object>> row = new ArrayList<Map<String, Object>>();
                    row.add(map);
                    groups.add(row);
                    lastDate = date;
                    continue;
                }
                if (date.equalsIgnoreCase(lastDate)) {
                    // When the last row already holds four items of the same date, the item starts
                    // a new row.
                    if (groups.get(groups.size() - 1).size() == 4) {
                        List<Map<String, Object>> row = new ArrayList<Map<String, Object>>();
                        row.add(map);
                        groups.add(row);
                    } else {
                        groups.get(groups.size() - 1).add(map);
                    }
                } else {
                    List<Map<String, Object>> row = new ArrayList<Map<String, Object>>();
                    row.add(map);
                    groups.add(row);
                }
                lastDate = date;
            }
        }
        return groups;
    }

    public void back(View view) {
        finishWithExitAnimation();
    }

    public void add(View view) {
        setTheme(R.style.ActionSheetStyleIOS6);
        // The single entry arrives as index 0 in onItemClick; keeping the sheet lets the back key
        // dismiss it.
        actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setMenuTitle(R.string.common_operate_menutitle)
                .setOtherButtonTitles(new String[] { getString(R.string.album_batchdelete) })
                .setCancelable(true).setListener(this).show();
    }

    @Override
    public final void onCancel(ActionSheet actionSheet) {
        actionSheet.dismiss();
    }

    @Override
    public final void onItemClick(int whichButton) {
        switch (whichButton) {
        case 0:
            TeamVideoBatchManagerActivity.start(this, videoType.getId());
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            // Both request codes reload the same way, through loadData.
            case 23:
                loadData();
                break;
            case 20:
                loadData();
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the dialog and the lists, and cancels the task with interruption while isRunning
        // still reports it active.
        super.onDestroy();
        progressDialog = null;
        groupedItems = null;
        items = null;
        if (com.peltemex.xishiguanjia.utils.CommonUtils.isRunning(loadTask)) {
            loadTask.cancel(true);
        }
        loadTask = null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bool;
        // Back closes an open action sheet first and finishes only when none is showing; other
        // keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actionSheet != null && !actionSheet.isRemoving()) {
                actionSheet.dismiss();
            } else {
                finishWithExitAnimation();
            }
            bool = false;
        } else {
            bool = super.onKeyDown(keyCode, event);
        }
        return bool;
    }

}
