/*
 * Shows the evaluations of one user: a header with a score donut and four category ratings sits
 * above a list that supports pull-to-refresh and load-more. initViews inflates the header and
 * finds the views, and bindListeners wires the refresh, load-more, item-click and title-bar
 * handlers. initData depends on those views: it builds the adapter, reads the userId extra and
 * calls loadData, which starts two background tasks. The static helpers take the activity as an
 * argument and work on its fields from outside an instance method.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.order.EvaluationListAdapter;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.CircleBar;
import com.peltemex.xishiguanjia.view.ColoredRatingBar;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import in.srain.cube.views.loadmore.LoadMoreListViewContainer;
import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EvaluateListActivity extends AbstractBaseActivity implements
        TitleBarClickListener {
    private CommonTitleBarView titleBar;
    PtrClassicFrameLayout ptrFrame;
    ListView listView;
    LoadMoreListViewContainer loadMoreContainer;
    CircleBar circleBar;
    TextView scoreText;
    ColoredRatingBar dressRating;
    ColoredRatingBar communicationRating;
    ColoredRatingBar serviceRating;
    ColoredRatingBar executionRating;

    List<EvaluationBean> evaluations = null;
    EvaluationListAdapter adapter;
    com.widget.emptyview.EmptyViewHelper adapterHelper;
    /**
     * Current page number; resetPage puts it back to 1.
     */
    int page = 1;
    int pageSize = Integer.MAX_VALUE;

    /**
     * These fields hold the last task of each kind started by loadData, which checks them before
     * starting another.
     */
    private EvaluationListTask loadSummaryTask;
    private EvaluationAverageTask loadEvaluationsTask;
    private Long userId;

    /**
     * The page argument is not used: page is always set to 1 and 1 is returned.
     */
    static int resetPage(EvaluateListActivity activity, int page) {
        activity.page = 1;
        return 1;
    }

    // 用评价汇总填充头部，无数据时全部归零
    static void showEvaluationSummary(EvaluateListActivity activity, EvaluationBean bean) {
        float defaultRating = 0.0F;
        if (bean == null) {
            activity.circleBar.setSweepAngle(0.0F);
            activity.circleBar.setText("0");
            activity.scoreText.setText(activity.getString(R.string.evaluate_list_evaluation_num_label, Integer.valueOf(0)));
            activity.dressRating.setRating(0.0F);
            activity.communicationRating.setRating(0.0F);
            activity.serviceRating.setRating(0.0F);
            activity.executionRating.setRating(0.0F);
        } else {
            // A null overall score shows “?” with an empty donut, unlike a null bean, which shows
            // “0”.
            if (bean.getOverallEvaluation() != null) {
                String score = bean.getOverallEvaluation().toString();
                // Turns the score into a share of a full circle. For example, with a maximum of 5
                // in the resource, an overall score of 4.5 gives 4.5 / 5 = 0.9, times 360 = 324
                // degrees, and intValue drops any fraction.
                int sweepAngle = bean.getOverallEvaluation()
                        .divide(new BigDecimal(activity.getResources().getInteger(R.integer.evaluation_max_score)))
                        .multiply(new BigDecimal(360)).intValue();
                activity.circleBar.setSweepAngle(sweepAngle);
                activity.circleBar.setText(score);
            } else {
                activity.circleBar.setSweepAngle(0.0F);
                activity.circleBar.setText("?");
            }
            activity.scoreText.setText(activity.getString(R.string.evaluate_list_evaluation_num_label, bean.getEvaluationNum()));
            // A null category score animates to 0; this branch animates the bars, while the
            // null-bean branch sets them directly.
            FileCache.animateRating(activity.dressRating,
                    bean.getDressEtiquette() == null ? 0.0F : bean.getDressEtiquette().floatValue());
            FileCache.animateRating(activity.communicationRating,
                    bean.getCommunication() == null ? 0.0F : bean.getCommunication().floatValue());
            FileCache.animateRating(activity.serviceRating,
                    bean.getServiceQuality() == null ? 0.0F : bean.getServiceQuality().floatValue());
            FileCache.animateRating(activity.executionRating,
                    bean.getExecutionEfficiency() != null ? bean.getExecutionEfficiency().floatValue() : defaultRating);
        }
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.order_evaluate_list_main;
    }

    /**
     * userId goes in as a Long extra under the key that initData reads back.
     */
    public static void start(Activity activity, Long userId) {
        Intent intent = new Intent(activity, EvaluateListActivity.class);
        intent.putExtra("userId", userId);
        activity.startActivity(intent);
    }
    /**
     * Builds the same extras from the application context, so no activity is needed to create it,
     * and marks the Intent with its own action string.
     */
    public static Intent createIntent(Long userId)
    {
        Intent intent=new Intent(BaseApplication.getInstance(), EvaluateListActivity.class);
        intent.putExtra("userId", userId);
        intent.setAction("action_with_notification");
        return intent;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.order_evaluate_list_main_title_bar);
        titleBar.setMiddleText(R.string.evaluate_list_middle_text);

        // The header is inflated without a parent, and its rating views are looked up on the
        // header rather than on the activity layout, since the screen and the header share some
        // view ids.
        LinearLayout inflate=(LinearLayout)LayoutInflater.from(this).inflate(R.layout.order_evaluate_list_header, null);
        circleBar=(CircleBar)inflate.findViewById(R.id.order_evaluate_list_header_donut_progress);
        scoreText=(TextView)inflate.findViewById(R.id.order_evaluate_list_header_person_num_tv);
        dressRating=(ColoredRatingBar )inflate.findViewById(R.id.order_evaluate_detail_dress);
        communicationRating=(ColoredRatingBar)inflate.findViewById(R.id.order_evaluate_detail_communication);
        serviceRating=(ColoredRatingBar)inflate.findViewById(R.id.order_evaluate_detail_service);
        executionRating =(ColoredRatingBar)inflate.findViewById(R.id.order_evaluate_detail_execution);
        ptrFrame = (PtrClassicFrameLayout) findViewById(R.id.ptr_layout);

        listView = (ListView) findViewById(R.id.load_more_list_view);
        loadMoreContainer = (LoadMoreListViewContainer) findViewById(R.id.load_more_list_view_container);

        // ptr & load more container
        setupRefreshViews(ptrFrame, loadMoreContainer);

        adapterHelper = new com.widget.emptyview.EmptyViewHelper(this, listView);
        // Added as a header that cannot be selected, so list positions, including those passed to
        // the item-click listener, are one higher than adapter positions.
        listView.addHeaderView(inflate,null,false);
    }

    @Override
    protected final void bindListeners() {
        listView.setOnItemClickListener(new EvaluateListItemClickListener(this));
        ptrFrame.setPtrHandler(new EvaluateListRefreshHandler(this));

        loadMoreContainer.setLoadMoreHandler(new EvaluateListLoadMoreListener(this));
        ptrFrame.addPtrUIHandler(new EvaluateListRefreshHandler2(this));
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        // The list exists and is attached to the adapter before loadData runs.
        evaluations = new ArrayList<EvaluationBean>();
        adapter = new EvaluationListAdapter(this, evaluations);
        listView.setAdapter(adapter);
        circleBar.setSweepAngle(0);
        circleBar.setText("0");

        // A missing extra yields -1, which is then passed to both tasks as the user id.
        userId=getIntent().getLongExtra("userId", -1);

        loadData();
    }


    @Override
    public final void onLeftClick() {
        finishActivity();
    }


    /**
     * This screen has no right title-bar action.
     */
    @Override
    public final void onRightClick() {

    }

    final void loadData() {
        // A new task replaces the field only when CommonUtils.isNullOrCancelled returns true for
        // the held one; otherwise the held task is left alone and no second one is started.
        if (CommonUtils.isNullOrCancelled(loadEvaluationsTask)) {
            loadEvaluationsTask = new EvaluationAverageTask(this, (byte) 0);
            loadEvaluationsTask.execute(new Long[]{userId});
        }
        if (CommonUtils.isNullOrCancelled(loadSummaryTask)) {
            loadSummaryTask = new EvaluationListTask(this, (byte) 0);
            loadSummaryTask.execute(new Long[]{userId});
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
