/*
 * Lets the user pick one album type from a list and returns it to the caller. initViews finds the
 * views by id and builds the adapter over albumTypes, bindListeners attaches refresh, load-more
 * and item-click handlers that each receive this activity, and initData starts a
 * LoadChooseAlbumTypesTask with no parameters. A pick leaves through finishWithResult, which sets
 * the result before closing.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.AlbumTypeAdapter;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class AlbumTypeChooseActivity extends AbstractBaseActivity implements TitleBarClickListener {

    private CommonTitleBarView commonTitleBarView;
    List<AlbumTypeBean> albumTypes = new ArrayList<>();
    ListView listView;      //每个图片集合
    LoadMoreListViewContainer listContainer;
    AlbumTypeAdapter albumAdapter;
    LoadChooseAlbumTypesTask loadTask;
    PtrClassicFrameLayout ptrFrame;

    // Hands the chosen album type back to the caller and closes the screen.
    static void finishWithResult(AlbumTypeChooseActivity activity, AlbumTypeBean bean) {
        // The caller finds the bean in the "data" extra under result code 102, which is not
        // Activity.RESULT_OK (-1), so a caller checking only RESULT_OK would not see the pick.
        Intent intent = new Intent();
        intent.putExtra("data", bean);
        activity.setResult(102, intent);
        activity.finishActivity();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Views are found by id here instead of through ButterKnife, so these ids must exist in
        // activity_album_type_choose.
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.rotate_refresh_list_verify_frame);
        listView = (ListView) findViewById(R.id.list_verifying_view);
        listContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_verifying_container);
        setupRefreshViews(ptrFrame, listContainer);

        commonTitleBarView = (CommonTitleBarView) findViewById(R.id.choose_album_type_title_bar);
        commonTitleBarView.setMiddleText(R.string.str_album_type_choose);

        albumAdapter = new AlbumTypeAdapter(AlbumTypeChooseActivity.this, albumTypes);
        listView.setAdapter(albumAdapter);

    }

    @Override
    protected final void bindListeners() {
        // Both handlers and the item listener receive this activity and work on its fields, so
        // they depend on initViews having set them.
        ptrFrame.setPtrHandler(new AlbumTypeChooseRefreshHandler(this));
        ptrFrame.addPtrUIHandler(new AlbumTypeChooseLoadMoreHandler(this));
        listView.setOnItemClickListener(new AlbumTypeChooseItemClickListener(this));
        commonTitleBarView.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        albumTypes = new ArrayList<>();
        // On first entry loadTask is null, so a load always starts; later calls start one only
        // when the previous task is cancelled or absent.
        if (CommonUtils.isNullOrCancelled(loadTask)) {
            // null means the task is given no parameter map.
            loadTask = new LoadChooseAlbumTypesTask(this, null);
            loadTask.execute();
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_album_type_choose;
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
    }

}
