/*
 * Opens the order detail screen for the stored order id when a team order row's center area is
 * clicked. The adapter's context is cast to TeamTransactionRecordsActivity, so the adapter must be
 * built with that activity. A null order id makes the click do nothing.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.view.View;

import com.peltemex.xishiguanjia.ui.order.OrderDetailInfoAcitvity;
import com.peltemex.xishiguanjia.ui.team.TeamTransactionRecordsActivity;

final class OrderDetailClickListener implements View.OnClickListener {
	private TeamOrderAdapter adapter;
	private Long orderId;

	OrderDetailClickListener(TeamOrderAdapter adapter,
			Long orderId) {
		this.adapter = adapter;
		this.orderId = orderId;
	}

	@Override
	public final void onClick(View view) {
		if (orderId != null) {
			OrderDetailInfoAcitvity
					.startWithOrderId((TeamTransactionRecordsActivity) adapter.context,
							orderId);
		}
	}
}
