/*
 * Runs one screen both for creating a team and for editing an existing one: initData switches to
 * edit mode when a TeamTopRankBean arrives in the "data" extra, and then prefills the fields and
 * images from it. Most fields are filled through pickers that onClick launches, and
 * onActivityResult copies their results into the text fields or into the two image lists:
 * imagePaths, which the grid shows, and originalImagePaths, which submitTeam sends. The right
 * title-bar action validates the input; in edit mode it submits at once, while in create mode it
 * first opens a contact picker, and submission follows that picker's result under request 0.
 * submitTeam builds a bean and hands it to TeamWritePresenter, and onTeamSaved reacts to a save
 * result. The title bar, back(View) and the hardware back key all ask before discarding whenever
 * hasUnsavedContent finds entered text or images.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dtr.settingview.lib.switchbutton.SwitchButton;
import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.PhotoGridAdapter;
import com.peltemex.xishiguanjia.base.holder.TaggedValue;
import com.peltemex.xishiguanjia.base.presenter.team.TeamWritePresenter;
import com.peltemex.xishiguanjia.base.view.impl.team.WriteTeamVIew;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.TeamTopRankBean;
import com.peltemex.xishiguanjia.chat.GroupPickContactsActivity;
import com.peltemex.xishiguanjia.event.EventMessage;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.messaging.ImageUploadTask;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonListDialogFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonTagMultiChooseActivity;
import com.peltemex.xishiguanjia.ui.fragment.common.OnListItemSelectedListener;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.CustomToast;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextMultiLine;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextSelectMulti;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;

import rx.Subscription;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

/**
 * Acts as its own click listener for the picker fields, as the WriteTeamVIew that receives save
 * results, as the ClearContentCallback of the discard dialog and as the title-bar listener.
 */
public class WriteTeamActivity extends AbstractBaseActivity implements View.OnClickListener,WriteTeamVIew,ClearContentCallback,TitleBarClickListener {

    private EditTextV2 teamNameEdit;
    private EditTextMultiLine memoEdit;
    private EditTextSelect cityEdit;
    EditTextSelect priceScopeEdit;
    private EditTextSelectMulti businessScopeEdit;
    private NoScrollGridView imageGrid;
    PhotoGridAdapter adapter;
    private TextView helpText;
    private SwitchButton visibleSwitch;
    TeamTopRankBean teamInfo;
    private CommonTitleBarView titleBar;
    private Button deleteButton;
    private CommonListDialogFragment listDialog;
    /**
     * imagePaths is what the grid displays and, in edit mode, also holds the team's existing
     * images; originalImagePaths only gets paths added on this screen and is the list that
     * submitTeam sends. Every shown branch that adds a picked or taken image adds it to both
     * lists.
     */
    public ArrayList<String> originalImagePaths, imagePaths;
    /**
     * Filled in edit mode with the images the team already had when the screen opened.
     */
    private ArrayList<String> initialImages;
    /**
     * Set from the contact picker's result in create mode; in edit mode it stays null and is
     * passed to the presenter as is.
     */
    private String[] newMembers;
    private ImageUploadTask uploadTask;
    DeleteTeamTask callback;
    /**
     * Stays 0 in create mode and takes teamInfo's id in edit mode; submitTeam passes it to the
     * presenter either way.
     */
    private long teamId;
    /**
     * Fixed camera output location under the SD card path, computed once at construction; request
     * 10012 reads the taken photo from here.
     */
    private String photoPath = com.peltemex.xishiguanjia.tip.help.CommonUtils.getSdcardPath() + AppConstants.tempImagePath;
    /**
     * Chooses the screen labels, the image rule in validateInput, the path taken by onRightClick,
     * the discard prompt text and whether a successful save opens the album screen.
     */
    boolean isEditMode = false;
    /**
     * Created once and bound to this activity; the price-scope list dialog reports the chosen item
     * through it.
     */
    private OnListItemSelectedListener dialogCallback = new WriteTeamOptionSelectListener(this);
    private TeamWritePresenter presenter;
    private Subscription subscription;

    public static void launch(Activity activity){
        Intent intent = new Intent(activity,WriteTeamActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The bean goes under "data", and initData reads it back with getSerializableExtra to enter
     * edit mode.
     */
    public static void launch(Activity activity,TeamTopRankBean teamInfo){
        Intent intent = new Intent(activity,WriteTeamActivity.class);
        intent.putExtra("data",teamInfo);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The lists are allocated ahead of super.onCreate so they already exist if the base class
        // runs initViews or initData from there. initViews hands imagePaths to the adapter, and
        // initData appends to it.
        imagePaths = new ArrayList<>();
        initialImages = new ArrayList<>();
        originalImagePaths = new ArrayList<>();
        super.onCreate(savedInstanceState);

        disableSwipeBack();
    }

    @Override
    protected final void initViews() {
        findViewById(R.id.normal_text);

        imageGrid = (NoScrollGridView) findViewById(R.id.photo_grid);

        titleBar = (CommonTitleBarView) findViewById(R.id.titlebar);
        teamNameEdit = (EditTextV2) findViewById(R.id.title);
        memoEdit = (EditTextMultiLine) findViewById(R.id.summary);
        // The memo length limit comes from an integer resource rather than a literal.
        memoEdit.setMaxLength(getResources().getInteger(R.integer.def_integer_paywordhint));
        cityEdit = (EditTextSelect) findViewById(R.id.city);
        priceScopeEdit = (EditTextSelect) findViewById(R.id.team_price_scope);
        businessScopeEdit = (EditTextSelectMulti) findViewById(R.id.team_business_scope);
        helpText = (TextView) findViewById(R.id.help);
        helpText.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        visibleSwitch = (SwitchButton) findViewById(R.id.team_visible_switch);

        imageGrid.setFocusable(false);
        // After this, every change to imagePaths is followed by notifyDataSetChanged so that the
        // grid redraws.
        adapter = new PhotoGridAdapter(this, imagePaths);
        imageGrid.setAdapter(adapter);

        // Create-mode labels; initData replaces both of them when a team is being edited.
        titleBar.setMiddleText(R.string.page_title_new_team);
        titleBar.setRightText(R.string.action_next);

        // The delete button's visibility and click listener are only set in initData, once the
        // mode is known.
        deleteButton = (Button) findViewById(R.id.delete_btn);
    }

    @Override
    protected final void bindListeners() {
        visibleSwitch.setOnCheckedChangeListener(new WriteTeamNoticeCheckListener(this));
        titleBar.setViewClickListener(this);
        priceScopeEdit.setOnClickListener(this);
        businessScopeEdit.setOnClickListener(this);
        cityEdit.setOnClickListener(this);
        helpText.setOnClickListener(this);
        imageGrid.setOnItemClickListener(new WriteTeamImageClickListener(this));
    }

    @Override
    protected final void initData() {
        // Only the launching intent is read here. The "data" entry that onSaveInstanceState writes
        // goes into the state bundle, not into the intent.
        Serializable serializable = getIntent().getSerializableExtra("data");
        if (serializable != null) {
            teamInfo = (TeamTopRankBean) serializable;
            isEditMode = true;
            teamId = teamInfo.getId();
            titleBar.setMiddleText(R.string.page_title_team_detail);
            deleteButton.setVisibility(View.VISIBLE);
            deleteButton.setOnClickListener(this);
            if (teamInfo != null) {
                teamNameEdit.setText(teamInfo.getTeamName());
                memoEdit.setText(teamInfo.getTeamMemo());
                cityEdit.setText(teamInfo.getBusinessCity());
                priceScopeEdit.setText(teamInfo.getTeamPriceScope());
                businessScopeEdit.setText(teamInfo.getTeamBusinessScope());
                // Checked means reference5 is "0"; submitTeam writes "0" when checked and "1"
                // otherwise, so an untouched switch saves the same value it loaded.
                visibleSwitch.setChecked(StringUtils.equals("0", teamInfo.getReference5()));
                titleBar.setRightText(R.string.action_save);
                // Existing images go into imagePaths for display but not into originalImagePaths,
                // so submitTeam does not send them again.
                if(teamInfo.getImgbigList() != null && teamInfo.getImgbigList().size() > 0) {
                    initialImages.addAll(teamInfo.getImgbigList());
                    imagePaths.addAll(teamInfo.getImgbigList());
                }
            }
        } else {
            deleteButton.setVisibility(View.GONE);
        }
        // The presenter is built last because it needs the final value of isEditMode.
        presenter = new TeamWritePresenter(this,isEditMode);
    }

    @Override
    protected final int getLayoutId() {
        return R.layout.activity_write_team;
    }

    /**
     * Besides the default view and fragment state, only teamInfo is written to the bundle. Picked
     * images are not saved here.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (teamInfo != null) {
            outState.putSerializable("data", teamInfo);
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.delete_btn:
                if (teamInfo != null) {
                    // Only reachable in edit mode, since the button stays hidden otherwise; the
                    // actual delete is left to WriteTeamDeleteConfirmListener once the user
                    // confirms.
                    ConfirmDialog dialog = new ConfirmDialog(getString(R.string.confirm_title), getString(R.string.prompt_message_delete_writing), new WriteTeamDeleteConfirmListener(this));
                    dialog.show(getSupportFragmentManager(), ConfirmDialog.class.getName());
                }
                break;
            case R.id.team_price_scope:
                // The chosen entry of the team_price_scope array comes back through dialogCallback
                // rather than through onActivityResult.
                listDialog = CommonListDialogFragment.newInstance(R.array.team_price_scope,0,dialogCallback);
                getSupportFragmentManager().beginTransaction().add(listDialog, CommonListDialogFragment.class.getName()).commit();
                break;
            case R.id.team_business_scope:
                // The current text is split on single spaces to preselect tags, and request 3001
                // joins the returned tags with spaces. For example, "A B" preselects ["A", "B"],
                // while blank text sends an empty list.
                ArrayList<String> tempBusinessScopeList = new ArrayList<>();
                String teamBusinessScope = businessScopeEdit.getText().toString();
                if(StringUtils.isNotBlank(teamBusinessScope)) {
                    tempBusinessScopeList.addAll(Arrays.asList(teamBusinessScope.split(" ")));
                }
                 CommonTagMultiChooseActivity.launch(this,"业务范围",tempBusinessScopeList);
                 break;
            case R.id.city:
                // Unlike the business scope, blank city text sends null instead of an empty list.
                // The chosen city comes back under request 146 with result code 243.
                ArrayList<String> tempCityList = null;
                String city = cityEdit.getText().toString();
                if(StringUtils.isNotBlank(city)) {
                    tempCityList = new ArrayList<>();
                    tempCityList.addAll(Arrays.asList(city.split(" ")));
                }
                CommonUtils.startCityMultiChoose(this,tempCityList,false);
                break;
            case R.id.help:
                CommonUtils.openUniformOrderHelp(this);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results go through the switch. The city picker answers with result code
        // 243, so it is handled in the else branch below.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // Request 0 is the contact picker started by onRightClick in create mode.
                    // Validation runs again here, and when originalImagePaths is empty the user is
                    // asked through a ConfirmDialog instead of the team being submitted straight
                    // away.
                    newMembers = data.getStringArrayExtra("newmembers");
                    if (validateInput()) {
                        if (originalImagePaths != null && originalImagePaths.size() > 0) {
                            submitTeam();
                        } else {
                            ConfirmDialog dialog = new ConfirmDialog(getString(R.string.no_upload_image_reminder), new WriteTeamConfirmListener(this));
                            getSupportFragmentManager().beginTransaction().add(dialog, ConfirmDialog.class.getName()).commit();
                        }
                    }
                    break;
                case 902:
                    ArrayList<String> tmpSelect = data.getStringArrayListExtra("select_result");
                    // Each list is checked for duplicates on its own. In edit mode with imagePaths
                    // [a] and originalImagePaths [], selecting [a, b] gives [a, b] for both, so a
                    // is then sent as a new image.
                    for (String path : tmpSelect) {
                        if (!imagePaths.contains(path)) {
                            imagePaths.add(path);
                        }
                        if (!originalImagePaths.contains(path)) {
                            originalImagePaths.add(path);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case 10012:
                    String pic_quality_type = com.peltemex.xishiguanjia.tip.help.CommonUtils.getUploadPicQuality();
                    // Quality "1" moves the camera file at photoPath to its own name and adds it
                    // directly. Any other setting sends the result through ImageUploadTask instead.
                    if ("1".equals(pic_quality_type)) {
                        if (TextUtils.isEmpty(photoPath)) {
                            FileCache.showShortToast(BaseApplication.getInstance(), getString(R.string.failed_to_select_photo));
                        } else {
                            String takenPath = com.peltemex.xishiguanjia.tip.help.CommonUtils.keepCameraPhoto(photoPath);
                            // Inserting at size() appends the kept photo to the end of both lists.
                            imagePaths.add(imagePaths.size(), takenPath);
                            originalImagePaths.add(originalImagePaths.size(), takenPath);
                            adapter.notifyDataSetChanged();
                        }
                    } else {
                        // A new upload starts only when there is no previous task or it was
                        // cancelled, so a camera result that arrives while an upload is running is
                        // dropped.
                        if(CommonUtils.isNullOrCancelled(uploadTask)) {
                            uploadTask = new ImageUploadTask(this, data, new WriteTeamAddItemListener(this));
                            uploadTask.executeOnExecutor(BaseAsyncTask.executor);
                        }
                    }
                    break;
                case 10043:
                    ArrayList<String> tmpPick = data.getStringArrayListExtra("images");
                    // Both lists are replaced by the returned list. In edit mode, existing images
                    // missing from the result drop out of the grid, and those still in it join
                    // originalImagePaths.
                    imagePaths.clear();
                    originalImagePaths.clear();
                    imagePaths.addAll(tmpPick);
                    originalImagePaths.addAll(tmpPick);
                    adapter.notifyDataSetChanged();
                    break;
                case 3001:
                    ArrayList<String> scopeList = data.getStringArrayListExtra("tags");
                    businessScopeEdit.setText(StringUtils.join(scopeList, " "));
                    break;
            }
        } else if (requestCode == 146 && resultCode == 243) {
            String city = data.getStringExtra("city");
            cityEdit.setText(city);
        }
    }

    /**
     * Builds a fresh bean from the current field text rather than updating teamInfo, so edit mode
     * sends only what is on screen.
     */
    final void submitTeam() {
        TeamTopRankBean temp = new TeamTopRankBean();
        temp.setTeamName(teamNameEdit.getText().toString());
        temp.setTeamMemo(memoEdit.getText().toString());
        temp.setTeamBusinessScope(businessScopeEdit.getText().toString());
        temp.setTeamPriceScope(priceScopeEdit.getText().toString());
        temp.setBusinessCity(cityEdit.getText().toString());
        // Inverse of the mapping in initData: checked becomes "0" and unchecked becomes "1".
        temp.setReference5(visibleSwitch.isChecked() ? "0" : "1");
        temp.setIsVip(0);
        temp.setTeamGroupNo("groupNo1111");
        temp.setImgOriList(originalImagePaths);
        // In create mode teamId is 0 and newMembers holds the picked contacts; in edit mode teamId
        // is the loaded team and newMembers is null.
        subscription = presenter.submitTeam(temp,teamId,newMembers);
        addSubscription(subscription);

        // Posted as soon as the request is started, before any result. onTeamSaved later posts
        // EventMessage 1 on success or 7 on failure.
        RxBus.getDefault().post(new EventMessage(6));
    }

    /**
     * Checks the name, city, price scope and then the images in that order, stops at the first one
     * that fails and shows a toast for it. A name of only spaces fails because its trimmed form is
     * blank.
     */
    private boolean validateInput() {
        boolean validated = false;
        String title = teamNameEdit.getText().toString();
        if (StringUtils.isBlank(title) || StringUtils.isBlank(title.trim())) {
            FileCache.showShortToast(getApplicationContext(), R.string.not_input_team_name);
        } else {
            String city = cityEdit.getText().toString();
            if (StringUtils.isBlank(city) || StringUtils.isBlank(city.trim())) {
                FileCache.showShortToast(getApplicationContext(), R.string.not_input_city);
            } else {
                String teamPriceScope = priceScopeEdit.getText().toString();
                if(StringUtils.isBlank(teamPriceScope) || StringUtils.isBlank(teamPriceScope.trim())) {
                    FileCache.showShortToast(getApplicationContext(), R.string.not_input_team_price_scope);
                } else {
                    // Edit mode accepts either image list being non-empty, whereas create mode
                    // requires imagePaths.
                    if (isEditMode) {
                        if(imagePaths.size() > 0 || originalImagePaths.size() > 0) {
                            validated = true;
                        } else {
                            FileCache.showShortToast(getApplicationContext(), R.string.not_choose_team_image);
                        }
                    } else {
                        if (imagePaths.size() > 0) {
                            validated = true;
                        } else {
                            FileCache.showShortToast(getApplicationContext(), R.string.not_choose_team_image);
                        }
                    }
                }
            }
        }
        return validated;
    }

    @Override
    public final void onContentCleared() {
        finishActivity();
    }

    @Override
    public final void onLeftClick() {
        // Same discard flow as back(View) and the back key: a prompt when anything is entered, and
        // an immediate finish otherwise. The prompt text depends on the mode.
        if (hasUnsavedContent()) {
            ClearContentDialog dialog;
            if (isEditMode) {
                dialog = new ClearContentDialog(getString(R.string.prompt_message_discard_modify));
            } else {
                dialog = new ClearContentDialog(getString(R.string.prompt_message_discard_team));
            }
            dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
        } else {
            finishActivity();
        }
    }

    @Override
    public final void onRightClick() {
        // Edit mode saves directly. Create mode first collects members from
        // GroupPickContactsActivity, using the team name as the group name, and continues in
        // onActivityResult under request 0.
        if(isEditMode) {
            if (validateInput()) {
                submitTeam();
            }
        } else {
            if (validateInput()) {
                startActivityForResult(new Intent(this, GroupPickContactsActivity.class).putExtra("groupName", teamNameEdit.getText().toString()), 0);
            }
        }
    }

    @Override
    public final void onSuccess(Object object) {

    }

    @Override
    public final void onError(TaggedValue taggedValue) {

    }

    @Override
    public final void onTeamSaved(BaseBean<Long> object) {
        // A null result is handled like a failed one: the loading dialog is dismissed,
        // EventMessage 7 is posted and a generic failure toast is shown.
        if(object != null) {
            if (object.success) {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
                CustomToast.showToast("上传成功");
                // Only a newly created team goes on to the album screen, with object.data as its
                // id; in both modes the screen then finishes and EventMessage 1 is posted.
                if(!isEditMode) {
                    WriteTeamAlbumActivity.launch(this, object.data, true);
                }
                finishActivity();
                RxBus.getDefault().post(new EventMessage(1));
            } else {
                com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
                RxBus.getDefault().post(new EventMessage(7));
                // Prefers the server's message and falls back to the generic failure text when it
                // is blank.
                if (StringUtils.isNotBlank(object.msg)) {
                    CustomToast.showLongToast(object.msg);
                } else {
                    CustomToast.showLongToast("上传失败");
                }
            }
        }else {
            com.peltemex.xishiguanjia.tip.help.CommonUtils.dismissLoading();
            RxBus.getDefault().post(new EventMessage(7));
            CustomToast.showLongToast("上传失败");
        }

    }

    @Override
    public final void showLoading(boolean isShow) {
        // isShow is not read; the dialog is dismissed by the dismissLoading calls in onTeamSaved.
        com.peltemex.xishiguanjia.tip.help.CommonUtils.showLoading(this,"正在上传",false);
    }

    public final void compressAndUpload(String path) {
        // Runs DeleteTeamImageTask with the single given path as its only argument.
        new DeleteTeamImageTask(this).execute(new String[]{path});
    }

    public void back(View v) {
        // Duplicates the flow of onLeftClick, so any change to the discard rules has to be made in
        // all three places.
        if (hasUnsavedContent()) {
            ClearContentDialog dialog;
            if (isEditMode) {
                dialog = new ClearContentDialog(getString(R.string.prompt_message_discard_modify));
            } else {
                dialog = new ClearContentDialog(getString(R.string.prompt_message_discard_team));
            }
            dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
        } else {
            finishActivity();
        }
    }
    /*
    * 点击手机Back按钮时
    */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key never reaches super.onKeyDown, so the screen closes only through
        // finishActivity here or through the discard dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (hasUnsavedContent()) {
                ClearContentDialog dialog;
                if (isEditMode) {
                    dialog = new ClearContentDialog(getString(R.string.prompt_message_discard_modify));
                } else {
                    dialog = new ClearContentDialog(getString(R.string.prompt_message_discard_team));
                }
                dialog.show(getSupportFragmentManager(), ClearLocationDialog.class.getName());
            } else {
                finishActivity();
            }
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    /*
    * 检查是否有未保存的内容
    */
    private boolean hasUnsavedContent() {
        boolean unsaved = false;
        String title = teamNameEdit.getText().toString();
        String bookMemo = memoEdit.getText().toString();
        String bookCity = cityEdit.getText().toString();
        String teamPriceScope = priceScopeEdit.getText().toString();
        String teamBusinessScope = businessScopeEdit.getText().toString();
        // Any non-blank field or any image counts as unsaved, compared against empty rather than
        // against the loaded values. In edit mode the prefilled name alone makes this true, so
        // leaving always prompts even when nothing was changed.
        if (StringUtils.isNotBlank(title) || StringUtils.isNotBlank(bookMemo)
                || StringUtils.isNotBlank(bookCity) || StringUtils.isNotBlank(teamPriceScope)
                || StringUtils.isNotBlank(teamBusinessScope) || (imagePaths != null && imagePaths.size() > 0)) {
            unsaved = true;
        }
        return unsaved;
    }
}
