/*
 * Lets the user build a list of free text tags and return it to the calling activity. initData
 * fills selectedTags, the text of tagGroup and tagView from the incoming tags. The tag add and
 * remove listeners are handed this activity in bindListeners. onRightClick returns selectedTags as
 * the result, and onLeftClick finishes with no result set.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.tag.v2.TagEditText;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

import java.util.ArrayList;

/**
 * Free tags typed one by one (业务范围). The right title button hands the chosen tags back under
 * "tags" with request code 3001; the left one closes without a result.
 */
public class CommonTagMultiChooseActivity extends AbstractBaseActivity implements TitleBarClickListener {

    /**
     * The caller gets this code back in onActivityResult, so it must match the code the caller
     * checks.
     */
    private static final int REQUEST_CODE = 3001;

    /**
     * The tags that onRightClick returns, in the order they were added; initData fills it with no
     * blanks and no repeats.
     */
    ArrayList<String> selectedTags = new ArrayList<String>();

    /**
     * Any callbacks still queued on this handler are removed in onDestroy.
     */
    Handler handler = new Handler();

    /** The chosen tags, one after another. */
    TextView tagGroup;

    TagEditText tagView;

    private CommonTitleBarView titleBar;

    /**
     * @param title the title of the screen
     * @param tags the tags chosen already, or null
     */
    public static void start(Activity activity, String title, ArrayList<String> tags) {
        Intent intent = new Intent(activity, CommonTagMultiChooseActivity.class);
        intent.putExtra("title", title);
        // A null list is allowed; getStringArrayListExtra then gives null, and initData checks for
        // that.
        intent.putStringArrayListExtra("tags", tags);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    public static void launch(Activity activity, String title, ArrayList<String> tags) {
        start(activity, title, tags);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_common_tag_multi_choose;
    }

    @Override
    protected void initViews() {
        titleBar = (CommonTitleBarView) findViewById(R.id.title_bar);
        tagGroup = (TextView) findViewById(R.id.tag_group);
        tagView = (TagEditText) findViewById(R.id.tag_view);
    }

    @Override
    protected void bindListeners() {
        titleBar.setViewClickListener(this);
        tagView.setOnTagAddListener(new TagAddedListener(this));
        tagView.setOnTagRemoveListener(new TagRemovedListener(this));
    }

    @Override
    protected void initData() {
        titleBar.setMiddleText(getIntent().getStringExtra("title"));
        titleBar.setRightText(R.string.confirm);
        titleBar.setRightVisible(true);
        ArrayList<String> tags = getIntent().getStringArrayListExtra("tags");
        if (tags != null) {
            for (String tag : tags) {
                // Blank tags and repeats are skipped; for example, ["a", "", "a", "b"] gives
                // selectedTags ["a", "b"] and tagGroup the text "a b ".
                if (StringUtils.isNotBlank(tag) && !selectedTags.contains(tag)) {
                    tagGroup.append(tag + " ");
                    tagView.addTag(tag);
                    selectedTags.add(tag);
                }
            }
        }
    }

    @Override
    public void onLeftClick() {
        finishActivity();
    }

    @Override
    public void onRightClick() {
        Intent data = new Intent();
        // The list itself goes into the result, so it holds every add or remove made up to this
        // point.
        data.putStringArrayListExtra("tags", selectedTags);
        setResult(RESULT_OK, data);
        finishActivity();
    }

    @Override
    protected void onDestroy() {
        // Removing all callbacks and messages (the null token) keeps queued work from running
        // after the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
