/*
 * Binds team order records to team_order_cell rows and routes taps from each row. The center area
 * opens order detail, the nickname bar opens the user's profile, and the two phone texts call
 * showCallDialog through small listener classes. showCallDialog shows a confirm dialog that dials
 * when the user is logged in, or opens login otherwise. The click listeners and showCallDialog
 * cast context to TeamTransactionRecordsActivity, and image loading casts it to Activity, so the
 * adapter needs that activity as its context.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.TeanOrderInfoBean;
import com.peltemex.xishiguanjia.roundImage.RoundImageView;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.ui.team.TeamTransactionRecordsActivity;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * 团队订单适配器
 * 
 */
public final class TeamOrderAdapter extends BaseAdapter {
	/**
	 * 订单列表
	 */
	private List<TeanOrderInfoBean> orders;
	/**
	 * 显示的Mode
	 */
	private int viewMode = 1;
	/**
	 * Package-visible because the click listeners read it to start screens.
	 */
	Context context;
	private LayoutInflater inflater;

	public TeamOrderAdapter(Context context,
			List<TeanOrderInfoBean> orders,int viewMode) {
		this.context = context;
		this.orders = orders;
		this.viewMode = viewMode;
		inflater = LayoutInflater.from(context);
	}
	
	/**
	 * 设置显示的Mode
	 */
	public final void setViewMode(int id){
		// Only rows bound after this call see the new mode; the adapter does not refresh itself
		// here.
		this.viewMode = id;
	}

	@Override
	public final int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public final Object getItem(int position) {
		return orders == null ? null : orders.get(position);
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		TeamOrderViewHolder holder;
		// New rows inflate the cell and cache every view in a holder; recycled rows reuse the
		// holder from the tag.
		if (convertView == null) {
			holder = new TeamOrderViewHolder(this);
			convertView = inflater.inflate(R.layout.team_order_cell, parent, false);

			holder.avatar = (RoundImageView) convertView.findViewById(R.id.avatar_view);

			holder.titleText = (TextView) convertView.findViewById(R.id.team_order_cell_title_text_view);
			holder.timeText = (TextView) convertView.findViewById(R.id.team_order_release_name_key_view);
			holder.priceText = (TextView) convertView.findViewById(R.id.team_order_release_name_view);
			holder.payAmountText = (TextView) convertView.findViewById(R.id.team_order_pay_amount_view);
			holder.payKeyText = (TextView) convertView.findViewById(R.id.team_order_pay_name_key_view);

			holder.statusText = (TextView) convertView.findViewById(R.id.team_order_status_view);
			holder.nicknameText = (TextView) convertView.findViewById(R.id.team_order_nickname_view);
			holder.nicknameBar = (RelativeLayout) convertView.findViewById(R.id.team_order_nickname_bar);
			holder.centerLayout = (RelativeLayout) convertView.findViewById(R.id.trade_record_cell_center);
			holder.nicknamePhoneText = (TextView) convertView.findViewById(R.id.team_order_nickname_telephone_view);

			holder.assemblePhoneText = (TextView) convertView.findViewById(R.id.team_order_assemble_user_telephone_view);
			convertView.setTag(holder);
		} else {
			holder = (TeamOrderViewHolder) convertView.getTag();
		}
		final TeanOrderInfoBean info = (TeanOrderInfoBean) getItem(position);
		// Captured in locals so each listener keeps this row's values, not whatever the view shows
		// later.
		final String nickname = info.nickname;
		final Long userId = info.userId;
		final Long orderId = info.id;
		
		holder.nicknameText.setText(StringUtils.isBlank(nickname) ? "" : nickname);
		// Mode 0 and mode 1 give the assemble phone text different labels; other values leave the
		// label the recycled row had.
		if(this.viewMode==0){
			holder.assemblePhoneText.setText(context.getString(R.string.notice_order_statues_to_dockingusername));
		}else if(this.viewMode==1){
			holder.assemblePhoneText.setText(context.getString(R.string.notice_order_statues_to_assemble));
		}
		//进详情
		holder.centerLayout.setOnClickListener(new OrderDetailClickListener(this, orderId));
		holder.nicknameBar.setOnClickListener(new UserInfoClickListener(this, userId));
		// 标题
		holder.titleText.setText(StringUtils.isBlank(info.title) ? "" : info.title);
		String timeText = context.getString(R.string.team_order_time_format,
				DateUtils2.formatShortDateTime((info.subscribe)),
				 info.getSubscribeTypeText());
		holder.timeText.setText(timeText);
		holder.priceText.setText(context.getString(R.string.yuan_format,
				CommonUtils.formatInteger(info.price)));

		// A null pocket amount hides both pay views; otherwise they are filled and made visible
		// again, since a recycled row may have hidden them.
		if (info.amountPocket == null) {
			holder.payKeyText.setVisibility(View.GONE);
			holder.payAmountText.setVisibility(View.GONE);
		} else {
			holder.payAmountText.setText(context.getString(R.string.yuan_format,
					CommonUtils.formatInteger(info.amountPocket)));
			holder.payAmountText.setVisibility(View.VISIBLE);
			holder.payKeyText.setVisibility(View.VISIBLE);
		}

		// 设置订单状态
		String[] strs = context.getResources().getStringArray(
				R.array.order_status_text);
		// orderStatus indexes the order_status_text array, null counting as 0; with five entries,
		// status 3 shows the fourth entry and status 7 shows an empty string.
		int index = (info.orderStatus == null) ? 0 : info.orderStatus;
		if (strs.length > index) {
			holder.statusText.setText(strs[index]);
		} else {
			holder.statusText.setText("");
		}
		// 用户
		final String nickCellphone = info.cellphone;
		holder.nicknamePhoneText.setOnClickListener(new CallNicknameClickListener(
				this, nickname, nickCellphone));
		
		final String assembleUser = info.assembleUser;
		final String assembleCellphone = info.assembleCellphone;
		holder.assemblePhoneText.setOnClickListener(new CallAssembleClickListener(this,assembleUser,assembleCellphone));
		// 头像
		String imgOri = info.imgOri;
		// A blank image path shows the default drawable so a recycled row does not keep another
		// order's avatar.
		if (StringUtils.isNotBlank(imgOri)) {
			CommonUtils.loadImageWeak((Activity) context, holder.avatar, imgOri);
		} else {
			holder.avatar.setImageResource(R.drawable.big_order_limit_default);
		}
		return convertView;
	}

	/**
	 * 已登录时弹出拨号确认框，未登录时跳转登录
	 */
	void showCallDialog(String name, String cellphone) {
		// A blank phone number makes the call prompt do nothing.
		if (!StringUtils.isBlank(cellphone)) {
			if(BaseApplication.isLoggedIn())
			{
				String nameText = StringUtils.isBlank(name) ? "" : name;
				String text = context.getString(
						R.string.call_tips, nameText);
				// The dialog text names the callee, or uses an empty name when blank; accepting
				// dials through CallConfirmListener.
				ConfirmDialog dialog = new ConfirmDialog(text, new CallConfirmListener(
						this, cellphone));
				dialog.show(((TeamTransactionRecordsActivity)context).getSupportFragmentManager(), ConfirmDialog.class.getName());
			}
			else
				LogonActivity.start3((TeamTransactionRecordsActivity)context);
		}
	}
}
