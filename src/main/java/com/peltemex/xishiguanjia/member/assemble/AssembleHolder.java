/*
 * Caches one list row's views so AssembleListAdapter can rebind a recycled row without lookups.
 */
package com.peltemex.xishiguanjia.member.assemble;

import android.widget.ImageView;
import android.widget.TextView;

final class AssembleHolder {
	ImageView image;

	TextView title;

	TextView scope;

	TextView ratio;

	TextView price;

	TextView mineBadge;
}
