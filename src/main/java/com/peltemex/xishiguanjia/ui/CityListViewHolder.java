/*
 * Holds the name TextView of a search row so a recycled row skips findViewById.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.TextView;

final class CityListViewHolder {
	TextView nameView;
	
	
	CityListViewHolder(){}
}
