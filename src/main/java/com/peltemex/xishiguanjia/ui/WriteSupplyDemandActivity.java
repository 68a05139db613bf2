/*
 * Screen for writing a supply or demand post: profession, date, price, description, optional
 * location, address and photos. buildSendMessage packs the form into a SendMessageBean, which is
 * saved across recreation and unpacked by fillForm; fillForm also runs when createResendIntent
 * reopens the screen. Sending checks the fields in a fixed order and then starts a
 * SubmitDemandTask unless one is already pending. Photos arrive in onActivityResult from the
 * camera (10012) and from result codes 10043 and 902, all landing in selectedImages, the list that
 * PhotoGridAdapter displays. onDestroy cancels pending tasks, the loading dialog and the delayed
 * popup runnable.
 */
package com.peltemex.xishiguanjia.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.text.format.Time;
import android.view.KeyEvent;
import android.view.View;

import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PhotoGridAdapter;
import com.peltemex.xishiguanjia.bean.SendMessageBean;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationCallback;
import com.peltemex.xishiguanjia.ui.dialog.SaveDraftDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Serves as its own title bar listener and clear callbacks; the dialog onClick and
 * onContentCleared do nothing, while onLocationCleared empties the location.
 */
public class WriteSupplyDemandActivity extends AbstractBaseActivity
                    implements DialogInterface.OnClickListener, ClearContentCallback, ClearLocationCallback, TitleBarClickListener {
    EditTextSelect professionSelect;
    EditTextSelect dateSelect;
    EditTextSelect locationSelect;
    /**
     * Start date in milliseconds, written by setDateText and formatted by buildSendMessage into
     * startDate.
     */
    long dateMillis;
    /**
     * Coordinates of the chosen location; -1 means none, as set by onLocationCleared and used as
     * the default in the 4002 result.
     */
    float longitude;
    float latitude;
    PhotoGridAdapter imageAdapter;
    CommonListDialogFragment listDialog;
    /**
     * Bean last restored or saved; when non-null, its type overrides the intent's type extra in
     * buildSendMessage.
     */
    SendMessageBean sendBean;

    /**
     * Path sent back with a picked location by request 4002 and copied into each built bean.
     */
    private String locationPath = null;
    /**
     * 供需描述
     */
    private EditTextMultiLine memoEdit = null;
    private EditTextV2 priceEdit;
    private EditTextV2 addressEdit = null;
    private CommonTitleBarView titleBar;
    private NoScrollGridView imageGrid;
    /**
     * Role name to count; when empty, buildSendMessage sends one role named after the profession
     * with count 1.
     */
    private Map<String, String> roleMap = new HashMap<String, String>();
    /**
     * Where a camera photo is read from in the 10012 result when upload quality is "1".
     */
    private String defaultImagePath = CommonUtils.getSdcardPath() + AppConstants.tempImagePath;
    /**
     * Sent unchanged in every bean; this class never assigns another value.
     */
    private String hasBusinessCard = "0";
    /**
     * Each instance's own pictures. onCreate creates the list, and fillForm and the 10043 result
     * keep the adapter pointed at whatever list is current.
     */
    public ArrayList<String> selectedImages;
    /**
     * Cancelled in onDestroy while pending.
     */
    private SubmitDemandTask uploadTask;
    
    /**
     * Processes a camera result at any quality other than "1"; onDestroy cancels it if it is set.
     */
    private ImageUploadTask picTask;
    /**
     * Popup runnable posted 200 ms after onCreate; onDestroy removes it from handler so it cannot
     * fire after the screen is gone.
     */
    private Runnable delayedRunnable = null;
    private Handler handler = null;
    
    LoadingDialog pendingTask = null;

    private View.OnClickListener professionClickListener = new SupplyListDialogClickListener(this);
    OnListItemSelectedListener dialogListener = new SupplyListSelectCallback(this);
    private View.OnClickListener locationClickListener = new SupplySearchClickListener(this);
    /**
     * Reopens the form for a failed send: on a fresh start, onCreate sees the SEND_FAILED action
     * and refills the fields from the bean.
     */
    public static Intent createResendIntent(Context ctx, SendMessageBean msg) {
        Intent intent = new Intent(ctx, WriteSupplyDemandActivity.class);
        intent.setAction("com.peltemex.xishiguanjia.SEND_FAILED");
        intent.putExtra("bean", msg);
        return intent;
    }
    
    /**
     * buildSendMessage reads this extra only while sendBean is null, and it sends any value other
     * than 2 as 1.
     */
    public static Intent createIntent(int type) {
        Intent intent = new Intent(BaseApplication.getInstance(), WriteSupplyDemandActivity.class);
        // 1 表示供给     2表示需求
        intent.putExtra("supplyDemandTypeName", type);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Created before super.onCreate so the list is already non-null if the base class builds
        // the views, and imageAdapter, during that call.
        selectedImages = new ArrayList<String>();
        super.onCreate(savedInstanceState);
        disableSwipeBack();
        // A fresh start refills the form only for the SEND_FAILED action, and a recreated one
        // refills it from the saved bean; both run after super.onCreate because fillForm writes to
        // the views.
        if (savedInstanceState == null) {
            // Check for action
            Intent intent = getIntent();
            String action = intent.getAction();
            if (action != null && action.equals("com.peltemex.xishiguanjia.SEND_FAILED")) {
                sendBean = intent.getParcelableExtra("bean");
                fillForm(sendBean);
            }
        } else {
            sendBean = savedInstanceState.getParcelable("bean");
            fillForm(sendBean);
        }

        delayedRunnable = new ShowPopupRunnable(this);
        handler = new Handler();
        handler.postDelayed(delayedRunnable, 200);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.write_supply_demand_activity;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Snapshots the live form rather than the original bean, so a recreated screen shows the
        // user's edits; sendBean is replaced too, which fixes the type that later builds use.
        sendBean = buildSendMessage();
        outState.putParcelable("bean", sendBean);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        sendBean = savedInstanceState.getParcelable("bean");
        fillForm(sendBean);
    }

    /**
     * Copies a bean into the views; null leaves the form unchanged. Coordinates are taken only
     * with a non-empty location name. selectedImages becomes the bean's list and the adapter is
     * repointed, so later photo edits go into that list.
     */
    private void fillForm(SendMessageBean bean) {
        if (bean == null) {
            return;
        }
        professionSelect.setText(bean.profession);
        addressEdit.setText(bean.address);
        priceEdit.setText(bean.price);

        Date date = DateUtils2.parseLongDateTime(bean.startDate);

        // setDateText also sets dateMillis, so a rebuilt bean keeps the restored date.
        setDateText(dateSelect, date.getTime());

        memoEdit.setText(bean.memo);

        if (!TextUtils.isEmpty(bean.location)) {
            locationSelect.setText(bean.location);
            longitude = (float) bean.longitude;
            latitude = (float) bean.latitude;
        }
        selectedImages = bean.images;
        imageAdapter.setPhotos(selectedImages);
        imageAdapter.notifyDataSetChanged();
    }

    /**
     * Reads the form into a new bean. Without a location name, the location is empty and both
     * coordinates are -1, whatever the fields hold. The current image paths are added to the
     * bean's own images list.
     */
    final SendMessageBean buildSendMessage() {
        SendMessageBean m = new SendMessageBean();

        String dateText = DateUtils2.formatShortDateTime(dateMillis);
        String typeText = sendBean != null ? sendBean.type
                : String.valueOf(getIntent().getIntExtra("supplyDemandTypeName", 1));
        String professionText = professionSelect.getText().toString();
        String memo = memoEdit.getText().toString();
        String location = locationSelect.getText().toString();

        // The type is "2" only for exactly "2"; for example, an extra of 3, or a bean type of "x",
        // is sent as "1".
        m.type = "2".equals(typeText) ? "2" : "1";
        // The time part is fixed at 00:00:00, so only the day of dateMillis survives.
        m.startDate = dateText + " 00:00:00";
        m.profession = professionText;
        m.professionCode = "1";
        m.memo = memo;
        m.visible = "1";
        m.price = priceEdit.getText().toString();
        m.hasBusinessCard = hasBusinessCard;
        m.address = addressEdit.getText().toString();
        m.locationPath = locationPath;

        // reference5 holds a JSON array of roleName/roleNum objects; for example, roleMap {A="",
        // B="2"} yields A with 0 and B with 2 in HashMap iteration order, and an empty map yields
        // the profession with 1.
        JSONArray array = new JSONArray();
        try {
            if (roleMap != null && roleMap.size() > 0) {
                for (String key : roleMap.keySet()) {
                    JSONObject tmpObj = new JSONObject();
                    tmpObj.put("roleName", key);
                    String roleNum = roleMap.get(key);
                    //判断为空或者为null，就填写为0
                    if (StringUtils.isBlank(roleNum)) {
                        roleNum = "0";
                    }
                    tmpObj.put("roleNum", roleNum);
                    array.put(tmpObj);
                }
            } else {
                // 只有用户类型
                JSONObject tmpObj = new JSONObject();
                tmpObj.put("roleName", professionText);
                tmpObj.put("roleNum", "1");
                array.put(tmpObj);
            }

            m.reference5 = array.toString();
        } catch (Exception e) {
            e.printStackTrace();
            DebugLog.error(e.getMessage());
        }

        if (!TextUtils.isEmpty(location)) {
            m.location = location;
            m.latitude = latitude;
            m.longitude = longitude;
        } else {
            m.location = "";
            m.latitude = -1;
            m.longitude = -1;
        }
        
        m.images.addAll(selectedImages);
        return m;
    }

    @Override
    protected final void bindListeners() {
    }

    @Override
    protected final void initData() {
    }

    /**
     * Binds the views and listeners and shows today's date; this also sets dateMillis to now, so
     * an untouched form sends today as the start date.
     */
    @Override
    protected final void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        titleBar.setMiddleText(R.string.add_memo);
        titleBar.setRightText(R.string.send);
        professionSelect = (EditTextSelect) findViewById(R.id.profession_select);
        priceEdit = (EditTextV2) findViewById(R.id.price_edit);
        dateSelect = (EditTextSelect) findViewById(R.id.date_select);
        locationSelect = (EditTextSelect) findViewById(R.id.location_select);
        memoEdit = (EditTextMultiLine) findViewById(R.id.memo_edit);
        // The edit field caps the length by resource, while onRightClick separately rejects a
        // display width above 140.
        memoEdit.setMaxLength(getResources().getInteger(R.integer.memo_max_length));
        addressEdit = (EditTextV2) findViewById(R.id.address_edit_text);
        imageGrid = (NoScrollGridView) findViewById(R.id.img_grid);
        imageGrid.setOnItemClickListener(new SupplyImageItemClickListener(this));
        imageAdapter = new PhotoGridAdapter(this, selectedImages);
        imageGrid.setAdapter(imageAdapter);

        professionSelect.setOnClickListener(professionClickListener);
        Time time = new Time();
        time.setToNow();
        dateSelect.setOnClickListener(new DatePickerClickListener(this, time));
        locationSelect.setOnClickListener(locationClickListener);
        setDateText(dateSelect, System.currentTimeMillis());
        titleBar.setViewClickListener(this);
    }

    @Override
    public final void onLeftClick() {
        finishActivity();
    }

    /**
     * Validates in order: profession, date, price, description, then description display width. It
     * stops at the first failure with a toast, a shake and focusability on that field; a submit
     * starts only when every check passes.
     */
    @Override
    public final void onRightClick() {
        boolean shouldSend = true;
        String professionText = professionSelect.getText().toString();

        if (TextUtils.isEmpty(professionText)) {
            FileCache.showShortToast(this, getResources().getString(R.string.muse_choose_profession));
            FileCache.shakeView(professionSelect);
            professionSelect.setFocusable(true);
            shouldSend = false;
        } else if (StringUtils.isBlank(dateSelect.getText().toString())) {
            FileCache.showShortToast(this, getResources().getString(R.string.supply_must_be_chose_time));
            FileCache.shakeView(dateSelect);
            dateSelect.setFocusable(true);
            shouldSend = false;
        } else if (StringUtils.isBlank(priceEdit.getText().toString())) {
            FileCache.showShortToast(this, getResources().getString(R.string.must_enter_price));
            FileCache.shakeView(priceEdit);
            priceEdit.setFocusable(true);
            shouldSend = false;
        } else if (TextUtils.isEmpty(memoEdit.getText().toString())) {
            FileCache.showShortToast(this, getResources().getString(R.string.not_null_describe));
            FileCache.shakeView(memoEdit);
            memoEdit.setFocusable(true);
            shouldSend = false;
        } else if (com.peltemex.xishiguanjia.utils.CommonUtils.getDisplayWidth(memoEdit.getText().toString()) > 140) {
            FileCache.showShortToast(this, getResources().getString(R.string.memo_too_long));
            FileCache.shakeView(memoEdit);
            memoEdit.setFocusable(true);
            shouldSend = false;
        }

        // A new SubmitDemandTask starts only when com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(uploadTask) is
        // true, so taps while one is pending do not submit again.
        if (shouldSend && com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(uploadTask)) {
            uploadTask = new SubmitDemandTask(this, (byte) 0);
            uploadTask.execute(new String[0]);
        }
    }

    @Override
    public final void onContentCleared() {
    }

     /**
      * Cancels what could outlive the screen: a pending submit, the photo upload, a still-showing
      * loading dialog and the delayed popup.
      */
     @Override
     protected void onDestroy() {
     super.onDestroy();
     if (com.peltemex.xishiguanjia.utils.CommonUtils.isPending(uploadTask)) {
     uploadTask.cancel(true);
     }
     if (picTask != null) {
     picTask.cancel(true);
     }
     if(pendingTask != null && pendingTask.isShowing()){
     pendingTask.cancel();
     }
     if (handler != null) {
     handler.removeCallbacks(delayedRunnable);
     }
     }

    /**
     * Stores the time in dateMillis and shows it as a localized date with the year, an abbreviated
     * weekday and an abbreviated month.
     */
    void setDateText(EditTextSelect sv, long time) {
        this.dateMillis = time;
        String dateText;
        // Locking TimeZone.class keeps the formatting and the reset together, so no other block
        // synchronized on that class runs between them.
        synchronized (TimeZone.class){
            dateText = android.text.format.DateUtils.formatDateTime(this, time, android.text.format.DateUtils.FORMAT_SHOW_DATE
                    | android.text.format.DateUtils.FORMAT_SHOW_YEAR
                    | android.text.format.DateUtils.FORMAT_SHOW_WEEKDAY
                    | android.text.format.DateUtils.FORMAT_ABBREV_WEEKDAY
                    | android.text.format.DateUtils.FORMAT_ABBREV_MONTH);
            // 清除缓存的默认时区
            TimeZone.setDefault(null);
        }
        sv.setText(dateText);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

    /**
     * Empties the location so buildSendMessage sends an empty location with -1 coordinates.
     */
    @Override
    public final void onLocationCleared() {
        locationSelect.setText("");
        longitude = -1f;
        latitude = -1f;
    }

    /**
     * 重写物理返回键，描述不为空时弹出保存草稿对话框
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown: a non-empty description leads to the draft
        // dialog, and an empty one finishes the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            String memoString = memoEdit.getText().toString();
            if (!TextUtils.isEmpty(memoString)) {
                SaveDraftDialog dialog = new SaveDraftDialog();
                dialog.show(getSupportFragmentManager(), "");
            } else {
                finishActivity();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 接收其他activity返回数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug("WriteSupplyDamandActivity->onActivityResult" + resultCode + "  " + requestCode);
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored for every request code, and data is only read
        // after this check.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
            // A blank address keeps the old location text, but locationPath and both coordinates
            // are still overwritten, with -1 for any missing coordinate.
            case 4002:
                // 地址
                String address = data.getStringExtra("address");
                if (StringUtils.isNotBlank(address)) {
                    locationSelect.setText(address);
                }
                // 地址的path
                locationPath = data.getStringExtra("locationPath");
                // 纬度
                latitude = data.getFloatExtra("latitude", -1f);
                // 经度
                longitude = data.getFloatExtra("longitude", -1f);
                break;
            case 10012:
                // With quality "1" the photo at defaultImagePath is moved to its own name and added directly. Otherwise
                // ImageUploadTask handles the returned data, and a new one starts only if none is
                // pending.
                if ("1".equals(CommonUtils.getUploadPicQuality())) {
                    if (TextUtils.isEmpty(defaultImagePath)) {
                        FileCache.showShortToast(BaseApplication.getInstance(), getString(R.string.camera_get_error));
                    } else {
                        selectedImages.add(selectedImages.size(), CommonUtils.keepCameraPhoto(defaultImagePath));
                        imageAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 需要拍照上传
                    if (com.peltemex.xishiguanjia.utils.CommonUtils.isNullOrCancelled(picTask)) {
                        picTask = new ImageUploadTask(WriteSupplyDemandActivity.this, data, 
                                new SupplyImageAddCallback(WriteSupplyDemandActivity.this));
                        picTask.executeOnExecutor(BaseAsyncTask.executor, new Void[0]);
                    }
                }
                break;
            case 10043:
                // Clearing and refilling keeps the list object the adapter holds; for example, [a,
                // b, c] with a returned [a, c] becomes [a, c].
                ArrayList<String> imageList = data.getStringArrayListExtra("images");
                selectedImages.clear();
                selectedImages.addAll(imageList);
                imageAdapter.notifyDataSetChanged();
                break;
            case 902:
                // Adds only paths not already present, in the returned order; for example, [a]
                // with a result of [a, b] becomes [a, b].
                ArrayList<String> result = data.getStringArrayListExtra("select_result");
                for(String r : result){
                    if(!selectedImages.contains(r)){
                        selectedImages.add(r);
                    }
                }
                imageAdapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
