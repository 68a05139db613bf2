/*
 * Shows a list of assemble entries. Each row is inflated once and its views are cached in an
 * AssembleHolder. On every bind, the title, service scope, ratio, price, image and a badge are
 * refilled from the AssembleBean at that position. Blank text fields become empty strings, the
 * ratio is formatted as a percent, and the badge depends on whether the entry belongs to the
 * signed-in user.
 */
package com.peltemex.xishiguanjia.member.assemble;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

public final class AssembleListAdapter extends BaseAdapter {
	private Context context;
	private LayoutInflater inflater;
	private List<AssembleBean> assembles;

	/**
	 * The context must be an Activity, since getView casts it to load row images.
	 */
	public AssembleListAdapter(Context context, List<AssembleBean> assembles) {
		this.context = context;
		this.assembles = assembles;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return assembles == null ? 0 : assembles.size();
	}

	@Override
	public final Object getItem(int position) {
		// A null list returns null here, but getCount is then 0, so getView never asks for it.
		return assembles == null ? null : assembles.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		AssembleHolder holder;
		if (convertView == null) {
			holder = new AssembleHolder();
			convertView = inflater.inflate(R.layout.mine_assemble_item, null);
			holder.image = (ImageView) convertView.findViewById(R.id.account_image);
			holder.title = ((TextView) convertView.findViewById(R.id.account_dest_title));
			holder.scope = ((TextView) convertView.findViewById(R.id.account_time));
			holder.ratio = (TextView) convertView.findViewById(R.id.account_total);
			holder.price = ((TextView) convertView.findViewById(R.id.account_total_value));
			holder.mineBadge = ((TextView) convertView.findViewById(R.id.account_center_myjoin_tx));
			convertView.setTag(holder);
		} else {
			holder = (AssembleHolder) convertView.getTag();
		}

		// Every field is rewritten on each bind, so values from a recycled row do not carry into
		// this one.
		AssembleBean assemble = (AssembleBean) getItem(position);
		// An empty string is shown whenever isBlank reports true for the value.
		holder.title.setText(StringUtils.isBlank(assemble.getTitle()) ? "" : assemble.getTitle());
		holder.scope.setText(StringUtils.isBlank(assemble.getServiceScope()) ? "" : assemble.getServiceScope());
		// formatPercent comes from a different CommonUtils class than the image and integer
		// helpers imported above.
		holder.ratio.setText(StringUtils.isBlank(assemble.getRatio()) ? "" : com.peltemex.xishiguanjia.utils.CommonUtils.formatPercent(assemble.getRatio()));
		holder.price.setText(CommonUtils.formatInteger(assemble.getPrice()));
		//设置默认图片
		if (assemble.getImgbig()!=null&&!assemble.getImgbig().isEmpty())
			CommonUtils.loadImageActivity((Activity)context, holder.image, assemble.getImgbig());
		else
			holder.image.setImageResource(R.drawable.default_img_intra);

			// The badge is hidden when both ids are present and equal. It is shown otherwise,
			// including when either id is null.
			Long currentUserId = BaseApplication.getCurrentUserId();
			Long myId = assemble.getUserId();
			if (currentUserId != null && myId != null && myId.longValue() == currentUserId.longValue()) {
				holder.mineBadge.setVisibility(View.GONE);
			} else {
				// 复用的视图可能之前被隐藏
				holder.mineBadge.setVisibility(View.VISIBLE);
			}
		return convertView;
	}
}
