/*
 * Loads one page of schedules for the fragment and turns it into list rows with month headers. A
 * negative fragment.userId reads the current user's schedules from the local database, 30 per
 * page; otherwise the server list for that user is requested with the page number and the current
 * time as startTime, and the page total is saved in fragment.pageState. On the UI thread the rows
 * replace the list on page 1 or are appended for later pages, load more stays enabled while more
 * pages remain, and an empty or failed load steps the page back.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.ScheduleEntityDao.Properties;
import com.peltemex.xishiguanjia.bean.ScheduleEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class ScheduleLoadTask2 extends BaseAsyncTask {
	private EffectiveScheduleFragment fragment;

	private ScheduleLoadTask2(EffectiveScheduleFragment fragment2) {
		fragment = fragment2;
	}
	
	/**
	 * The byte argument is ignored.
	 */
	ScheduleLoadTask2(EffectiveScheduleFragment fragment2, byte b){
		this(fragment2);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadItems();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		List<ScheduleListItem> itemList = (List<ScheduleListItem>) result;
		super.onPostExecute(itemList);
		
		// The first argument marks the result empty; the second keeps load more on while page is
		// below getPageState, e.g. page 2 of 5 keeps it on and page 5 of 5 turns it off.
		fragment.loadMoreContainer.loadMoreFinish(null == itemList || itemList.size() <= 0,
				fragment.page < EffectiveScheduleFragment.getPageState(fragment));// 还有下一页时开启加载更多

		if (itemList != null && !itemList.isEmpty()) {// 第一页，清除老数据(网络或数据库获取)
			// Only page 1 clears old rows, so a refresh replaces the list while load more appends.
			if (fragment.page == 1) {
				fragment.scheduleItems.clear();
			}
			fragment.scheduleItems.addAll(itemList);
			fragment.listAdapter.notifyDataSetChanged();
			fragment.refreshLayout.refreshComplete();
		} else {// 无数据/网络获取失败
			if (fragment.scheduleItems.isEmpty()) {
				fragment.sectionAdapter.showEmpty();
			}

			// EffectiveScheduleLoadMoreListener raised page before loading, so a failed later page
			// is undone: page 3 failing goes back to 2 and the next load more asks for page 3
			// again.
			if (fragment.page > 1) {// 回退 加载更多之前的页数
				fragment.page--;
			}
			fragment.refreshLayout.refreshComplete();
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// Shown before every load, including load-more pages.
		fragment.sectionAdapter.showLoading();
	}

	@SuppressWarnings("unchecked")
	private List<ScheduleListItem> loadItems() {
		List<ScheduleListItem> listItems = null;
		// The local database path never updates pageState.
		if (fragment.userId < 0) {
			try {
				List<ScheduleEntity> entities = CommonUtils
						.openDatabase(fragment.getActivity())
						.getScheduleEntityDao()
						.queryBuilder()
						.where(Properties.UserId.eq(BaseApplication.getCurrentUserId().longValue()))
						.limit(30)
						.offset((fragment.page - 1)
								* 30).list();
				if (null != entities) {
					listItems = buildItems(entities);
				}
			} catch (Exception e) {
				// Errors are logged and leave listItems null, which onPostExecute treats as no
				// data.
				DebugLog.error(e.getMessage());
			}
		} else {
			Map<String, String> params = new HashMap<String, String>();
			params.put("page", String.valueOf(fragment.page));
			params.put("startTime", DateUtils2
					.formatLongDateTime(new Date().getTime()));
			try {
				StringBuilder builder = new StringBuilder();
				builder.append("https://app.planner.example/xzbSchedule/list/");
				builder.append(String.valueOf(fragment.userId));
				BaseBean response = HttpUtils.getInstance().getDataListByGet(
						builder.toString(), params, ScheduleEntity.class);
				if (null != response && response.success && response.data != null) {
					List<ScheduleEntity> entities = (List<ScheduleEntity>) response.data;
					// pageTotal decides in onPostExecute whether load more stays enabled.
					fragment.pageState = response.pageTotal;
					listItems = buildItems(entities);
				}
			} catch (Exception e) {
				DebugLog.error(e.getMessage());
			}
		}
		
		return listItems;
	}
	
	
	/**
	 * Groups entities by the part of startTime before its last dash (year-month for a
	 * year-month-day time), putting a header row before the first entity of any month not yet in
	 * fragment.selectedIds. selectedIds outlives a single page, so a month continuing onto the
	 * next page gets no second header until a refresh clears it.
	 */
	private List<ScheduleListItem> buildItems(List<ScheduleEntity> entities){
		ScheduleListItem listItem = null;
		int entityCount = entities.size();
		List<ScheduleListItem> listItems = new ArrayList<ScheduleListItem>();
		for (int i = 0; i < entityCount; i++) {
			ScheduleEntity entity = entities.get(i);
			String startTime = entity.getStartTime();
			String mouth = StringUtils.substringBeforeLast(startTime, "-");

			if (fragment.selectedIds.contains(mouth)) {
				listItem = new ScheduleListItem(entity);
				int size = fragment.selectedIds.size();
				if( size!= 0){
					int lastIndex = size - 1 ;
				}
				listItems.add(listItem);
			} else {
				fragment.selectedIds.add(mouth);
				// The label joins the year and month parts with the year and month characters; a
				// key with no dash makes the [1] index throw.
				String temp = mouth.split("-")[0] + "年"
						+ mouth.split("-")[1] + "月";
				listItem = new ScheduleListItem(temp);
				int size = fragment.selectedIds.size();
				if( size!= 0){
					int lastIndex = size - 1 ;
				}
				listItems.add(listItem);
				listItem = new ScheduleListItem(entity);
				size = fragment.selectedIds.size();
				if( size!= 0){
					int lastIndex = size - 1 ;
				}
				listItems.add(listItem);
			}
		}
		return listItems;
	}
}
