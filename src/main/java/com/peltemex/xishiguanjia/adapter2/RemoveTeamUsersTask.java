/*
 * Removes members from a team on the server and then from MemberAdapter's list. doInBackground
 * sends a DELETE to the team user endpoint for the adapter's groupId, with the first string param
 * as "names", and returns true only on a reported success. onPostExecute then drops every member
 * whose name matches that string ignoring case, refreshes the list and toasts the outcome.
 */
package com.peltemex.xishiguanjia.adapter2;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 踢用户任务
 * 
 */
final class RemoveTeamUsersTask extends BaseAsyncTask
{
	/**
	 * Written in removeUsers on the worker thread and read in onPostExecute; AsyncTask runs the
	 * background step first.
	 */
	private String userNames;
	private MemberAdapter adapter;

	RemoveTeamUsersTask(MemberAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}

	@Override
	protected final Object doInBackground(Object[] params)
	{
		return removeUsers((String[])params);
	}

	@Override
	protected final void onPreExecute()
	{
		super.onPreExecute();
	}
	
	@Override
	protected final void onPostExecute(Object result)
	{
		Boolean success = (Boolean) result;
		super.onPostExecute(success);
		// removeUsers always returns a non-null Boolean, so the unboxing here cannot hit null.
		if (success)
		{
			// Walks backward so a removal does not shift entries not yet checked; with members [a,
			// b, a] and name "a", index 2 goes first, then index 0.
			for (int i=adapter.members.size()-1;i>=0;i--)
			{
				UserBean item = adapter.members.get(i);
				if(StringUtils.equalsIgnoreCase(userNames, item.getName()))
				{
					adapter.members.remove(i);
				}
			}
			adapter.notifyDataSetChanged();
			FileCache.showShortToast(adapter.context.getApplicationContext(), R.string.delete_user_success);
		}
		else
		{
			FileCache.showShortToast(adapter.context.getApplicationContext(), R.string.delete_user_fail);
		}
	}

	/**
	 * 踢用户
	 */
	private Boolean removeUsers(String... params)
	{
		// Stays false on empty params, a null response, a failed response or an exception.
		Boolean nReturn = false;
		if(params!=null&&params.length>0)
		{
			userNames = params[0];
			Map<String, String> map = new HashMap<String, String>();
			map.put("names", userNames);
			try
			{
				BaseBean<Object> simple = HttpUtils.getInstance()
						.deleteData("https://app.example/xzbTeamUser/" + String.valueOf(adapter.groupId), map, Object.class);
				if(simple!=null)
				{
					if (simple.success)
						nReturn = true;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return nReturn;
	}
}
