/*
 * Caches row views for RecommendUserAdapter. The first seven fields are filled for user rows; the
 * last three only for the header row.
 */
package com.peltemex.xishiguanjia.ui.demand;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendViewHolder {
	// 头像
	ImageView avatar;
	// 实名标识
	ImageView cardAuthIcon;
	// 昵称
	TextView nickname;
	// 评价分数
	TextView evalScore;
	// 价格
	TextView priceText;
	// 职业
	TextView professionText;
	// 承接档期
	TextView scheduleCount;

	TextView headerProfession;

	TextView headerSchedule;

	TextView headerPrice;
}
