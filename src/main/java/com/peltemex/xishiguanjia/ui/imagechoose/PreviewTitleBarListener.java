/*
 * Handles the preview title bar. When at least one path is selected, either button concatenates
 * the selected paths and stores them through SelectorPrefs. The left button then closes through
 * the activity's finishActivity, while the right one calls finish directly.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import com.peltemex.xishiguanjia.ui.imagechoose.utils.SelectorPrefs;
import com.peltemex.xishiguanjia.view.titlebar.TitleBarClickListener;

final class PreviewTitleBarListener implements TitleBarClickListener {
	private PreViewActivity activity ;
	
	PreviewTitleBarListener(PreViewActivity activity) {
		this.activity = activity;
	}

	public final void onLeftClick() {
		if(activity.selectedPaths!=null && activity.selectedPaths.size()>0)
		{
			String pathListStr = "";
			for(String path : activity.selectedPaths)
			{
				pathListStr += path + "" ;
			}
			pathListStr.subSequence(0, pathListStr.length()-1);
			SelectorPrefs.setPreference(activity, "", pathListStr);
		}
		activity.finishActivity();
	}

	public final void onRightClick() {
		if(activity.selectedPaths!=null && activity.selectedPaths.size()>0)
		{
			String pathListStr = "";
			for(String path : activity.selectedPaths)
			{
				pathListStr += path + "" ;
			}
			pathListStr.subSequence(0, pathListStr.length()-1);
			SelectorPrefs.setPreference(activity, "", pathListStr);
		}
		activity.finish();
	}
}
