/*
 * Loads the current user's friend and stranger lists, then publishes them across the app.
 * loadFriends reads the local database when offline or when the stored friend version is current.
 * Otherwise it pages through the server list with fetchPage, saves each page and records the
 * server version. onPostExecute turns both lists into maps keyed by name on BaseApplication, sends
 * a broadcast, posts a ContactEvent and calls the listener.
 */
package com.peltemex.xishiguanjia.chat.friend;

import android.content.Intent;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.UserEntityDao;
import com.peltemex.xishiguanjia.database.dao.UserFriendVersionDao;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.bean.UserFriendVersion;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.event.ContactEvent;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

public final class LoadFriendsTask extends BaseAsyncTask {

	private int page = 1;
	/**
	 * The total page count, read from the server only on page 1. It stays 1 if that request fails.
	 */
	private int pageCount = 1;

	private boolean initialized = false;

	private LoadFinishedCallback listener;

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadFriends();
	}

	@Override
	protected final void onPostExecute(Object result) {
		Map<String, List<UserEntity>> data = (Map<String, List<UserEntity>>) result;
		DebugLog.error("LoadFriendsTask End");
		Intent intent = new Intent("com.peltemex.xishiguanjia.loaduserinfo.over");
		// loadFriends puts both keys on every path, so these lookups always find an entry.
		List<UserEntity> users = data.get("friends");
		List<UserEntity> contacts = data.get("strangers");

		BaseApplication.getInstance().setUsers(toMap(users));
		BaseApplication.getInstance().setContacts(toMap(contacts));
		BaseApplication.getInstance().sendBroadcast(intent);
		RxBus.getDefault().post(new ContactEvent(6));
		super.onPostExecute(data);
		if (listener != null)
			listener.onComplete();
	}

	public LoadFriendsTask(LoadFinishedCallback listener) {
		this.listener = listener;
	}

	public LoadFriendsTask() {

	}

	@Override
	protected final void onPreExecute() {
		DebugLog.debug("开始加载好友信息");
		super.onPreExecute();
		// Resetting here makes fetchPage start at page 1 and take pageCount from its first
		// response.
		this.page = 1;
		this.pageCount = 1;
	}

	private List<UserEntity> fetchPage() {
		List<UserEntity> users = null;
		// 请求好友数据
		Map<String, String> partner_maps = new HashMap<String, String>();
		partner_maps.put("userid", BaseApplication.getCurrentUserId().toString());
		partner_maps.put("page", String.valueOf(this.page));
		BaseBean bean = HttpUtils.getInstance().getDataListByPost(
				"https://app.chat-service.example/xzbFriend/queryFriendList", partner_maps, UserEntity.class);
		if (bean != null && bean.success) {
			if (this.page == 1) {
				pageCount = bean.pageCount;
				int total = bean.total.intValue();
			}
			users = (List<UserEntity>) bean.data;
		}
		return users;
	}

	/**
	 * 加载成员名单
	 */
	private Map<String, List<UserEntity>> loadFriends() {
		DebugLog.error("LoadFriendsTask Start");
		Map<String, List<UserEntity>> result = new HashMap<String, List<UserEntity>>();
		List<UserEntity> users = new ArrayList<UserEntity>();
		List<UserEntity> contacts = new ArrayList<UserEntity>();
		UserEntityDao userEntityDao = CommonUtils.openDatabase(BaseApplication.getInstance()).getUserEntityDao();
		// Both keys start out holding empty lists, so a path that never reassigns users or
		// contacts still returns empty lists.
		result.put("friends", users);
		result.put("strangers", contacts);
		// When offline the database is the only source, and if it throws, the empty lists are
		// kept.
		if(!NetworkUtils.isConnected()) {
			// 无网，读取本地版本
			try {
				users = userEntityDao.getMyFriends();
				contacts = userEntityDao.getMyStrengers();
			} catch(Exception e){
				e.printStackTrace();				
			}
			result.put("friends", users);
			result.put("strangers", contacts);
		} else {
			Long localVersion = getLocalVersion();
			// 有网，优先读取服务器版本
			Long nowVersion = 0L;
			try {
				// 服务器的好友版本
				BaseBean bean = HttpUtils.getInstance().getDataByPost("https://app.chat-service.example/xzbFriendVersion/queryFriendVersionNum", null, Long.class);
				if(bean != null && bean.success) {
					nowVersion = (Long)bean.data;
				}
				// Example: with no stored version, localVersion is -1. If the server replies 5,
				// then -1 < 5 and the full list is fetched again. If the version request fails,
				// nowVersion stays 0, and -1 < 0 still forces a fetch.
				if(localVersion < nowVersion) {
					// 本地版本过期，强制拉取
					DebugLog.debug("开始加载服务器好友信息");
					List<UserEntity> progressMembers = fetchPage();
					saveContacts(progressMembers);
					// A page that fails returns null, so addAll throws and the catch below falls
					// back to the database lists.
					users.addAll(progressMembers);
					// With pageCount 3, page 1 is fetched above, then this loop fetches pages 2
					// and 3 and stops once page equals pageCount.
					while (this.pageCount > this.page) {
						this.page++;
						DebugLog.debug("加载当前页:" + this.page);
						progressMembers = fetchPage();
						saveContacts(progressMembers);
						users.addAll(progressMembers);
					}
					contacts = userEntityDao.getMyStrengers();
					// 版本号更换
					UserFriendVersionDao dao = CommonUtils.openDatabase(BaseApplication.getInstance()).getUserFriendVersionDao();
					// Only the first returned row is updated, and with no rows a new one is
					// inserted, so the next run compares against nowVersion.
					List<UserFriendVersion> userFriendVersions = dao.getVersionCodeByUserId();
					if(userFriendVersions == null || userFriendVersions.isEmpty()) {
						UserFriendVersion userFriendVersion = new UserFriendVersion();
						userFriendVersion.setUserid(BaseApplication.getCurrentUserId());
						userFriendVersion.setVersion(nowVersion);
						dao.insert(userFriendVersion);
					} else {
						UserFriendVersion userFriendVersion = userFriendVersions.get(0);
						userFriendVersion.setVersion(nowVersion);
						dao.update(userFriendVersion);
					}
				} else {
					// 本地版本合格，用本地的好友
					users = userEntityDao.getMyFriends();
					contacts = userEntityDao.getMyStrengers();
				}
			} catch (Exception e) {
				e.printStackTrace();
				try {
					users = userEntityDao.getMyFriends();
					contacts = userEntityDao.getMyStrengers();
				} catch(Exception e1){
					e1.printStackTrace();
				}
			}
			result.put("friends", users);
			result.put("strangers", contacts);
		}
		return result;
	}

	private static Long getLocalVersion() {
		// -1 lies below any version of 0 or more, so a missing row or a database error leads to a
		// refetch.
		Long retValue = -1L;
		List<UserFriendVersion> userFriendVersions = null;
		try {
			userFriendVersions = CommonUtils.openDatabase(BaseApplication.getInstance()).getUserFriendVersionDao().getVersionCodeByUserId();
		} catch(Exception e) {
			e.printStackTrace();
		}
		if(userFriendVersions != null && !userFriendVersions.isEmpty()) {
			retValue = userFriendVersions.get(0).getVersion();
		}
		return retValue;
	}

	/**
	 * Keys entries by name, so a later entry with the same name replaces an earlier one. Null or
	 * empty input gives an empty map.
	 */
	private static Map<String, UserEntity> toMap(List<UserEntity> contacts) {
		Map<String, UserEntity> contactMap = new HashMap<String, UserEntity>();
		if (contacts != null && !contacts.isEmpty()) {
			for (UserEntity contact : contacts) {
				contactMap.put(contact.getName(), contact);
			}
		}
		return contactMap;
	}

	/**
	 * Marks every entry as a friend and replaces its stored row: rows are deleted by name first,
	 * then the whole list is written in one saveAll call.
	 */
	private static void saveContacts(List<UserEntity> users) {
		if (users == null || users.isEmpty())
			return;
		UserEntityDao userEntityDao = CommonUtils.openDatabase(BaseApplication.getInstance()).getUserEntityDao();
		for (UserEntity user : users) {
			user.setIsFriend(1);
			String username = user.getName();
			// These two names skip both the header update and the deletion.
			if ("item_groups".equals(username) || "item_new_friends".equals(username))
				continue;
			com.peltemex.xishiguanjia.utils.CommonUtils.updateContactHeader(username, user);
			userEntityDao.deleteContact(username);
		}
		userEntityDao.saveAll(users);
	}
}
