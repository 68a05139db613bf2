/*
 * Submits a supply or demand post in the background. First it uploads the location image and the
 * pictures, then it posts the form fields together with the returned hash keys. A loading dialog
 * covers the work. On success it opens a result screen with the profession, the formatted schedule
 * and the price, and it closes the form; on failure it only shows a toast. All failures, upload or
 * network, end as false.
 */
package com.peltemex.xishiguanjia.ui;

import android.content.Intent;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;
import com.peltemex.xishiguanjia.messaging.BaseAsyncTask;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.demand.DemandWriteResultActivity;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class SubmitDemandTask extends BaseAsyncTask {
	private WriteSupplyDemandActivity activity;

	private SubmitDemandTask(WriteSupplyDemandActivity activity) {
		this.activity = activity;
	}

	// 包内可见的构造入口，第二个参数不使用
	SubmitDemandTask(WriteSupplyDemandActivity activity, byte marker) {
		this(activity);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		// Runs off the UI thread, yet it reads the activity's form through buildSendMessage.
		return submitDemand();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// submitDemand always returns a non-null Boolean, so the cast and unboxing hold.
		Boolean b = (Boolean) result;
		super.onPostExecute(b);
		CommonUtils.dismissLoading();
		if (b) {
			FileCache.showShortToast(activity, activity.getResources()
					.getString(R.string.save_success));

			Intent intent = new Intent(activity, DemandWriteResultActivity.class);
			// sendBean was set in the background by submitDemand, so these extras come from the
			// same form snapshot that was sent.
			intent.putExtra("profession", activity.sendBean.profession);
			intent.putExtra("schedule",
					DateUtils2.formatShortDateTime(activity.dateMillis));
			intent.putExtra("price", activity.sendBean.price);
			activity.startActivity(intent);
			activity.finishActivity();
		} else {
			FileCache.showShortToast(activity, activity.getResources()
					.getString(R.string.save_failed));
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The loading dialog shown here is dismissed in onPostExecute, whatever the result.
		CommonUtils.showLoading(activity, activity.getResourceString(R.string.save_waiting), true);

	}

	private Boolean submitDemand() {
		boolean result = true;
		String fileName = null;
		Map<String, String> params = new HashMap<String, String>();

		// The bean is rebuilt from the form on every run and stored on the activity for
		// onPostExecute.
		activity.sendBean = activity.buildSendMessage();

		try {
			// The location image is uploaded only when its path is non-blank and the file exists;
			// locationHashKey is added only if that upload returns a non-blank key.
			if (StringUtils.isNotBlank(activity.sendBean.locationPath)) {
				File file = new File(activity.sendBean.locationPath);
				if (file != null && file.exists()) {
					List<String> list = new ArrayList<String>();
					list.add(activity.sendBean.locationPath);

					fileName = UploadUtils.uploadFile(list, 8, true);
				}

				if (StringUtils.isNotBlank(fileName))
					params.put("locationHashKey", fileName);
			}
			// the pictures go to the picture server first, as SendTask sends them
			String hashKey = UploadUtils.uploadFile(activity.sendBean.images, 3, true);
			// The image upload returns "-1" to signal failure, and the whole submit stops there
			// without posting the form.
			if (StringUtils.equalsIgnoreCase("-1", hashKey))
				return false;
			// A blank key, such as when there are no images, just leaves hashKey out of the
			// request.
			if (StringUtils.isNotBlank(hashKey))
				params.put("hashKey", hashKey);
		} catch (Exception e1) {
			// Any exception during either upload ends the submit as a failure.
			return false;
		}

		params.put("type", activity.sendBean.type);
		params.put("profession", activity.sendBean.profession);
		params.put("professionCode", activity.sendBean.professionCode);
		params.put("startDate", activity.sendBean.startDate);
		params.put("price", activity.sendBean.price);
		params.put("address", activity.sendBean.address);
		params.put("locationPath", activity.sendBean.locationPath);
		params.put("reference5", activity.sendBean.reference5);
		params.put("memo", activity.sendBean.memo);
		params.put("location", activity.sendBean.location);
		// The coordinates are sent as decimal strings through String.valueOf.
		params.put("longitude", String.valueOf(activity.sendBean.longitude));
		params.put("latitude", String.valueOf(activity.sendBean.latitude));
		params.put("visible", activity.sendBean.visible);
		params.put("hasBusinessCard", activity.sendBean.hasBusinessCard);

		try {
			String url = "https://app.demand-service.example/xzbSupplydemand";
			BaseBean bean = HttpUtils.getInstance().getDataByPost(url, params,
					Object.class);
			// Success requires a parsed response whose success flag is true; a null bean or any
			// exception gives false.
			if (bean == null || !bean.success) {
				result = false;
			}

		} catch (Exception e) {
			result = false;
		}

		return result;
	}
}
