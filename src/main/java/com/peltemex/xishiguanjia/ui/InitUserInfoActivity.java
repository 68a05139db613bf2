/*
 * Collects a new user's profession, price, city and business scope before the user enters the main
 * screen. onCreate inflates the layout, binds the views and sends the four pickers and the commit
 * button to one click handler, which switches on the view id. Profession and price open dialog
 * fragments. City and business open other screens, and their answers come back through
 * onActivityResult, which writes them into the matching fields. Commit, onLeftClick and the back
 * key each open a ConfirmDialog first and leave the next step to the listener passed to it.
 * commitUserInfo, saveUserInfo and goToMain are package-visible final steps: a background save,
 * copying profession and city onto the current user, and leaving for MainActivity.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.dialog.CommonEditTextDialog;
import com.peltemex.xishiguanjia.ui.dialog.CommonPasswordDialog;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonTagMultiChooseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;
import com.peltemex.xishiguanjia.view.ui.UIButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class InitUserInfoActivity extends BaseFragmentActivity implements View.OnClickListener,TitleBarClickListener{

    @Bind(R.id.commonTitleBarView)
    CommonTitleBarView commonTitleBarView;

    @Bind(R.id.edtSltProfession)
    EditTextSelect professionTv;

    @Bind(R.id.edtSltPrice)
    EditTextSelect  priceTv;

    @Bind(R.id.edtSltCity)
    EditTextSelect cityTv;

    @Bind(R.id.edtSltBusiness)
    EditTextSelect businessTv;

    @Bind(R.id.btnCommit)
    UIButton commintBt;



    /**
     * Holds only the latest profession list dialog, because each profession tap replaces it with a
     * new instance.
     */
    private CommonListDialogFragment listDialogFragment;

    /**
     * A single listener, built with this activity, is shared by every profession dialog.
     */
    private OnListItemSelectedListener dialogListener = new ProfessionPickListener(this);

    String cellphone=null;

    public InitUserInfoActivity() {
        new PricePickListener(this);
    }

    public static void start(Context context,String cellphone){
        Intent intent=new Intent(context,InitUserInfoActivity.class);
        intent.putExtra("cellphone", cellphone);
        context.startActivity(intent);
    }

    final void commitUserInfo() {
        // execute gets an empty Void array, so the task works only from the activity handed to its
        // constructor.
        new SaveUserInfoTask(this, (byte) 0).execute(new Void[0]);
    }

    final void saveUserInfo(Map<String, String> map) {
        // A null map leaves the user unchanged. Otherwise only the "profession" and "city" keys
        // are read, and a missing key sets that field to null because Map.get returns null.
        if (map != null) {
            BaseApplication.getInstance().getCurrentUser().setProfession(map.get("profession"));
            BaseApplication.getInstance().getCurrentUser().setCity(map.get("city"));
        }
    }

    final void goToMain() {
        startActivity(new Intent(this, MainActivity.class));
        // Finishing here removes this screen from the back stack, so pressing back in MainActivity
        // does not return to it.
        finishWithExitAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_init_user_info);
        // Must follow setContentView, since binding looks the views up in the inflated layout.
        ButterKnife.bind(this);


        getSupportActionBar().hide();
        // All five widgets share onClick, which tells them apart by view id.
        professionTv.setOnClickListener(this);
        priceTv.setOnClickListener(this);
        cityTv.setOnClickListener(this);
        businessTv.setOnClickListener(this);
        commintBt.setOnClickListener(this);

    }

    @Override
    public final void onLeftClick() {
        // Uses the same fragment tag as the back-key dialog in onKeyDown.
        new ConfirmDialog(getString(R.string.giveUpStr),
                new InitUserInfoSaveListener(this))
                .show(getSupportFragmentManager(),
                        ConfirmDialog.class.getName() + "-back");
    }

    @Override
    public final void onRightClick() {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.edtSltProfession:
                // Each tap builds a fresh fragment from the request_business_type string array and
                // the shared dialogListener, then adds it without a container.
                listDialogFragment = CommonListDialogFragment.newInstance(
                        R.array.request_business_type, 0,
                        dialogListener);
                getSupportFragmentManager()
                        .beginTransaction()
                        .add(listDialogFragment,
                                CommonListDialogFragment.class.getName())
                        .commit();
                break;
            case R.id.edtSltPrice:
                //开始弹出输入框编辑
                Map<String, String> infoMap = new HashMap<>();
                infoMap.put("field", "professionPrice");
                infoMap.put("content", null);
                infoMap.put("title", "业内报价");
                CommonEditTextDialog dialog = new CommonEditTextDialog(
                        infoMap,true,false, 2, new PriceInputListener(this));
                getSupportFragmentManager().beginTransaction()
                        .add(dialog, CommonPasswordDialog.class.getName())
                        .commit();

                break;
            case R.id.edtSltCity:
                // onActivityResult reads the chosen city only from a result with request code 145
                // and result code 243.
                CommonUtils.startCityChoose(this,false);
                break;
            case R.id.edtSltBusiness:
                // onActivityResult takes the answer from a result with request code 3001,
                // RESULT_OK and a "tags" string list.
                CommonTagMultiChooseActivity.start(this,"业务范围",null);
                break;
            case R.id.btnCommit:
                // Commit only asks for confirmation here; what follows is left to the listener
                // built with this activity.
                new ConfirmDialog(getString(R.string.modCommitStr),
                        new InitUserInfoNextListener(this))
                        .show(getSupportFragmentManager(),"place_order_dialog");
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tags are joined with single spaces, so ["a", "b"] becomes "a b".
        if (resultCode == RESULT_OK && requestCode == 3001) {
            ArrayList<String> tags = data.getStringArrayListExtra("tags");
            //update views
            businessTv.setText(StringUtils.join(tags, " "));
        }
        // This check runs separately from the tags check and expects resultCode 243 rather than
        // RESULT_OK.
        if (requestCode == 145
                && resultCode == 243) {
            String city = data.getStringExtra("city");
            cityTv.setText(city);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {


        // Back opens the give-up dialog and returns false without calling super, so the default
        // back handling is skipped and the screen stays open behind the dialog.
        if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
            new ConfirmDialog(getString(R.string.giveUpStr),
                    new InitUserInfoSubmitListener(this))
                    .show(getSupportFragmentManager(), ConfirmDialog.class.getName()
                            + "-back");
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
