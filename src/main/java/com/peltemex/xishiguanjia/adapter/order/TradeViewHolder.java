/*
 * Caches one trade row's four text views; TradeRecordAdapter stores it as the cell's tag.
 */
package com.peltemex.xishiguanjia.adapter.order;

import android.widget.TextView;

final class TradeViewHolder {
	TextView memoText;
	TextView amountText;
	TextView timeText;
	TextView statusText;

	TradeViewHolder(TradeRecordAdapter adapter) {}
}
