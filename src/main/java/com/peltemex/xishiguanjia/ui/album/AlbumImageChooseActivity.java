/*
 * Shows album groups and returns a chosen cover path to the caller. initData asks
 * AlbumListPresenter for the groups of the album ID in the id extra. The presenter opens a loading
 * dialog through dismissDialog and delivers a list of album lists to onSuccess, which fills
 * albumGroups and the list adapter. finishWithCover returns a path as the coverPage extra with
 * RESULT_OK and closes the screen.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumGroupAdapter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.album.AlbumListPresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonShowDialogView;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;

public class AlbumImageChooseActivity extends AbstractBaseActivity implements CommonShowDialogView, TitleBarClickListener {

    @Bind(R.id.album_group_list)
    ListView mListView;
    @Bind(R.id.album_group_title_bar)
    CommonTitleBarView commonTitleBarView;
    private AlbumListPresenter coverPresenter;
    private AlbumGroupAdapter albumListAdapter;
    /**
     * Created on the first successful load and then refilled in place, so the adapter built from
     * it keeps reading the same list.
     */
    private List<List<AlbumBean>> albumGroups;
    private Subscription loadSubscription;

    @Override
    protected final int getLayoutId() {
        return R.layout.album_choose;
    }

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // The platform calls this two-argument form only for activities set to persist across
        // reboots; the one-argument onCreate below does the same binding for normal launches.
        super.onCreate(savedInstanceState, persistentState);
        ButterKnife.bind(this);

    }


    @Override
    protected final void initViews() {
        // Looks both views up again by ID, overwriting what ButterKnife.bind stored.
        mListView = (ListView) findViewById(R.id.album_group_list);
        commonTitleBarView = (CommonTitleBarView) findViewById(R.id.album_group_title_bar);
        commonTitleBarView.setMiddleText(R.string.album_choose_title);
    }

    @Override
    protected final void bindListeners() {
        commonTitleBarView.setViewClickListener(new AlbumImageChooseTitleBarListener(this));
    }

    @Override
    protected final void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        coverPresenter = new AlbumListPresenter(this);
        loadSubscription = coverPresenter.loadAlbums(id);
        addSubscription(loadSubscription);
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public final void onSuccess(Object message) {
        // The presenter's result is cast unchecked to a list of album lists. A null result skips
        // the update, but the loading dialog is still dismissed.
        List<List<AlbumBean>> data = (List<List<AlbumBean>>) message;
        if (data != null) {
            if (albumGroups == null) {
                albumGroups = new ArrayList<List<AlbumBean>>();
            } else {
                albumGroups.clear();
            }
            albumGroups.addAll(data);
            // Example: a first load of 4 groups creates the adapter over albumGroups; a second
            // load of 2 groups clears the list, adds the 2 and only notifies.
            if (albumListAdapter == null) {
                albumListAdapter = new AlbumGroupAdapter(this, albumGroups);
                mListView.setAdapter(albumListAdapter);
            } else {
                albumListAdapter.notifyDataSetChanged();
            }
        }

        CommonUtils.dismissLoading();
    }

    @Override
    public final void onError(TaggedValue object) {

    }

    public final void finishWithCover(String coverPage) {
        Intent intent = new Intent();
        // The caller reads coverPage from this result intent when it receives RESULT_OK.
        intent.putExtra("coverPage", coverPage);
        setResult(RESULT_OK, intent);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public final void dismissDialog() {
        // Opens the loading dialog that onSuccess dismisses.
        CommonUtils.showLoadingRes(AlbumImageChooseActivity.this, R.string.loading_more, false);
    }
}
