/*
 * Lets the user gather images for a team album and upload them, either as a step of team creation
 * or on their own. Images arrive in onActivityResult under three request codes into the static
 * selectedImages list, which backs the grid adapter. The right title button builds a TeamAlbumBean
 * from that list and hands it to TeamAlbumUploadPresenter. The view callbacks dismissDialog,
 * onError and onSuccess then report progress. In the create flow they use a loading dialog and go
 * on to TeamVideoActivityV2. Otherwise they use notifications under one id.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PhotoListAdapter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.album.TeamAlbumUploadPresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.team.video.TeamVideoActivityV2;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

import com.peltemex.xishiguanjia.rx.bus.RxBus;

public class WriteTeamAlbumActivity extends AbstractBaseActivity implements
        CommonShowDialogView, ClearContentCallback, ClearLocationCallback, TitleBarClickListener {

    /**
     * The four bound views are filled by ButterKnife.bind in initViews and set back to null by
     * unbind in onDestroy.
     */
    @Bind(R.id.commonTitleBarView)
    CommonTitleBarView commonTitleBarView;

    @Bind(R.id.uploadBtn)
    UIButton uploadBtn;

    @Bind(R.id.emptyView)
    RelativeLayout emptyView;

    @Bind(R.id.noScrollgridview)
    NoScrollGridView noScrollgridview;

    /*显示当前图片*/
    PhotoListAdapter adapter;

    /*传递到后台的图片*/
    public static ArrayList<String> selectedImages;

    /**
     * Taken from the intent with -1 when absent, and replaced by the saved value after recreation.
     * onSaveInstanceState unboxes it, so it must be non-null by then.
     */
    Long teamId;

    /**
     * Created in initViews with this activity passed in. onRightClick calls uploadTeamAlbum on it
     * and keeps the returned Subscription.
     */
    private TeamAlbumUploadPresenter albumService;

    /**
     * Set once per instance from the storage root plus AppConstants.tempImagePath. The camera
     * branch of onActivityResult checks it is non-empty and passes it to keepCameraPhoto.
     */
    private String imagePath = com.peltemex.xishiguanjia.tip.help.CommonUtils.getSdcardPath() + AppConstants.tempImagePath;

    /**
     * Kept so that a second camera result starts no new ImageUploadTask unless isNullOrCancelled
     * accepts the one held here.
     */
    private ImageUploadTask uploadTask;

    /**
     * Read from the intent in initViews. When true: the left arrow is hidden, leaving asks for
     * confirmation, progress is a loading dialog instead of notifications, and success opens
     * TeamVideoActivityV2.
     */
    boolean isCreateTeam = false;

    /**
     * Result of the last uploadTeamAlbum call. Outside the create flow, onError and onSuccess
     * unsubscribe it. The create flow registers it with addSubscription instead.
     */
    private Subscription uploadSubscription;

    /**
     * Puts the team id and the flow flag into the intent as extras; onCreate and initViews read
     * them back.
     */
    public static void launch(Context context, Long teamId, boolean isCreateTeam) {
        Intent intent = new Intent(context, WriteTeamAlbumActivity.class);
        intent.putExtra("teamId", teamId);
        intent.putExtra("isCreateTeam", isCreateTeam);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, which must already have bound the views and set
        // selectedImages, since both are used below without a null check.
        teamId = getIntent().getLongExtra("teamId", -1);
        if (savedInstanceState != null) {
            // After recreation, the saved list becomes selectedImages and backs the adapter, and
            // the saved id overrides the intent's.
            selectedImages = savedInstanceState.getStringArrayList("bmp");
            teamId = savedInstanceState.getLong("teamId");
            adapter = new PhotoListAdapter(this, selectedImages);
        }else {
            adapter = new PhotoListAdapter(this, selectedImages);
        }
        noScrollgridview.setAdapter(adapter);

        // With images already present, the empty placeholder is hidden at once. With none, it
        // keeps its layout visibility.
        if(selectedImages.size() > 0){
            emptyView.setVisibility(View.GONE);
        }

        disableSwipeBack();
    }


    @Override
    protected final void initViews() {
        // The views are bound before any of them is touched below.
        ButterKnife.bind(this);

        Intent intent = getIntent();
        isCreateTeam = intent.getBooleanExtra("isCreateTeam", false);

        albumService = new TeamAlbumUploadPresenter(this);

        // Each call starts a new, empty static list. onCreate then swaps in the saved list when
        // one exists.
        selectedImages = new ArrayList<>();

        // In the create flow the left arrow is hidden, so leaving goes through the right button or
        // the back key, and both of these ask for confirmation when no images are chosen.
        commonTitleBarView.setLeftIvVisible(!isCreateTeam);
        commonTitleBarView.setRightText(isCreateTeam ? R.string.text_no_upload : R.string.relations_finish);
        commonTitleBarView.setMiddleText(R.string.album);
    }

    @Override
    protected final void bindListeners() {
        uploadBtn.setOnClickListener(new WriteTeamAlbumUploadClickListener(this));
        noScrollgridview.setOnItemClickListener(new WriteTeamAlbumItemClickListener(this));
        commonTitleBarView.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
    }

    /**
     * activity的layout
     */
    @Override
    protected final int getLayoutId() {
        return R.layout.activity_write_team_album;
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list and id are saved so that onCreate can restore them after the activity is
        // recreated.
        outState.putStringArrayList("bmp", selectedImages);
        outState.putLong("teamId", teamId);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so data is only read on success.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }

        switch (requestCode) {
            // Each path in select_result that is not already in the list is appended, so repeats
            // are skipped; for example, [a, b] plus [b, c] gives [a, b, c].
            case 902:
                List<String> selectResult = data.getStringArrayListExtra("select_result");
                for (String element : selectResult) {
                    if (!selectedImages.contains(element)) {
                        selectedImages.add(element);
                    }
                }
                showAddedImages();
                break;
            case 10012:
                // Camera result. Quality "1" moves the file at imagePath to its own name and adds
                // it directly. Any other value hands the intent to ImageUploadTask, whose path
                // arrives through WriteTeamAlbumAddListener.
                String quality = com.peltemex.xishiguanjia.tip.help.CommonUtils.getUploadPicQuality();
                if ("1".equals(quality)) {
                    if (TextUtils.isEmpty(imagePath)) {
                        FileCache.showShortToast(BaseApplication.getInstance(), getString(R.string.no_sdcard_for_file_cache));
                        break;
                    }
                    selectedImages.add(selectedImages.size(),
                            com.peltemex.xishiguanjia.tip.help.CommonUtils.keepCameraPhoto(imagePath));
                    showAddedImages();
                } else {
                    // A new task starts only when isNullOrCancelled accepts the current one.
                    // Otherwise this result is left unused.
                    if (CommonUtils.isNullOrCancelled(uploadTask)) {
                        uploadTask = new ImageUploadTask(this, data, new WriteTeamAlbumAddListener(this));
                        // The task runs on BaseAsyncTask.DEFAULT_EXECUTOR with no arguments, since
                        // the result intent was already given to its constructor.
                        uploadTask.executeOnExecutor(BaseAsyncTask.DEFAULT_EXECUTOR, new Void[0]);
                    }
                }
                break;

            // The images list replaces the contents of selectedImages rather than the field
            // itself. The empty view's visibility is left as it is, even if the list is now empty.
            case 10043:
                ArrayList<String> images = data.getStringArrayListExtra("images");
                selectedImages.clear();
                selectedImages.addAll(images);
                adapter.notifyDataSetChanged();
                break;
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back with images shows the exit confirmation in the create flow, and otherwise a
        // ClearContentDialog, after which onContentCleared closes the screen. Back with no images
        // confirms in the create flow and closes otherwise. Handled back presses return false.
        // Other keys go to the default handler.
        if (keyCode == KeyEvent.KEYCODE_BACK && selectedImages.size() > 0) {
            if(isCreateTeam){
                showExitConfirm();
            }else {
                ClearContentDialog dialog = new ClearContentDialog(getString(R.string.position_clear_explain));
                dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
            }
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(isCreateTeam){
                showExitConfirm();
            }else {
                finishActivity();
            }
        } else {
            return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override
    public final void onLocationCleared() {
    }

    @Override
    public final void onContentCleared() {
        finishActivity();
    }

    /**
     * Outside the create flow this matches the back key. Inside it the arrow is hidden by
     * initViews.
     */
    @Override
    public final void onLeftClick() {
        if (selectedImages.size() > 0) {
            ClearContentDialog dialog = new ClearContentDialog(getString(R.string.position_clear_explain));
            dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
        } else {
            finishActivity();
        }
    }

    /**
     * Refreshes the grid after images were added. In the create flow, once an image exists the
     * right button switches from skip to finish.
     */
    final void showAddedImages() {
        if(isCreateTeam && selectedImages.size() > 0){
            commonTitleBarView.setRightText("完成");
        }
        // This only ever hides the empty view; nothing here shows it again.
        if(selectedImages.size() > 0){
            emptyView.setVisibility(View.GONE);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onRightClick() {
        // In the create flow with no images, leaving is confirmed instead of uploading. Outside
        // it, an empty list only shows a toast.
        if(isCreateTeam && selectedImages.size() <= 0){
            showExitConfirm();
            return;
        }
        if(selectedImages.size() <= 0){
            FileCache.showShortToast(this, R.string.no_team_album);
        }else {
            // The bean gets an empty memo, the team id, and every selected path added to its
            // images list.
            TeamAlbumBean albumBean = new TeamAlbumBean();
            albumBean.setMemo("");
            albumBean.setTeamId(teamId);
            albumBean.getImages().addAll(selectedImages);
            // Editing hands the upload off and closes at once, so progress and the result appear
            // as notifications. The create flow stays open until onSuccess moves it on.
            if(!isCreateTeam){
                uploadSubscription = albumService.uploadTeamAlbum(albumBean);
                finishActivity();
            }else {
                uploadSubscription = albumService.uploadTeamAlbum(albumBean);
                addSubscription(uploadSubscription);
            }
        }
    }

    /**
     * WriteTeamAlbumOkListener handles confirmation. The dialog is tagged with
     * ClearLocationDialog's class name, as the clear-content dialogs are.
     */
    private void showExitConfirm(){
        new ConfirmDialog(getString(R.string.quit_write_team_confirm_hint), new WriteTeamAlbumOkListener(this))
                .show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
    }

    /**
     * 对话框显示开始回调函数
     */
    @Override
    public final void dismissDialog() {
        // The create flow shows a loading dialog with an uploading message. Otherwise an ongoing
        // notification is shown, which the user cannot swipe away.
        if(isCreateTeam){
            com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoading(this, "正在上传", false);
        }else {
            notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setTicker(getString(R.string.notification_ticker))
                    .setContentTitle(getString(R.string.notification_ticker))
                    .setContentText("请稍候")
                    .setOnlyAlertOnce(true)
                    .setOngoing(true)
                    .setSmallIcon(R.drawable.notify_task_manager);
            // This picks build() on Jelly Bean and later and getNotification() before it, the same
            // split that onError and onSuccess make with SDK_INT.
            if (CommonUtils.isJellyBeanOrLater()) {
                notification = builder.build();
            } else {
                notification = builder.getNotification();
            }
            // R.id.submit_post is the same id onError and onSuccess notify with, so their
            // result replaces this progress notification.
            FileCache.showNotification(notification, R.id.submit_post);
        }
    }

    /**
     * 发送异常
     *
     * @param error
     */
    @Override
    public final void onError(TaggedValue error) {
        // Only the create flow has a loading dialog to close. Otherwise a failure notification
        // that clears when tapped is posted and the upload subscription is released.
        if (isCreateTeam) {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
        }
        if (!isCreateTeam) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setTicker(getString(R.string.upload_failed))
                    .setContentTitle(getString(R.string.upload_failed))
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_upload_done);
            Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? builder.build() : builder.getNotification();
            notificationManager.notify(R.id.submit_post, notification);

            // Unsubscribe runs only for a live subscription, and a null one is skipped.
            if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
                uploadSubscription.unsubscribe();
            }
        }
        // The failure toast shows in both flows.
        CustomToast.showLongToast("上传失败");
    }

    @Override
    public final void onSuccess(Object data) {
        // The loading dialog is closed in the create flow, and a notification is posted in the
        // other flow, before the shared success toast.
        if (isCreateTeam) {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
        }
        if (!isCreateTeam) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setTicker(getString(R.string.upload_success))
                    .setContentTitle(getString(R.string.upload_success))
                    .setOnlyAlertOnce(true)
                    .setAutoCancel(true)
                    .setSmallIcon(android.R.drawable.stat_sys_upload_done);
            Notification notification = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ?
                    builder.build() : builder.getNotification();
            notificationManager.notify(R.id.submit_post, notification);
            if (uploadSubscription != null && !uploadSubscription.isUnsubscribed()) {
                uploadSubscription.unsubscribe();
            }
        }

        CustomToast.showToast("上传成功");

        // The create flow continues to TeamVideoActivityV2 with the team id and closes this
        // screen. In the edit flow the screen was already closed in onRightClick.
        if(isCreateTeam){
            TeamVideoActivityV2.startCreate(this, teamId, true, true);
            finishActivity();
        }
        //队内相册数据变更
        RxBus.getDefault().post(new EventMessage(2));
    }

    /**
     * Set in dismissDialog. onError and onSuccess use it in the non-create flow, so
     * dismissDialog must have run before either of them.
     */
    private NotificationManager notificationManager;

    /**
     * Set in dismissDialog and passed to FileCache.showNotification. onError and onSuccess build
     * their own local notifications instead.
     */
    private Notification notification;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The bound views are released after the base class has torn down.
        ButterKnife.unbind(this);
    }
}
