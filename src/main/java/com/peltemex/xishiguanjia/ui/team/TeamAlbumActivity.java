/*
 * Shows one group album: a header with cover, name and two counters above a pull-to-refresh list,
 * with an empty view shown when the list has no rows. onCreate builds the header and empty view,
 * wires their clicks and the refresh gesture to helper listener classes that receive this
 * activity, then calls initData. initData reads the album bean and admin flag from the launching
 * intent, shows or hides the admin controls and starts a TeamAlbumLoadTask. A RESULT_OK for
 * request 100 or a RefreshEvent of type 2 starts the task again, in each case only when
 * isNullOrCancelled reports no live task. groupByDate turns a flat item list into display rows.
 */
package com.peltemex.xishiguanjia.ui.team;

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
import com.peltemex.xishiguanjia.adapter2.TeamAlbumAdapter;
import com.peltemex.xishiguanjia.adapter.TeamAlbumPhotoAdapter;
import com.peltemex.xishiguanjia.bean.TeamAlbumTypeBean;
import com.peltemex.xishiguanjia.event.RefreshEvent;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ActionSheet;
import com.peltemex.xishiguanjia.view.ActionSheetClickListener;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.peltemex.xishiguanjia.view.lib.MyButton;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.rx.bus.annotation.BusReceiver;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 群相册
 * 
 */
public class TeamAlbumActivity extends SwipeBackActivity implements ActionSheetClickListener {
    /**
     * Row lists and item maps; initData replaces both with new empty lists.
     */
    ArrayList<List<Map<String, Object>>> groupedItems;
    ArrayList<Map<String, Object>> items;
    TeamAlbumPhotoAdapter albumModel;
    RefreshListView refreshList;
    TeamAlbumAdapter albumAdapter;
    CommonProgressDialogFragment progressDialog;
    /**
     * The album load in flight; every start site first checks it with isNullOrCancelled, so a new
     * task starts only when this one is null or cancelled.
     */
    TeamAlbumLoadTask loadTask;
    private LinearLayout headerLayout;
    private LinearLayout emptyLayout;
    private Button editButton;
    private Button batchButton;
    private LinearLayout actionLayout;
    MyButton actionButton;
    private ImageView coverImage;
    private TextView photoCountText;
    private TextView likeCountText;
    private TextView nameText;
    private PopupWindow popupWindow = null;
    TeamAlbumTypeBean albumType;
    private ActionSheet actionSheet;
    /**
     * Read from the "isAdmin" extra; decides whether the privilege tip, batch button, empty-view
     * button and action button are visible.
     */
    private boolean admin;

    public TeamAlbumActivity() {
        new TeamAlbumHandler(this);
    }

    /**
     * The extras are read back under the same "data" and "isAdmin" keys in initData, so the keys
     * here and there must match.
     */
    public static void start(Activity context, TeamAlbumTypeBean albumType, boolean admin) {
        Intent intent = new Intent(context, TeamAlbumActivity.class);
        intent.putExtra("data", albumType);
        intent.putExtra("isAdmin", admin);
        context.startActivity(intent);
        context.overridePendingTransition(R.anim.common_open_anim, R.anim.common_close_anim);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teamalbum);
        getSupportActionBar().hide();
        initSwipeBack();
        refreshList = (RefreshListView) findViewById(R.id.album_refreshlist);
        refreshList.setShowIndicator(false);
        // Inflated with a null parent, so the header gets its layout params only when the list
        // adopts it through addHeaderView below.
        headerLayout = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_teamalbumheader, null, false);
        emptyLayout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_empty, null,
                false);
        editButton = (Button) emptyLayout.findViewById(R.id.empty_action_button);
        editButton.setOnClickListener(new TeamAlbumEmptyClickListener(this));

        batchButton = (Button) headerLayout.findViewById(R.id.btn_batchmanager);
        actionButton = (MyButton) headerLayout.findViewById(R.id.btn_actionbutton);
        actionLayout = (LinearLayout) headerLayout.findViewById(R.id.layout_action);
        headerLayout.findViewById(R.id.image_infobackground);
        batchButton.setOnClickListener(new TeamAlbumBatchClickListener(this));
        actionLayout.setOnClickListener(new TeamAlbumHeaderClickListener(this));
        coverImage = (ImageView) headerLayout.findViewById(R.id.image_headerpic);
        photoCountText = (TextView) headerLayout.findViewById(R.id.txt_photocount);
        likeCountText = (TextView) headerLayout.findViewById(R.id.txt_likecount);
        nameText = (TextView) headerLayout.findViewById(R.id.txt_name);
        refreshList.setOnRefreshListener(new TeamAlbumPullRefreshListener(this));
        // Passing false for isSelectable keeps the header out of list selection and item clicks;
        // its own buttons keep the listeners set above.
        refreshList.getRefreshableView().addHeaderView(headerLayout, null, false);
        // Starts hidden; setEmptyView decides when it shows.
        emptyLayout.setVisibility(View.GONE);
        ((ViewGroup) refreshList.getRefreshableView().getParent())
                .addView(emptyLayout);
        refreshList.setEmptyView(emptyLayout);
        actionButton.setOnClickListener(new TeamAlbumActionClickListener(this));
        setRightText(TeamAlbumActivity.this, R.string.activity_titlebar_addphotos);
        setTitleText(TeamAlbumActivity.this, R.string.activity_titlebar_composite);
        initData(savedInstanceState);
    }

    /**
     * Runs after onCreate has looked up the header views, because it fills them in.
     */
    private void initData(Bundle savedInstanceState) {
        groupedItems = new ArrayList<List<Map<String, Object>>>();
        items = new ArrayList<Map<String, Object>>();
        albumType = (TeamAlbumTypeBean) getIntent().getSerializableExtra("data");
        // The intent extra wins, and the saved bundle is used only when the intent has none.
        // albumType must be non-null past this point because getImgPath and getNickName are called
        // on it.
        if (albumType == null && savedInstanceState != null) {
            albumType = (TeamAlbumTypeBean) savedInstanceState.getSerializable("data");
        }
        // admin comes only from the intent; onSaveInstanceState does not store it.
        admin = getIntent().getBooleanExtra("isAdmin", false);
        // The bean's image path is appended to a fixed host prefix to form the cover address.
        BaseApplication.getInstance().displayImage(coverImage,
                "https://app.example" + albumType.getImgPath());
        // Both counters are set from the value 0 here.
        photoCountText.setText(StringUtils.obj2String(0));
        likeCountText.setText(StringUtils.obj2String(0));
        String nickName = StringUtils.obj2String(albumType.getNickName());
        nameText.setText(nickName);
        setTitleText(TeamAlbumActivity.this, nickName);
        if (admin) {
            findViewById(R.id.txt_privilegetips).setVisibility(View.VISIBLE);
            batchButton.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.VISIBLE);
            actionButton.setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.txt_privilegetips).setVisibility(View.GONE);
            batchButton.setVisibility(View.GONE);
            editButton.setVisibility(View.GONE);
            actionButton.setVisibility(View.GONE);
        }
        // Skips the start while a load is still live. executeOnExecutor with the shared thread
        // pool runs the task alongside other tasks instead of queuing it on AsyncTask's serial
        // executor.
        if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(loadTask)) {
            loadTask = new TeamAlbumLoadTask(TeamAlbumActivity.this);
            loadTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
        }
        // Mode 1 gives the action button the blue selector; any other value gives the red one.
        if (CommonUtils.getTeamAlbumMode() == 1) {
            actionButton.setBackgroundResource(R.drawable.common_button_blue_selector);
        } else {
            actionButton.setBackgroundResource(R.drawable.common_button_red_selector);
        }
    }

    /**
     * Splits the items into rows of at most four, starting a new row whenever the date part of
     * "createTime" changes.
     */
    List<List<Map<String, Object>>> groupByDate(List<Map<String, Object>> list) {
        // Rows are built in input order, and each row is a new list that holds the original item
        // maps.
        List<List<Map<String, Object>>> groups = null;
        // size() >= 0 holds for every list, so only the null check matters: a null list returns
        // null and an empty list returns an empty row list.
        if (list != null && list.size() >= 0) {
            groups = new ArrayList<List<Map<String, Object>>>();
            String lastDate = null;
            // Only neighbouring items are compared, so input order decides the grouping: dates
            // A,A,A,A,A,B give rows of 4, 1 and 1, while A,B,A gives three rows of one.
            for (Map<String, Object> map : list) {
                // The first ten characters of createTime form the date key; a value shorter than
                // ten characters throws StringIndexOutOfBoundsException.
                String date = StringUtils.obj2String(map.get("createTime")).substring(0, 10);
                // lastDate is null only before the first item, which always opens the first row.
                if (TextUtils.isEmpty(lastDate)) {
                    List<Map<String, Object>> row = new ArrayList<Map<String, Object>>();
                    row.add(map);
                    groups.add(row);
                    lastDate = date;
                    continue;
                }
                if (date.equalsIgnoreCase(lastDate)) {
                    // The last row always holds the current date, because any change of date
                    // opened a new row, so a full row of four for that date overflows into a new
                    // one.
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

    /**
     * Opens an action sheet with a single entry, which arrives as index 0 in onItemClick. The
     * sheet is kept in actionSheet so the back key can dismiss it.
     */
    public void add(View view) {
        setTheme(R.style.ActionSheetStyleIOS6);
        actionSheet = ActionSheet.createBuilder(this, getSupportFragmentManager())
                .setMenuTitle(R.string.common_operate_menutitle)
                .setOtherButtonTitles(new String[] { getString(R.string.app_deletealbum) })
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
            // Index 0 is the only entry the sheet built in add offers; it opens batch management
            // for this album's id.
            TeamAlbumBatchManagerActivity.start(this, albumType.getId());
            break;
        default:
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 100 shows the refresh indicator even when a load is already running; in that
        // case no new task starts.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
            case 100:
                refreshList.setRefreshing(true);
                if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(loadTask)) {
                    loadTask = new TeamAlbumLoadTask(TeamAlbumActivity.this);
                    loadTask.executeOnExecutor(BaseAsyncTask.THREAD_POOL_EXECUTOR, new String[] {});
                }
                break;
            default:
                break;
            }
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps albumType across recreation so initData can fall back to it.
        outState.putSerializable("data", albumType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Registration happens in onResume and is undone only here, so bus events still arrive
        // while the activity is paused or stopped. The isRegistered checks prevent a second
        // registration on each resume.
        if (RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!RxBus.getDefault().isRegistered(this)) {
            RxBus.getDefault().register(this);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (actionSheet != null && !actionSheet.isRemoving()) {
                actionSheet.dismiss();
            } else {
                finishWithExitAnimation();
            }
        }
        return false;
    }

    /**
     * Receives RefreshEvent posts from RxBus between onResume and onDestroy.
     */
    @BusReceiver
    public void onEventMainThread(RefreshEvent event) {
        if (event != null) {
            // Only type 2 triggers a reload. execute() runs on AsyncTask's default serial
            // executor, not BaseAsyncTask.THREAD_POOL_EXECUTOR.
            if (event.type == 2 && com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(loadTask)) {
                // Unlike the request-100 path, the indicator is shown only when a new task
                // actually starts.
                refreshList.setRefreshing(true);
                loadTask = new TeamAlbumLoadTask(TeamAlbumActivity.this);
                loadTask.execute(new String[] {});
            }
        }
    }
}
