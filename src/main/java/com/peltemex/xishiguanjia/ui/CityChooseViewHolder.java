/*
 * Caches the child views of one chooser row; each row type fills only the fields its layout has,
 * and the rest stay null.
 */
package com.peltemex.xishiguanjia.ui;

import android.widget.TextView;

import com.peltemex.xishiguanjia.view.NoScrollGridView;
import com.peltemex.xishiguanjia.view.progressview.ProgressWheel;
import com.peltemex.xishiguanjia.view.ui.UIButton;

final class CityChooseViewHolder {
	TextView featuredView;
	TextView statusView;
	TextView nameView;
	UIButton retryButton;
	ProgressWheel progressView;
	NoScrollGridView gridView;
	
	TextView cityNameView;
}
