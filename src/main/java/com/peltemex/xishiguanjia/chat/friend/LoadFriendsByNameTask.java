/*
 * Fetches profiles for a list of user names from the server and stores each one as a contact row
 * and in the application's in-memory maps, then notifies the listener. friendFlag is 1 by default
 * and decides both the stored isFriend value and which map receives the user.
 */
package com.peltemex.xishiguanjia.chat.friend;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.UserEntityDao;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class LoadFriendsByNameTask extends BaseAsyncTask {

	private int friendFlag = 1;
	
	private LoadFinishedCallback listener;

	@Override
	protected final Object doInBackground(Object[] params) {
		// params[0] must be the list of names. The result is always null, so callers learn only
		// that the work completed.
		return loadByNames((List<String>[])params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		UserEntity data = (UserEntity) result;
		super.onPostExecute(data);
		if (listener != null && !isTaskCancelled())
			listener.onComplete();
	}
	
	public LoadFriendsByNameTask(int friendFlag, LoadFinishedCallback listener) {
		this.friendFlag = friendFlag;
		this.listener = listener;
	}

	public LoadFriendsByNameTask() {

	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	/**
	 * 加载成员名单
	 */
	private UserEntity loadByNames(List<String>... params) {
		if (params == null || params.length <= 0) {
			return null;
		}
		List<String> names = params[0];
		Map<String, String> partner_maps = new HashMap<String, String>();
		StringBuffer sb = new StringBuffer();
		for (String name : names) {
			if(sb.toString().length() == 0) {
				sb.append(name);
			} else {
				sb.append(",");
				sb.append(name);
			}
		}
		// The server receives all the names in a single userNames value, separated by commas.
		partner_maps.put("userNames", StringUtils.join(names, ","));
		// Failures in the request or in parsing are swallowed here, and users saved before the
		// error stay saved.
		try {
			BaseBean bean = HttpUtils.getInstance().getDataListByPost(
					"https://app.chat-service.example/xzbFriend/queryFriendListByName", partner_maps, UserEntity.class);
			List<UserEntity> users = null;
			if (bean != null && bean.success) {
				users = (List<UserEntity>) bean.data;
			}

			if (users != null) {
				for (int i = 0; i < users.size(); i++) {
					UserEntity user = null;
					try {
						user = users.get(i);
					} catch (Exception e) {
						e.printStackTrace();
					}
					// A failed get leaves user null and that entry is skipped, while the other
					// users still load.
					if (user != null) {
						user.setUnreadMsgCount(0);
						user.setUserid(BaseApplication.getCurrentUserId());
						user.setIsFriend(friendFlag);
						CommonUtils.updateContactHeader(user.getName(), user);
						try {
							UserEntityDao userEntityDao = com.peltemex.xishiguanjia.tip.help.CommonUtils.openDatabase(BaseApplication.getInstance()).getUserEntityDao();
							// Deleting by name before saving replaces any existing row for that
							// user rather than adding a second one.
							userEntityDao.deleteContact(user.getName());
							userEntityDao.saveContact(user);
							// A flag of 1 puts the user in the getUsers map. Any other value, such
							// as 0, puts it in getContacts.
							if (friendFlag == 1) {
								BaseApplication.getInstance().getUsers().put(user.getName(), user);
							} else {
								BaseApplication.getInstance().getContacts().put(user.getName(), user);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
			}
		} catch (Exception e) {
		}
		return null;
	}
}
