/*
 * Sends a reply to a friend request for the current chat partner to the server in the background.
 * On success, it copies the returned user into the local contact database and the application's
 * in-memory user map. FriendRequestConfirmListener starts it. On success it reports the result
 * itself and asks the activity's hide handler to hide the more panel; otherwise onPostExecute
 * reports failure.
 */
package com.peltemex.xishiguanjia.chat;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.database.dao.UserEntityDao;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.CommonUtils;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

final class AddFriendTask extends BaseAsyncTask {
	private ChatActivity activity;

	AddFriendTask(ChatActivity chatActivity) {
		super();
		this.activity = chatActivity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected final Object doInBackground(Object[] objs) {
		// The memo text is a string resource formatted with the signed-in user's nickname.
		String requestMemo = activity.getResources()
				.getString(
						R.string.friend_request_memo_reply,
						BaseApplication
								.getInstance()
								.getCurrentUser()
								.getNickName());
		Map<String, String> postParams = new HashMap<String, String>();
		// The server identifies the other party by the chat id sent as "name".
		postParams.put("name", activity.chatId);
		postParams.put("requestMemo", requestMemo);

		try {
			BaseBean bean = HttpUtils
					.getInstance()
					.getDataByPost(
							"https://api.service.example/xzbFriendRequest/saveFriendInfo",
							postParams, UserEntity.class);
			// Success is shown to the user after the local database is written.
			if (null != bean && bean.success) {
				UserEntityDao userEntityDao = com.peltemex.xishiguanjia.tip.help.CommonUtils
						.openDatabase(BaseApplication.getInstance())
						.getUserEntityDao();
				UserEntity local = com.peltemex.xishiguanjia.tip.help.CommonUtils.openDatabase(activity)
						.getUserEntityDao().getFriendByName(activity.chatId);

				// Server data may be null; when no local row exists and data is null, nothing is
				// written but success is still reported.
				UserEntity userEntity = ((UserEntity) bean.data);
				if (null == local && null != userEntity) {
					CommonUtils.updateContactHeader(userEntity.getName(),
							userEntity);
					userEntityDao.saveContact(userEntity);
				} else if (null != local) {
					// An existing row is refreshed field by field from the server copy rather than
					// replaced, with userid forced to the current user.
					if (null != userEntity) {
						local.setCellphone(userEntity.getCellphone());
						local.setFriendid(userEntity.getFriendid());
						local.setGroupnickname(userEntity.getGroupnickname());
						local.setHead(userEntity.getHead());
						local.setHeadOri(userEntity.getHeadOri());
						local.setIstop(userEntity.getIstop());
						local.setName(userEntity.getName());
						local.setNickname(userEntity.getNickname());
						local.setOfficephone(userEntity.getOfficephone());
						local.setProfession(userEntity.getProfession());
						local.setSignature(userEntity.getSignature());
						local.setUserid(BaseApplication.getCurrentUserId());
						CommonUtils.updateContactHeader(local.getName(), local);
					}
					// The friend flag is set even when the server returned no data, so a known
					// contact becomes a friend on any successful response.
					local.setIsFriend(1);
					userEntityDao.updateFriend(local);
					// Keeps the cached user for this chat id in step with the database row.
					BaseApplication.getInstance().getUsers()
							.put(activity.chatId, local);
				}

				ChatActivity.showAddFriendResult(activity, true);
				// Message 1 makes HideAnimationHandler hide the more panel after 500 ms.
				activity.hideHandler.sendEmptyMessage(1);
				return bean;
			}
		} catch (Exception e) {
			Log.e("AddFriendTask", "Adding friend failed", e);
		}
		// Null covers both an unsuccessful response and a thrown exception; onPostExecute turns it
		// into the failure message.
		return null;
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		if (result == null)
			ChatActivity.showAddFriendResult(activity, false);
	}

}
