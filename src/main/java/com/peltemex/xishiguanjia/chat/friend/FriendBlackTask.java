/*
 * Adds a user to the server blacklist or removes one, in the background, and reports the outcome
 * through a BlackListCallback. The constructor's flag picks the save or the delete endpoint, and
 * the username is the first execute argument.
 */
package com.peltemex.xishiguanjia.chat.friend;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;

import java.util.HashMap;
import java.util.Map;

public final class FriendBlackTask extends BaseAsyncTask {

	private boolean adding = true;
	
	private BlackListCallback listener;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return requestBlacklist((String[])params);
	}
	
	@Override
	protected final void onPostExecute(Object result) {
        Boolean flag = (Boolean)result;
		super.onPostExecute(flag);
		// requestBlacklist returns only true or false, so this unboxing always has a value.
		if(flag) {
			if(listener != null) {
				listener.onSuccess();
			}
		} else {
			if(listener != null) {
				listener.onFailure();
			}
		}
	}
	
	public FriendBlackTask(boolean isAdding, BlackListCallback listener) {
		this.adding = isAdding;
		this.listener = listener;
	}
	
	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}
	
	private Boolean requestBlacklist(String... params) {
		Boolean result = false;
        String username = params[0];
		Map<String, String> partner_maps = new HashMap<String, String>();
        partner_maps.put("username", username);
		try {
			String api_url = adding ? "https://app.chat-service.example/xzbFriendBlack/save" : "https://app.chat-service.example/xzbFriendBlack/delete";
			BaseBean bean = HttpUtils.getInstance().getDataByPost(api_url, partner_maps, Object.class);
			// Success needs a non-null response with its success flag set. A network or parsing
			// exception also counts as failure.
			if(bean != null && bean.success) {
				result = true;
			}
		} catch(Exception e) {
			result = false;
		}
		return result;
	}
}
