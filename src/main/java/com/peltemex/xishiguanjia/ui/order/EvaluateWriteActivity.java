/*
 * Lets the user write an evaluation for an order. It shows the order's title, price, nickname and
 * team, and collects five star ratings, a required text and attached photos. The order and
 * assemble beans arrive as serializable extras set by start. Tapping submit checks the text,
 * builds an EvaluationBean and hands it to a background task. The photo list is a static field
 * passed to the grid adapter. Activity results either append to it without duplicates or replace
 * its contents.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PhotoGridAdapter;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.EvaluationBean;
import com.peltemex.xishiguanjia.bean.OrderBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.ColoredRatingBar;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.lib.MyRoundButton;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.math.BigDecimal;
import java.util.ArrayList;

public class EvaluateWriteActivity extends AbstractBaseActivity implements View.OnClickListener, TitleBarClickListener {
    /**
     * Both stay null when the extras are absent, and initData fills the header only for beans that
     * are present.
     */
    private OrderBean order = null;
    private AssembleBean assemble=null;
    private CommonTitleBarView titleBar;
    /**
     * Static and visible to the package, so it outlives any one instance; initData replaces it
     * with a new empty list each time and hands that list to imageAdapter.
     */
    static ArrayList<String> selectedImages;
    private MyRoundButton submitButton;
    private EditText contentEdit;
    private TextView titleText;
    private TextView priceText;
    private TextView nicknameText;
    private TextView teamText;
    private ColoredRatingBar overallRating;
    private ColoredRatingBar dressRating;
    private ColoredRatingBar communicationRating;
    private ColoredRatingBar serviceRating;
    private ColoredRatingBar executionRating;
    private NoScrollGridView imageGrid;

    private PhotoGridAdapter imageAdapter;

    @Override
    protected final int getLayoutId() {
        return R.layout.order_evaluate_write;
    }


    /**
     * Both beans travel as Serializable extras under the keys that initData reads back.
     */
    public static void start(Activity activity,OrderBean orderBean,AssembleBean assembleBean) {
        Intent intent = new Intent(activity, EvaluateWriteActivity.class);
        intent.putExtra("orderBean", orderBean);
        intent.putExtra("assembleBean", assembleBean);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    protected final void initViews() {
        titleBar=(CommonTitleBarView)findViewById(R.id.order_evaluate_write_title_bar);
        titleBar.setMiddleText(R.string.evaluate_write_middle_text);
        submitButton=(MyRoundButton)findViewById(R.id.order_detail_info_main_bottom_evaluate);
        titleText=(TextView)findViewById(R.id.order_evaluate_write_assemble_title_tv);
        priceText=(TextView)findViewById(R.id.order_evaluate_write_assemble_price_tv);
        nicknameText=(TextView)findViewById(R.id.order_evaluate_write_assemble_nickname_tv);
        teamText=(TextView)findViewById(R.id.order_evaluate_write_assemble_nickname_team_tv);
        overallRating=(ColoredRatingBar)findViewById(R.id.order_evaluate_write_overall_bar);
        dressRating=(ColoredRatingBar )findViewById(R.id.order_evaluate_detail_dress);
        communicationRating=(ColoredRatingBar)findViewById(R.id.order_evaluate_detail_communication);
        serviceRating=(ColoredRatingBar)findViewById(R.id.order_evaluate_detail_service);
        executionRating =(ColoredRatingBar)findViewById(R.id.order_evaluate_detail_execution);
        contentEdit=(EditText)findViewById(R.id.order_evaluate_write_memo_tv);
        imageGrid=(NoScrollGridView)findViewById(R.id.order_evaluate_write_gv);
    }

    @Override
    protected final void bindListeners() {
        imageGrid.setOnItemClickListener(new EvaluateImageClickListener(this));
        submitButton.setOnClickListener(this);
        titleBar.setViewClickListener(this);
    }

    @Override
    protected final void initData() {
        Intent intent=getIntent();
        order=(OrderBean)intent.getSerializableExtra("orderBean");
        assemble=(AssembleBean)intent.getSerializableExtra("assembleBean");

        // Created before the adapter, so the grid and onActivityResult share one list object.
        selectedImages = new ArrayList<String>();
        imageAdapter = new PhotoGridAdapter(this, selectedImages);
        imageGrid.setAdapter(imageAdapter);

        if(assemble!=null){
            // A blank title shows a single space, while a blank nickname or team name shows an
            // empty string.
            titleText.setText(StringUtils.isBlank(assemble.getTitle()) ? " " : assemble.getTitle());
        }
        if(order!=null){
            priceText.setText(getString(R.string.assemble_detail_price, CommonUtils.formatInteger(order.getTotalPrice())));
            nicknameText.setText(StringUtils.isBlank(order.assembleNickName) ? "" : order.assembleNickName);
            teamText.setText(StringUtils.isBlank(order.teamName) ? "" : order.teamName);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.order_detail_info_main_bottom_evaluate:
                boolean valid=true;
                // When isBlank returns true for the text, a toast is shown and nothing is submitted.
                if(StringUtils.isBlank(contentEdit.getText().toString())){
                    FileCache.showShortToast(getApplicationContext(),R.string.evaluate_write_memo_not_null);
                    valid=false;
                }
                if(valid){
                    EvaluationBean evaluationBean= new EvaluationBean();

                    float overall=overallRating.getRating();
                    float dress=dressRating.getRating();
                    float communication=communicationRating.getRating();
                    float service=serviceRating.getRating();
                    float execution=executionRating.getRating();
                    String content=contentEdit.getText().toString();

                    // Precondition: both beans were supplied to start, since their ids are read
                    // here.
                    evaluationBean.setAssembleId(assemble.getId());// assemble id
                    // Float.toString gives the short decimal form, so a 4.5 rating becomes
                    // BigDecimal 4.5. new BigDecimal of the float widened to double would carry
                    // its full binary expansion for values such as 0.1.
                    evaluationBean.setOverallEvaluation(new BigDecimal(Float.toString(overall)));// 总体评价
                    evaluationBean.setDressEtiquette(new BigDecimal(Float.toString(dress)));//着装/举止
                    evaluationBean.setCommunication(new BigDecimal(Float.toString(communication)));//交流能力
                    evaluationBean.setServiceQuality(new BigDecimal(Float.toString(service)));//服务态度
                    evaluationBean.setExecutionEfficiency(new BigDecimal(Float.toString(execution)));//执行效率
                    evaluationBean.setEvaluationContent(content);// 评语内容
                    evaluationBean.setOrderId(order.getId());// 订单ID
                    // The bean is passed to the task as a one-element array.
                    new EvaluationSubmitTask(this, (byte) 0).execute(new EvaluationBean[]{evaluationBean});
                }
                break;
            default:break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the photo list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 902:// 选择图片
                    ArrayList<String> ret = data.getStringArrayListExtra("select_result");
                    // String.equals is case-sensitive, so a path already in the list is skipped
                    // only when it matches exactly.
                    for (String str : ret) {
                        if (!selectedImages.contains(str))
                            selectedImages.add(str);
                    }
                    imageAdapter.notifyDataSetChanged();
                    break;
                case 10043:// 用返回的图片列表替换当前列表
                    ArrayList<String> selected = data.getStringArrayListExtra("images");
                    // Cleared and refilled in place rather than reassigned, so the list object
                    // given to imageAdapter in initData is kept.
                    selectedImages.clear();
                    selectedImages.addAll(selected);
                    imageAdapter.notifyDataSetChanged();

                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    /**
     * The title bar's right action does nothing on this screen.
     */
    @Override
    public final void onRightClick() {
    }

}
