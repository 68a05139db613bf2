/*
 * Shows the professions loaded by ProfessionListPresenter in a non-scrolling grid. initViews
 * creates the presenter with this activity as its CommonView. initData binds an adapter over an
 * initially empty list and asks the presenter to load. The result comes back through onSuccess,
 * which swaps the adapter's data and refreshes the grid. The title bar's left button closes the
 * page.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ProfessionAdapter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.profession.ProfessionListPresenter;
import com.peltemex.xishiguanjia.base.view.impl.CommonView;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有岗位页面
 */
public class AllProfessionActivity extends AbstractBaseActivity implements CommonView, TitleBarClickListener {
    private CommonTitleBarView titleBar;
    private NoScrollGridView gridView;
    private ProfessionAdapter professionAdapter;
    /**
     * This empty list is handed to the adapter before the first load, so the grid starts blank.
     */
    private List<ProfessionBean> professions = new ArrayList<ProfessionBean>();
    private ProfessionListPresenter presenter = null;

    @Override
    public final void onSuccess(Object professions) {
        professionAdapter.setProfessions((List<ProfessionBean>) professions);
        professionAdapter.notifyDataSetChanged();
    }

    @Override
    public final void onError(TaggedValue errMsg) {

    }


    public static void start(Activity activity) {
        Intent intent = new Intent(activity, AllProfessionActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.zoom_fade_in, R.anim.zoom_fade_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected final void initViews() {
        // Created here rather than in initData because initData calls loadProfessions on it.
        presenter = new ProfessionListPresenter(this);
        titleBar = (CommonTitleBarView) findViewById(R.id.profession_title_bar);
    }

    @Override
    protected final void bindListeners() {
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        titleBar.setMiddleText(R.string.all_profession_page_title);
        professionAdapter = new ProfessionAdapter(this, professions, true);
        gridView = (NoScrollGridView) findViewById(R.id.professions);
        gridView.setAdapter(professionAdapter);
        // The presenter hands the list to onSuccess when it arrives.
        presenter.loadProfessions();
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_all_profession;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    @Override
    public final void onRightClick() {
    }

}
