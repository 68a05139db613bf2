/*
 * Form for adding a video link to a team, opened either from the team video list with a team id or
 * from another app's text share. Shared text is split by parseVideoUrl into the link and title
 * fields. Save checks the fields and runs a TeamVideoSubmitTask, which closes the screen on
 * success. Back and the left title button close at once when both fields are blank, and otherwise
 * ask before discarding.
 */
package com.peltemex.xishiguanjia.ui.team.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.base.AbstractBaseActivity;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentCallback;
import com.peltemex.xishiguanjia.ui.dialog.ClearContentDialog;
import com.peltemex.xishiguanjia.ui.dialog.ClearLocationDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

public class TeamWriteVideoActivity extends AbstractBaseActivity implements
		ClearContentCallback, TitleBarClickListener {

	/**
	 * Package-private because TeamVideoSubmitTask hides the keyboard through it.
	 */
	EditTextV2 titleEdit;
	private EditTextV2 contentEdit;
	private CommonTitleBarView titleBar;
	
	/**
	 * Package-private so TeamVideoSubmitTask can build the request path from it.
	 */
	Long teamId;
	
	private TeamVideoSubmitTask submitTask;

    public static void start(Activity context, Long teamId) {
        Intent i = new Intent(context, TeamWriteVideoActivity.class);
        i.putExtra("teamId", teamId);
        // Uses request code 20; TeamVideoSubmitTask sets RESULT_OK before finishing.
        context.startActivityForResult(i, 20);
        context.overridePendingTransition(R.anim.activity_in, R.anim.hold);
    }
    
    @Override protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		disableSwipeBack();
		
		Intent intent = getIntent();
		if (Intent.ACTION_SEND.equals(intent.getAction())) {
	        if ("text/plain".equals(intent.getType())) {
	        	String url = intent.getStringExtra(Intent.EXTRA_TEXT);
	        	if (url != null) {
	        		DebugLog.debug("分享到视频：" + url);
				}
	        	// The result can take three shapes. null puts the whole shared text into the link
	        	// field, two items fill the link and then the title, and one item fills only the
	        	// link.
	        	String[] items = com.peltemex.xishiguanjia.tip.help.CommonUtils.parseVideoUrl(url);
	        	if (items == null) {
					contentEdit.setText(url);
				} else if (items.length == 2) {
					contentEdit.setText(items[0]);
					titleEdit.setText(items[1]);
				} else if (items.length == 1) {
					contentEdit.setText(items[0]);
				}
	        	titleBar.setRightText(R.string.save);
	        	titleBar.setMiddleText(R.string.add_video);
	        }
	    } else {
	    	// getLongExtra never returns null, so a missing extra shows up as -1. That negative
	    	// value makes the code read the id from saved state when the activity is recreated.
	    	teamId = getIntent().getLongExtra("teamId", -1);
	    	if ((teamId == null || teamId < 0) && savedInstanceState != null) {
	    		teamId = savedInstanceState.getLong("teamId");
	    	}
	    	titleBar.setRightText(R.string.save);
	    	titleBar.setMiddleText(R.string.add_video);
	    }
	}

	@Override protected final void initViews() {
		titleEdit = (EditTextV2) findViewById(R.id.video_title);
		findViewById(R.id.title_clear);
		contentEdit = (EditTextV2) findViewById(R.id.video_link);
		titleBar = (CommonTitleBarView) findViewById(R.id.common_titlebar);
	}

	@Override protected final void bindListeners() {
		titleBar.setViewClickListener(this);
	}

	@Override protected final void initData() {
	}

	@Override protected final int getLayoutId() {
		return R.layout.activity_write_video;
	}

	@Override public final void onContentCleared() {
		finishActivity();
	}

	@Override public final void onLeftClick() {
		// Both fields blank means nothing would be lost, so the screen closes. Otherwise
		// ClearContentDialog asks first, and onContentCleared finishes.
		if (!StringUtils.isNotBlank(titleEdit.getText().toString())
				&& !StringUtils.isNotBlank(contentEdit.getText().toString())) {
			finishActivity();
		} else {
			new ClearContentDialog(getString(R.string.clear_dialog_title_video))
					.show(getSupportFragmentManager(),
							ClearLocationDialog.class.getName());
		}
	}

	@Override public final void onRightClick() {
		final String title = titleEdit.getText().toString();
		final String url = contentEdit.getText().toString();
		if(TextUtils.isEmpty(title)){
			FileCache.showShortToast(this, R.string.team_video_title_empty);
		}else if(StringUtils.isBlank(url)){
			FileCache.showShortToast(this, R.string.team_video_link_empty);
		}else if(!com.peltemex.xishiguanjia.tip.help.CommonUtils.isVideoUrl(url)){
			FileCache.showShortToast(this, R.string.team_video_link_error);
		}else if(!url.startsWith("http://") && !url.startsWith("https://")){
			FileCache.showShortToast(this, R.string.video_url_invalid);
		}else{
			// A new task is created only when isNullOrCancelled accepts the previous one. The memo
			// is always sent as an empty string.
			if (CommonUtils.isNullOrCancelled(submitTask)) {
				submitTask = new TeamVideoSubmitTask(this);
				submitTask.execute(new String[]{title, url, ""});
			}
		}
	}
	
	@Override public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is always consumed here, using the same blank-field rule as onLeftClick, so the
		// default back handling never runs.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
	        if (StringUtils.isNotBlank(titleEdit.getText().toString())
					|| StringUtils.isNotBlank(contentEdit.getText().toString())) {
	            new ClearContentDialog(getString(R.string.clear_dialog_title_video)).show(
	                    getSupportFragmentManager(), ClearLocationDialog.class.getName());
	        } else {
	            finishActivity();
	        }
	        return false;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// teamId is never set when the activity was opened from a share intent
		if (teamId != null) {
			outState.putLong("teamId", teamId);
		}
	}
	
	@Override protected void onDestroy() {
		super.onDestroy();
		// A submit still running is cancelled so its onPostExecute cannot toast or finish a
		// destroyed screen; the reference is cleared either way.
		if (CommonUtils.isPending(submitTask)) {
			submitTask.cancel(true);
		}
		submitTask = null;
	}
}
