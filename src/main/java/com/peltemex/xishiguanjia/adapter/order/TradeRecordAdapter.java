/*
 * Shows a list of account trade records in a ListView. Each new row inflates trade_record_cell
 * once, caches its four text views in a TradeViewHolder kept as the view's tag, and refills them
 * for every position. The memo falls back to a placeholder string, the amount is shown to two
 * decimals in the money format, and the time uses the default date format. The status text appears
 * only for type 0 records, blue-mid when withdrawStatus is 0 and theme-colored otherwise.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserAccountTradeBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DateUtils2;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

/**
 * 交易记录适配器
 * 
 */
public final class TradeRecordAdapter extends BaseAdapter {
	private LayoutInflater inflater;
	/**
	 * May be null; getCount and getItem then behave as for an empty list.
	 */
	private List<UserAccountTradeBean> trades;
	private Context context;

	public TradeRecordAdapter(Context context,
			List<UserAccountTradeBean> trades) {
		this.context = context;
		this.trades = trades;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return trades == null ? 0 : trades.size();
	}

	@Override
	public final Object getItem(int position) {
		return trades == null ? null : trades.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		TradeViewHolder holder;
		if (view == null) {
			holder = new TradeViewHolder(this);

			// Passing the parent with attach false keeps the parent's layout params without adding
			// the view twice.
			view = inflater.inflate(R.layout.trade_record_cell, parent, false);
			view.findViewById(R.id.trade_record_cell_head_line_view);
			holder.memoText = (TextView) view
					.findViewById(R.id.trade_record_cell_fee_name_text_view);
			holder.amountText = (TextView) view
					.findViewById(R.id.trade_record_cell_fee_text_view);
			holder.timeText = (TextView) view
					.findViewById(R.id.trade_record_cell_time_text_view);
			holder.statusText = (TextView) view
					.findViewById(R.id.trade_record_cell_status_text_view);

			view.setTag(holder);
		} else {
			// A recycled row already carries its holder, so no view lookups are repeated.
			holder = (TradeViewHolder) view.getTag();
		}

		UserAccountTradeBean trade = (UserAccountTradeBean) getItem(position);
		holder.memoText
				.setText(StringUtils.isBlank(trade.memo) ? context
						.getString(R.string.none_memo_trade_record) : trade.memo);
		holder.amountText.setText(context.getString(R.string.money_flag,
				CommonUtils.formatTwoDecimals(trade.amount)));
		holder.timeText.setText(DateUtils2.formatDefaultDate(trade.createTime));
		// Only type 0 records show a status; withdrawStatus 0 picks blue-mid and any other value
		// picks the theme color.
		if (trade.type == 0) {
			if (trade.withdrawStatus == 0) {
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.text_color_blue_mid));
			} else {
				holder.statusText.setTextColor(context.getResources().getColor(
						R.color.theme_color));
			}
			holder.statusText.setText(trade.getWithdrawStatusText());
			holder.statusText.setVisibility(View.VISIBLE);
		} else {
			// The color is reset to the theme color so a recycled cell that last showed a blue-mid
			// status starts from the default.
			holder.statusText.setVisibility(View.GONE);
			holder.statusText.setTextColor(context.getResources().getColor(
					R.color.theme_color));
		}

		return view;
	}
}
