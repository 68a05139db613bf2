/*
 * Search screen for shared items. Text from the search field starts a SearchTask, and results are
 * shown in a list backed by ShareListAdapter over the results list. The Enter key resets the page
 * to 1 and searches. The list's click, refresh, scroll and last-item listeners and the empty-view
 * callback are each built with this activity, while pull gestures are disabled.
 */
package com.peltemex.xishiguanjia.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.widget.emptyview.EmptyViewHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.adapter.ShareListAdapter;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.view.RefreshListView;
import com.peltemex.xishiguanjia.view.lib.SearchClearEditText;

import java.util.ArrayList;
import java.util.Map;

/**
 * 搜索页面
 */
public class ShareSearchActivity extends BaseFragmentActivity {


	SearchClearEditText searchEdit;
	private RefreshListView listView;
	private SearchTask searchTask;
	/**
	 * This is the result page to request; a search from Enter always restarts at 1.
	 */
	int page = 1;
	ShareListAdapter adapter;
	/**
	 * The adapter is built over this same list object.
	 */
	ArrayList<Map> results = new ArrayList<Map>();
	EmptyViewHelper listLoadHelper;


	/**
	 * Blank or whitespace-only input does nothing. A new task starts only when the previous one is
	 * null or cancelled, so a search made while one is running is ignored.
	 */
	final void search() {
		String content = searchEdit.getText().toString().trim();
		if (!TextUtils.isEmpty(content)) {
			if (CommonUtils.isNullOrCancelled(searchTask)) {
				searchTask = new SearchTask(this);
				searchTask.start(content);
			}
		} 
	}

	public void back(View view) {
		finish();
		overridePendingTransition(R.anim.window_previous_in,
				R.anim.window_previous_out);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sharesearch);
		searchEdit = (SearchClearEditText) findViewById(R.id.search_context);
		listView = (RefreshListView) findViewById(R.id.search_result_list);
		listView.setShowIndicator(false);
		// DISABLED turns off both pull directions, even though a refresh listener is attached
		// below.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listLoadHelper = new EmptyViewHelper(this,
				listView.getRefreshableView());
		adapter = new ShareListAdapter(this, results);
		listView.setAdapter(adapter);
		searchEdit.setOnKeyListener(new SearchKeyListener(this));
		listView.setOnItemClickListener(new ResultItemClickListener(this));
		listView.setOnRefreshListener(new RefreshListener(this));
		listView.setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		listView.setOnScrollListener(new ListScrollListener(this));
		listLoadHelper.setRefreshListener(new ListLoadCallback(this));
		searchEdit.setOnEditorActionListener(new EditorActionListener(this));
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// The menu key is consumed and does nothing. Back finishes with the reverse slide
		// animation and returns false without calling super.
		case KeyEvent.KEYCODE_MENU:
			return true;
		case KeyEvent.KEYCODE_ENTER:
			page = 1;
			search();
			break;
		case KeyEvent.KEYCODE_BACK:
			finish();
			overridePendingTransition(R.anim.window_previous_in,
					R.anim.window_previous_out);
			return false;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
}
