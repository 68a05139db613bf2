/*
 * Applies a pushed friend add, update or delete to local contact storage and then stops the
 * service that started it. The background step reads params[0] as the action, copies attributes of
 * the chat message given to the constructor into a UserEntity, writes it through the contact DAO
 * and the application's in-memory user map keyed by name, and posts a ContactEvent on RxBus. The
 * post step then broadcasts the load-finished intent and calls stopSelf with the service's
 * startId, which ends the service only if no later start has arrived.
 */
package com.peltemex.xishiguanjia.service;

import android.content.Intent;
import android.text.TextUtils;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.database.dao.UserEntityDao;
import com.peltemex.xishiguanjia.bean.UserEntity;
import com.peltemex.xishiguanjia.event.ContactEvent;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 处理好友变化推送消息的异步任务.
 *
 */
final class FriendChangeTask extends BaseAsyncTask {

	@Override
	protected final Object doInBackground(final Object[] params) {
		return processFriendEvent((String[]) params);
	}

	@Override
	protected final void onPostExecute(final Object result) {
		Boolean b = (Boolean) result;
		super.onPostExecute(b);
		// Every return of processFriendEvent is true, so the load-finished broadcast goes out
		// after each action, including unrecognised ones.
		if (b) {
			// 广播用户信息加载完毕
			final Intent intent = new Intent(
					"com.peltemex.xishiguanjia.loaduserinfo.over");
			BaseApplication.getInstance()
					.sendBroadcast(intent);
		}
		// 停止Service.
		this.service.stopSelf(this.service.startId);
	}
	
	private FriendChangeService service = null;
	private EMMessage message;	
	
	public FriendChangeTask(FriendChangeService service, EMMessage message) {
		super();
		this.service = service;
		this.message = message;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();


		DebugLog.debug("收到好友变化推送消息,异步开始处理.");
	}

	/**
	 * Action matching ignores case; an action matching none of the three branches changes nothing
	 * and posts no event.
	 */
	private Boolean processFriendEvent(final String... params) {
		UserEntityDao userIdDao = CommonUtils.openDatabase(service.getApplicationContext()).getUserEntityDao();
		final String action = params[0];
		if (StringUtils.equalsIgnoreCase(action, "com.peltemex.xishiguanjia.friend.add")) {
			// 新增好友
			DebugLog.debug("服务收到新增好友");
			final UserEntity userEntity = new UserEntity();

			userEntity.setCellphone(message.getStringAttribute(
					"cellphone", null));
			userEntity.setFriendid(message.getStringAttribute(
					"friendid", null));
			userEntity.setGroupnickname(message.getStringAttribute(
					"groupnickname", null));
			userEntity.setHead(message.getStringAttribute("head", null));
			userEntity.setHeadOri(message
					.getStringAttribute("headOri", null));
			// A newly added friend is stored pinned (istop 1) with an unread count of 0 and
			// isFriend 1, under the current user id.
			userEntity.setIstop(1);
			userEntity.setName(message.getStringAttribute(
					"name", null));
			userEntity.setNickname(message.getStringAttribute("nickname", null));
			userEntity.setOfficephone(message.getStringAttribute(
					"officephone", null));
			userEntity.setProfession(message.getStringAttribute(
					"profession", null));
			userEntity.setSignature(message.getStringAttribute(
					"signature", null));			
			userEntity.setUnreadMsgCount(0);
			userEntity.setIsFriend(1);
			userEntity.setUserid(BaseApplication.getCurrentUserId());

			// 获取userName并设置header
			final String userName = userEntity.getName();
			// The header is derived from the name, so this call has to come after setName.
			com.peltemex.xishiguanjia.utils.CommonUtils.updateContactHeader(userName, userEntity);

			// 保存到数据库
			try {
				userIdDao.saveContact(userEntity);
				// 缓存
				if (BaseApplication.getInstance() != null) {
					BaseApplication.getInstance().getUsers().put(userEntity.getName(), userEntity);
				}
			} catch (final Exception e) {
				// Any exception from saving or caching is printed and swallowed, so the add event
				// below is posted either way.
				e.printStackTrace();
			}

			// 发送新增好友事件
			final ContactEvent event = new ContactEvent(3);
			// Event code 3 marks an added friend; the update branch posts 4 and the delete branch
			// 5.
			RxBus.getDefault().post(event);
		} else if (StringUtils.equalsIgnoreCase(action, "com.peltemex.xishiguanjia.friend.update")) {
			// 更新好友
			DebugLog.debug("服务收到更新好友");
			final String name = message.getStringAttribute("name", null);
			// The friend is looked up by the pushed name; if none is stored, a new entry is built
			// from the push and saved instead of updated.
			UserEntity uEntity = userIdDao.getFriendByName(name);

			String nickName = message.getStringAttribute("nickname", null);
			String head = message.getStringAttribute("head", null);
			String headOri = message.getStringAttribute("headOri", null);
			String signature = message.getStringAttribute("signature", null);
			String uid = message.getStringAttribute("userid", null);

			if (uEntity == null)
			{
				
				// This entry sets no istop, isFriend or unread count, unlike the add branch.
				UserEntity userEntity = new UserEntity();
				userEntity.setUserid(BaseApplication.getCurrentUserId());
				userEntity.setFriendid(uid);
				userEntity.setName(name);
				userEntity.setNickname(nickName);
				userEntity.setHead(head);
				userEntity.setHeadOri(headOri);

				com.peltemex.xishiguanjia.utils.CommonUtils.updateContactHeader(name, userEntity);
				userEntity.setSignature(signature);	
				// 保存到数据库
				userIdDao.saveContact(userEntity);
				// 缓存
				if (BaseApplication.getInstance() != null) {
					BaseApplication.getInstance().getUsers().put(userEntity.getName(), userEntity);
				}
			}
			else
			{
				// For a stored friend only non-empty pushed fields overwrite stored ones, so a
				// missing attribute keeps the old value; the header is recomputed only when a
				// nickname arrives.
				if (!TextUtils.isEmpty(nickName)) { 
					uEntity.setNickname(nickName);
					com.peltemex.xishiguanjia.utils.CommonUtils.updateContactHeader(name, uEntity);
				}

				if (!TextUtils.isEmpty(headOri)) {
					// The pushed headOri fills both head and headOri; the pushed head value is
					// used only when a new entry is created.
					uEntity.setHead(headOri);
					uEntity.setHeadOri(headOri);
				}
				
				if (!TextUtils.isEmpty(signature)) {
					uEntity.setSignature(signature);
				}

				userIdDao.updateFriend(uEntity);
				// 缓存
				if (BaseApplication.getInstance() != null) {
					BaseApplication.getInstance().getUsers().put(uEntity.getName(), uEntity);
				}
			} 

			// 发送更新好友事件
				final ContactEvent event = new ContactEvent(4);
				RxBus.getDefault().post(event);
			
		} else if (StringUtils.equalsIgnoreCase(action, "com.peltemex.xishiguanjia.friend.delete")) {
			// 删除好友
			DebugLog.debug("服务收到删除好友");
			final String userName = message.getStringAttribute("name", null);
			// An empty or missing name skips the whole delete, including its event.
			if (!TextUtils.isEmpty(userName)) {
				UserEntity uId = userIdDao.getFriendByName(userName);
				// Without a stored friend only the cached entry and the conversation are removed;
				// with one, the database row goes too and the cache is cleared under the stored
				// entity's name.
				if (uId == null)
				{
					//如果本地数据库里没有好友信息,只删除userName对象的缓存信息
					if (BaseApplication.getInstance() != null) {
						BaseApplication.getInstance().getUsers().remove(userName);
					}
					
					// 删除聊天记录
					EMChatManager.getInstance().deleteConversation(userName);	
				}
				else
				{
					userIdDao.deleteContact(userName);
					
					// 删除聊天记录
					EMChatManager.getInstance().deleteConversation(userName);
					
					//删除缓存
					if (BaseApplication.getInstance() != null) {
						BaseApplication.getInstance().getUsers().remove(uId.getName());
					}					
				}

				// 发送删除好友事件
				final ContactEvent event = new ContactEvent(5);
				RxBus.getDefault().post(event);
			}			
		}

		return true;
	}
}
