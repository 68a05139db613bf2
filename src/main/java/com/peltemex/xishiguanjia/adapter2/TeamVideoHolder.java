/*
 * Caches a video row's thumbnail and title views between binds.
 */
package com.peltemex.xishiguanjia.adapter2;

import android.widget.ImageView;
import android.widget.TextView;

final class TeamVideoHolder {
	ImageView thumbImage;
	TextView titleText;

	TeamVideoHolder(TeamVideoAdapter adapter) {
	}
}
