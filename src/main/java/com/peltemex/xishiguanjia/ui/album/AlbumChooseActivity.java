/*
 * Extends the multi-image picker so that chosen photos are uploaded. initData reads the selection
 * limits, team ID, album-type flag and album detail from the intent, then hosts a
 * MultiImageSelectorFragment configured from them. onCameraPhotoTaken adds the captured file to
 * selectedPaths and starts an upload. It uses TeamAlbumUploadPresenter when a team ID is present,
 * or AlbumUploadPresenter when the screen was started for an album type. The presenters answer
 * through dismissDialog, onSuccess and onError, and a success posts AlbumEvent(1) on RxBus so
 * AlbumActivity reloads its list.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.album.AlbumUploadPresenter;
import com.peltemex.xishiguanjia.base.presenter.album.TeamAlbumUploadPresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorActivity;
import com.peltemex.xishiguanjia.ui.imagechoose.MultiImageSelectorFragment;
import com.peltemex.xishiguanjia.utils.FileCache;

import java.io.File;

import rx.Subscription;

import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 多图选择.
 */
public class AlbumChooseActivity extends MultiImageSelectorActivity implements CommonShowDialogView {
    AlbumUploadPresenter uploadPresenter;
    Subscription uploadSubscription;
    AlbumTypeBean albumDetail;
    boolean fromAlbumType = false;
    /**
     * -1 means no team; any other value sends onCameraPhotoTaken down the team upload branch.
     */
    long teamId = -1;
    Subscription teamUploadSubscription;
    TeamAlbumUploadPresenter teamUploadPresenter;

    @Override
    protected final int getLayoutId() {
        return super.getLayoutId();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void bindListeners() {
        super.bindListeners();
        // Set after super.bindListeners, so it replaces any confirm listener installed there.
        confirmButton.setOnClickListener(new AlbumChooseSubmitListener(this));

    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        // Defaults when extras are missing: at most 9 images, mode 1 and teamId -1. Preselected
        // paths from default_list are taken only in mode 1.
        maxSelectCount = intent.getIntExtra("max_select_count", 9);
        int mode = intent.getIntExtra("select_count_mode", 1);
        teamId = intent.getLongExtra("is_from_TEAM", -1);
        fromAlbumType = intent.getBooleanExtra("is_from_albumType", false);
        albumDetail = (AlbumTypeBean) intent.getSerializableExtra("album_detail_info");
        // Whether show camera option
        boolean isShow = intent.getBooleanExtra("show_camera", true);

        if (mode == 1 && intent.hasExtra("default_list")) {
            selectedPaths = intent.getStringArrayListExtra("default_list");
        }

        Bundle bundle = new Bundle();
        bundle.putInt("max_select_count", maxSelectCount);
        bundle.putInt("select_count_mode", mode);
        bundle.putBoolean("show_camera", isShow);
        // The fragment receives the same limits and the current selection under its own keys, with
        // default_list forwarded as default_result.
        bundle.putStringArrayList("default_result", selectedPaths);

        getSupportFragmentManager().beginTransaction()
                .add(R.id.image_grid, Fragment.instantiate(this, MultiImageSelectorFragment.class.getName(), bundle))
                .commit();
    }

    @Override
    public final void onCameraPhotoTaken(File photoFile) {
        if (photoFile != null) {
            selectedPaths.add(photoFile.getAbsolutePath());
        }
        // The team branch wins: with teamId 5 and is_from_albumType true, only the team upload
        // runs, sending every path in selectedPaths with an empty memo.
        if (teamId != -1) {
            teamUploadPresenter = new TeamAlbumUploadPresenter(this);
            TeamAlbumBean data = new TeamAlbumBean();
            data.setMemo("");
            data.setTeamId(teamId);
            data.getImages().addAll(selectedPaths);
            teamUploadSubscription = teamUploadPresenter.uploadTeamAlbum(data);
            addSubscription(teamUploadSubscription);
        } else if (fromAlbumType) {
            // Walks backwards, so removing index x never shifts an entry not yet checked. Example:
            // with paths a, a blank entry and b, index 2 is kept, index 1 removed and index 0
            // kept, leaving a and b.
            for (int x = selectedPaths.size() - 1; x >= 0; x--) {
                if (StringUtils.isBlank(selectedPaths.get(x))) {
                    selectedPaths.remove(x);
                }
            }
            if (selectedPaths.size() <= 0) {
                FileCache.showShortToast(this, R.string.album_type_save_null_photo);
            } else {
                // Without albumDetail nothing is uploaded and no message is shown; buildAlbumBean
                // reads albumDetail, so it runs only after this check.
                if (albumDetail != null) {
                    AlbumBean albumInfo = buildAlbumBean();
                    uploadPresenter = new AlbumUploadPresenter(this);
                    uploadSubscription = uploadPresenter.uploadAlbum(albumInfo.memo, albumInfo.albumTypeId.toString(), albumInfo.userId.toString(), selectedPaths);
                    addSubscription(uploadSubscription);
                }
            }

        }

    }

    /**
     * Copies the type ID and user ID from albumDetail into a new bean with an empty memo;
     * uploadAlbum then receives those two values as strings.
     */
    final AlbumBean buildAlbumBean() {
        AlbumBean data = new AlbumBean();
        data.memo = "";
        data.albumTypeId = albumDetail.id;
        data.userId = albumDetail.userId;
        return data;
    }

    @Override
    public final void onSuccess(Object message) {
        // EventMessage(2) is posted only for team uploads. AlbumEvent(1) is posted on every
        // success and makes an open AlbumActivity reload when its albumTypeId is not blank.
        if (teamId != -1) {
            RxBus.getDefault().post(new EventMessage(2));
        }
        RxBus.getDefault().post(new AlbumEvent(1));
        FileCache.showShortToast(this, "上传成功");
        CommonUtils.dismissLoading();
        finishActivity();
    }

    @Override
    public final void onError(TaggedValue object) {
        // Unlike onSuccess, a failure leaves this screen open with the current selection.
        CommonUtils.dismissLoading();
        FileCache.showShortToast(this, "上传失败");
        CommonUtils.dismissLoading();
    }

    @Override
    public final void dismissDialog() {
        // Opens the uploading progress dialog; onSuccess and onError dismiss it.
        CommonUtils.showLoading(AlbumChooseActivity.this, getResourceString(R.string.personal_authenticate_identity_uploading_text), false);
    }

}
