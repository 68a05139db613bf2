/*
 * Shows one assemble's details and its record list. The details come either as a serialized bean
 * in the "assembleBean" extra, bound at once by bindAssemble, or are fetched by a DetailTask from
 * the "assembleId" extra. A RecordTask is then started for the same id in both cases, and
 * showRecords appends one view per record to the container. add opens the edit screen, and back or
 * the back key close with the exit animation.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.AssembleRedordBean;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.AssembleRecordView;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

import java.io.Serializable;
import java.util.List;

public class AssembleDetailSelfActivity extends SwipeBackActivity implements
        View.OnClickListener {
    private TextView title;
    private TextView leftTitle;
    LinearLayout recordContainer;
    private TextView priceText;
    private TextView ratioText;
    private TextView summaryText;
    private TextView scopeText;
    private ImageView coverImage;
    private DetailTask detailTask;
    AssembleBean assemble = null;
    List<AssembleRedordBean> records = null;
    private RecordTask recordTask;
    private Long assembleId = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assemble_detail_self);
        getSupportActionBar().hide();

        initSwipeBack();
        leftTitle = (TextView) findViewById(R.id.title_left);
        leftTitle.setText(R.string.ui_account);
        title = (TextView) findViewById(R.id.title);
        title.setText("xxx套餐");
        recordContainer = (LinearLayout) findViewById(R.id.record_list_layout);
        coverImage = (ImageView) findViewById(R.id.image);
        priceText = (TextView) findViewById(R.id.price);
        ratioText = (TextView) findViewById(R.id.rate);
        summaryText = (TextView) findViewById(R.id.summary);
        scopeText = (TextView) findViewById(R.id.scope);

        Intent intent = getIntent();
        Serializable beanData = intent.getSerializableExtra("assembleBean");
        if (beanData == null) {
            // getLongExtra yields a primitive, so assembleId is non-null from here on, and -1 when
            // the extra is missing.
            assembleId = intent.getLongExtra("assembleId", -1);
            if (CommonUtils.isNullOrCancelled(detailTask)) {
                detailTask = new DetailTask(this);
                detailTask.execute(new Long[] { assembleId });
            }
        } else {
            assemble = (AssembleBean) beanData;
            bindAssemble();
        }

        if (CommonUtils.isNullOrCancelled(recordTask)) {
            recordTask = new RecordTask(this);
            // With a bean, assembleId stays null and the bean's id is used; without one, e.g. with
            // an extra of 42, both tasks get 42.
            recordTask.execute((assembleId == null ? assemble.getId() : assembleId));
        }

    }

    final void bindAssemble() {
        // Does nothing while assemble is null; a null price or ratio shows as 0 or "0", but
        // formatCommission receives them as they are.
        if (assemble != null) {
            priceText.setText(getString(R.string.fmt_price,
                    assemble.getPrice() == null ? 0 : assemble.getPrice()));
            String ratioBd = CommonUtils.formatPercent(assemble.getRatio() == null ? "0"
                    : assemble.getRatio());
            ratioText.setText(ratioBd);
            String summ = CommonUtils.formatCommission(
                    getString(R.string.fmt_assemble_summary),
                    assemble.getPrice(), assemble.getRatio());
            summaryText.setText(summ);
            scopeText.setText(assemble.getServiceScope() == null ? ""
                    : assemble.getServiceScope());
            // The bean's title replaces the placeholder set in onCreate, or blanks it when the
            // bean's title is blank.
            title.setText(StringUtils.isBlank(assemble
                    .getTitle()) ? "" : assemble.getTitle());
            // The big image path is appended to a fixed host to form the cover image address.
            BaseApplication.getInstance().displayImage(coverImage,
                    "https://app.example" + assemble.getImgbig());
        }
    }

    void showRecords() {
        // Records are appended without removing earlier views, so each call adds the full list
        // again; a null or empty list adds nothing.
        if (records != null && !records.isEmpty()) {
            for (AssembleRedordBean record : records) {
                AssembleRecordView recordView = new AssembleRecordView(this);
                recordView.setData(record);
                recordContainer.addView(recordView);
            }
        }
    }

    public void back(View v) {
        finishWithExitAnimation();
    }

    public void add(View v) {
        // Opens the edit screen with id -1, which reports back under request code 201.
        AssembleDetailEditActivity.launch(this, -1l);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ret = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishWithExitAnimation();
        } else {
            ret = super.onKeyDown(keyCode, event);
        }
        return ret;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onClick(View v) {
    }

}
