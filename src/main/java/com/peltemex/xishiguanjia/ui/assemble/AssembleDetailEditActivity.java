/*
 * An edit screen for an assemble, started for a result with request code 201. Tapping the
 * add-record row opens AssembleAddRecordActivity with id -1, add returns RESULT_OK with an empty
 * intent, and back or the back key closes with the exit animation; cancelling an action sheet
 * dismisses the sheet passed in.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.view.ActionSheet;
import com.peltemex.xishiguanjia.view.ActionSheetListener;
import com.peltemex.xishiguanjia.view.swipeback.SwipeBackActivity;

public class AssembleDetailEditActivity extends SwipeBackActivity implements
        View.OnClickListener, ActionSheetListener {
    private TextView title;
    private TextView leftTitle;
    private LinearLayout addRecordLayout;

    /**
     * The id goes under "assembleId"; the caller receives code 201 in onActivityResult when this
     * screen finishes.
     */
    public static void launch(Activity activity, Long assembleId) {
        Intent intent = new Intent(activity, AssembleDetailEditActivity.class);
        intent.putExtra("assembleId", assembleId);
        activity.startActivityForResult(intent, 201);
        activity.overridePendingTransition(R.anim.push_lefttoright_in, R.anim.push_lefttoright_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assemble_detail_edit);
        getSupportActionBar().hide();
        initSwipeBack();
        leftTitle = (TextView) findViewById(R.id.title_left);
        leftTitle.setText(R.string.edit_cancel);
        title = (TextView) findViewById(R.id.title);
        title.setText("xxx套餐-编辑");
        findViewById(R.id.operation_place_holder);
        addRecordLayout = (LinearLayout) findViewById(R.id.layout_add_record);
        // This activity is the row's listener, so taps reach onClick, which matches the row by its
        // view id.
        addRecordLayout.setOnClickListener(this);

    }

    public void back(View v) {
       finishWithExitAnimation();
    }

    /**
     * The result intent carries no extras.
     */
    public void add(View v) {
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finishWithExitAnimation();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back closes and returns false; other keys go to the superclass and its answer is
        // returned.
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
        switch (v.getId()) {
            case R.id.layout_add_record:
                // -1 is passed as the id, and the result comes back here with request code 242,
                // where it is only handed to the superclass.
                AssembleAddRecordActivity.launch(this, -1l);
                break;
        }
    }

    @Override
    public final void onSheetItemClick(int itemIndex) {
    }

    @Override
    public final void onSheetCancel(ActionSheet actionSheet) {
        actionSheet.dismiss();
    }

}
