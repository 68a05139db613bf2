/*
 * Creates or edits a single album type. The mode depends on whether the launch intent carries an
 * "albumTypeBean" extra: without it the delete button is hidden, with it the title, cover and edit
 * heading come from that bean. The title bar's right button saves through an AlbumTypePresenter
 * given this activity as its CommonShowDialogView, and onSuccess posts an AlbumEvent of type 3 so
 * open album lists reload. The back key and the left button ask before discarding a non-blank
 * title.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.album.AlbumTypePresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.event.AlbumEvent;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.Serializable;

import rx.Subscription;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

public class WriteAlbumTypeActivity extends AbstractBaseActivity implements CommonShowDialogView, ClearContentCallback, TitleBarClickListener {

    @Bind(R.id.write_album_type_title_bar)
    CommonTitleBarView commonTitleBarView;
    @Bind(R.id.write_album_type_edit_title)
    EditTextV2 titleText;
    @Bind(R.id.write_album_type_show_cover)
    ImageView coverImg;
    @Bind(R.id.write_album_type_delete_btn)
    Button deleteBtn;
    AlbumTypeBean albumType;
    WriteAlbumTypeDeleteTask saveTask;
    private AlbumTypePresenter presenter = null;
    /**
     * Set true once initData has read a bean; onRightClick uses it to decide whether the bean's id
     * and cover are sent or nulls.
     */
    private boolean isEditMode = false;

    /**
     * 创建设置图片集
     *
     * @param activity
     */
    public static void startCreate(Activity activity) {
        // Both launchers use request code 110, so the caller cannot tell create from edit by
        // request code alone.
        Intent intent = new Intent(activity, WriteAlbumTypeActivity.class);
        activity.startActivityForResult(intent, 110);
    }

    /**
     * 编辑图片集
     *
     * @param activity
     * @param albumType
     */
    public static void startEdit(Activity activity, AlbumTypeBean albumType) {
        Intent intent = new Intent(activity, WriteAlbumTypeActivity.class);
        // The bean travels as a Serializable extra and is read back with getSerializableExtra in
        // initData.
        intent.putExtra("albumTypeBean", albumType);
        activity.startActivityForResult(intent, 110);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // With swipe-back off, leaving goes through the back key or the title bar, where the
        // discard prompt is shown.
        this.disableSwipeBack();
        ButterKnife.bind(this);
    }

    @Override
    protected final void initData() {
        Serializable albumSerializable = getIntent().getSerializableExtra("albumTypeBean");
        if (albumSerializable == null) { //创建图集
            deleteBtn.setVisibility(View.GONE);
        } else { //编辑图集，设置图集封面
            isEditMode = true;
            this.albumType = (AlbumTypeBean) albumSerializable;
            if (!StringUtils.isBlank(albumType.title)) {
                titleText.setText(albumType.title);
            }

            if (StringUtils.isNotBlank(albumType.coverPage)) {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageActivity(this, coverImg, albumType.coverPage);
            } else {
                coverImg.setImageResource(R.drawable.pic_album_no_album_cover);
            }

            this.commonTitleBarView.setMiddleText(R.string.str_album_edit);

            // The title field is hidden but still holds the bean's title from above, so a save in
            // this mode still sends the original title.
            if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW, albumType.reference1)) { //如果不能改名
                titleText.setVisibility(View.GONE);
            }
        }

    }

    @Override
    protected final void bindListeners() {
        deleteBtn.setOnClickListener(new WriteAlbumTypeDeleteClickListener(this));

        commonTitleBarView.setViewClickListener(this);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_write_album_type;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK for request 100 changes the cover; the new path is stored in
        // albumType.coverPage so the next save in edit mode sends it.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case 100: //选择封面图片
                    String coverPage = data.getStringExtra("coverPage");
                    albumType.coverPage = coverPage;
                    com.peltemex.xishiguanjia.tip.help.CommonUtils.loadImageActivity(this, coverImg, coverPage);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // After handling back, this returns false so the default back action does not also run.
        // When isNotBlank(title) holds, a discard dialog is shown; otherwise the screen closes at once.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String title = titleText.getText().toString();
            if (StringUtils.isNotBlank(title)) {
                new ClearContentDialog(getString(R.string.clear_content_tip_discard)).show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
            } else {
                finishActivity();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onContentCleared() {
        finishActivity();
    }

    @Override
    public final void onLeftClick() {
        String title = titleText.getText().toString();
        if (StringUtils.isNotBlank(title)) {
            new ClearContentDialog(getString(R.string.clear_content_tip_discard)).show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
        } else {
            finishActivity();
        }
    }

    @Override
    public final void onRightClick() {
        String albumTypeTitle = titleText.getText().toString();
        // TextUtils.isEmpty rejects only "", so a title of spaces passes here even though the back
        // key treats it as blank; an empty title creates no presenter and no subscription.
        if (TextUtils.isEmpty(albumTypeTitle)) {
            FileCache.showShortToast(this, R.string.album_type_title_blank);
        } else {
            presenter = new AlbumTypePresenter(this);
            Subscription subscription = null;
            // Edit mode sends the bean's id as a string plus its cover; create mode sends null for
            // both, and the empty string is passed in both modes.
            if (isEditMode) {
                subscription = presenter.saveAlbumType(isEditMode, albumTypeTitle, albumType.id.toString(), "", albumType.coverPage);
            } else {
                subscription = presenter.saveAlbumType(isEditMode, albumTypeTitle, null, "", null);
            }
            addSubscription(subscription);
        }

    }

    @Override
    public final void dismissDialog() {
        com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoadingRes(this, R.string.album_type_is_saving, true);
    }

    @Override
    public final void onError(TaggedValue data) {
        // The error's value string is shown as a short toast; the screen stays open so the user
        // can retry.
        FileCache.showShortToast(this, data.value);
    }

    @Override
    public final void onSuccess(Object data) {
        FileCache.showShortToast(this, R.string.album_type_save_success);
        // Type 3 is among the event types both AlbumTypeActivity and AlbumTypeFragment reload on,
        // so any open album list refreshes after a save.
        RxBus.getDefault().post(new AlbumEvent(3));
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (CommonUtils.isPending(saveTask)) {
            saveTask.cancel(true);
        }
        // Unbinding runs last, and the view fields are null once it has run.
        ButterKnife.unbind(this);
    }

}
