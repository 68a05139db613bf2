/*
 * Shows a chat group's details: its name and member count in the title bar, a grid of member
 * names, and exit or dissolve buttons that depend on whether the current user owns the group.
 * initViews must run before initData, because initData uses the title bar and buttons that
 * initViews finds. Member names missing from BaseApplication's user cache are fetched with
 * LoadFriendsByNameTask. On RESULT_OK, onActivityResult shows a progress dialog, then either
 * starts adding members, quitting or dissolving on a new thread, or deletes the conversation. The
 * static instance refers to the activity from initViews until onDestroy clears it.
 */
package com.peltemex.xishiguanjia.chat;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.chat.friend.LoadFriendsByNameTask;
import com.peltemex.xishiguanjia.chat.widget.ExpandGridView;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;

import java.util.ArrayList;
import java.util.List;

public class GroupDetailsActivity extends AbstractBaseActivity {

    /**
     * These request codes are the cases of the onActivityResult switch, and each picks the action
     * that runs after RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_USER = 0;

    private static final int REQUEST_CODE_EXIT = 1;

    private static final int REQUEST_CODE_EXIT_DELETE = 2;

    private static final int REQUEST_CODE_CLEAR_ALL_HISTORY = 3;

    public static GroupDetailsActivity instance;

    CommonTitleBarView titleBar;

    private ExpandGridView membersGrid;

    private RelativeLayout groupInfoLayout;

    GroupMembersAdapter membersAdapter;

    String groupId;

    Button exitButton, dissolveButton;

    /**
     * Looked up in initData from EMGroupManager using the "groupId" extra.
     */
    EMGroup group;

    /**
     * Created and shown on the first RESULT_OK, then kept and reused by later results.
     */
    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_group_details;
    }

    @Override
    protected final void initViews() {
    	instance = this;
        titleBar = (CommonTitleBarView) findViewById(R.id.groupDetails_titleBar);
        titleBar.setViewClickListener(new GroupDetailsTitleBarListener(this));

        groupInfoLayout = (RelativeLayout) findViewById(R.id.groupInfo_layout);
        membersGrid = (ExpandGridView) findViewById(R.id.members_grid);
        exitButton = (Button) findViewById(R.id.btn_exit_grp);
        dissolveButton = (Button) findViewById(R.id.btn_exitdel_grp);
    }

    @Override
    protected final void initData() {
    	Drawable drawable = this.getResources().getDrawable(R.drawable.smiley_delete_btn);
		drawable.getIntrinsicWidth();
		drawable.getIntrinsicHeight();

        groupId = getIntent().getStringExtra("groupId");
        group = EMGroupManager.getInstance().getGroup(groupId);

        // 显示群组信息
        if (group.getOwner() == null || "".equals(group.getOwner())) {
            exitButton.setVisibility(View.GONE);
            dissolveButton.setVisibility(View.GONE);
        }
        if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
            exitButton.setVisibility(View.GONE);
            dissolveButton.setVisibility(View.VISIBLE);
        }

        List<String> members = group.getMembers();

        DebugLog.debug("群成员数量:" + members.size());

        membersAdapter = new GroupMembersAdapter(this, this, R.layout.list_item_group_member, members);
        membersGrid.setAdapter(membersAdapter);
        fetchUnknownMembers(members);

        new Thread(new GroupDetailsLoadTask(this)).start();

        titleBar.setMiddleText("群聊(0人)");
        // The title reads as the group name followed by "(N人)", where N is the affiliations count,
        // not the size of the member list.
        titleBar.setMiddleText(group.getGroupName() + "(" + group.getAffiliationsCount() + "人)");
    }

    @Override
    protected final void bindListeners() {
    	membersGrid.setOnTouchListener(new GroupDetailsTouchListener(this));
        groupInfoLayout.setOnClickListener(new GroupDetailsClearHistoryListener(this));
    }

    /**
     * Shows the given members in the grid, and fetches the ones not known yet.
     */
    final void refreshMembers(List<String> members) {
        // Replaces the grid contents and then looks up the new list. Names still missing from the
        // cache are requested again on every call.
        membersAdapter.clear();
        membersAdapter.addAll(members);
        fetchUnknownMembers(members);
    }

    /**
     * 内存中找不到的用户信息需要加载
     * @param names
     */
    private void fetchUnknownMembers(List<String> names) {
        // Example: for members [a, b, c] with only b cached, one task runs with [a, c]. When every
        // name is cached, no task runs.
        List<String> noMembers = new ArrayList<>();
        for (String name : names) {
            if (!BaseApplication.getInstance().hasUser(name)) {
                noMembers.add(name);
            }
        }

        if (noMembers != null && noMembers.size() > 0) {
            LoadFriendsByNameTask task = new LoadFriendsByNameTask(0, new GroupDetailsDataListener(this));
            DebugLog.debug("noMembers:" + StringUtils.join(noMembers, ","));
            // The list is wrapped in a one-element array because the task takes it as its single
            // varargs parameter.
            task.execute(new List[]{noMembers});
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (progressDialog == null) {
                progressDialog = new ProgressDialog(GroupDetailsActivity.this);
                progressDialog.setMessage("正在添加...");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
            }
            switch (requestCode) {
                case REQUEST_CODE_ADD_USER:// 添加群成员
                    // The result data must carry a "newmembers" string array, which is added to
                    // the group on a new thread.
                    final String[] newmembers = data.getStringArrayExtra("newmembers");
                    new Thread(new AddGroupMembersTask(this, newmembers)).start();
                    break;
                case REQUEST_CODE_EXIT: // 退出群
                    progressDialog.setMessage("正在退出群聊...");
                    quitGroup();
                    break;
                case REQUEST_CODE_EXIT_DELETE: // 解散群
                    progressDialog.setMessage("正在解散群聊...");
                    dissolveGroup();
                    break;

                case REQUEST_CODE_CLEAR_ALL_HISTORY:
                    // 清空此群的聊天记录
                    progressDialog.setMessage("正在删除群消息...");
                    // Clearing history runs on the calling thread, so the dialog is dismissed
                    // right after the delete returns.
                    EMChatManager.getInstance().deleteConversation(group.getGroupId());
                    progressDialog.dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 点击退出群聊按钮
     * @param view
     */
    public void exitGroup(View view) {
        ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.dialog_exit_group), new GroupDetailsClearConfirmListener(this));
        // The dialog is added through a fragment transaction and tagged with the ConfirmDialog
        // class name.
        getSupportFragmentManager().beginTransaction().add(confirmDialog, ConfirmDialog.class.getName()).commit();

    }

    /**
     * 点击解散群聊按钮
     * @param view
     */
    public void exitDeleteGroup(View view) {
    	ConfirmDialog confirmDialog = new ConfirmDialog(getString(R.string.dialog_delete_group), new GroupDetailsExitConfirmListener(this));
        getSupportFragmentManager().beginTransaction().add(confirmDialog, ConfirmDialog.class.getName()).commit();

    }

    // 退出群组
    final void quitGroup() {
        new Thread(new GroupDetailsExitGroupTask(this)).start();
    }

    // 解散群组
    final void dissolveGroup() {
        new Thread(new ExitGroupTask(this)).start();
    }

    @Override
    public void onBackPressed() {
        // Back always reports RESULT_OK to the caller before closing.
        setResult(RESULT_OK);
        finishActivity();
    }

    public void back(View view) {
    	onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the static reference so that it does not keep pointing at a destroyed activity.
        instance = null;
    }
}
