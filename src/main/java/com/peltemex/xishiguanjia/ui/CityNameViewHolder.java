/*
 * Holds a grid cell's name TextView so a recycled cell skips findViewById.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.TextView;

final class CityNameViewHolder {
	TextView nameView;
	
	
	CityNameViewHolder(){}
}
