/*
 * Handles a long press on a row of AlbumTypeFragment's list by asking whether to delete that album
 * type. Rows whose reference1 equals ALBUMTYPE_NOT_ALLOW, ignoring case, only get a toast. Other
 * rows get a ConfirmDialog whose AlbumDeleteConfirmCallback receives this listener and the bean.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.ui.dialog.ConfirmDialog;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

/**
 * 长按事件处理
 * 
 * 
 */
final class AlbumTypeLongClickListener2 implements AdapterView.OnItemLongClickListener {

	final AlbumTypeFragment fragment;

	AlbumTypeLongClickListener2(AlbumTypeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View v, int position,
			long id) {
		//获取信息
		AlbumTypeBean bean = fragment.albumTypes.get(position);
		
        //特殊影集不允许删除
        if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW,
                StringUtils.obj2String(bean.reference1))){
        	FileCache.showShortToast(fragment.getActivity(), R.string.album_type_can_nt_delete);
        	// Returning true consumes the long press, so no ordinary item click follows it.
        	return true;
        }
		
		if (fragment.albumTypes == null || fragment.albumTypes.size() <= 0 || (fragment.albumTypes.size() < position - 1)) {
			return true;
		}
		
		//确认提示
		ConfirmDialog confirmDialog = new ConfirmDialog(fragment.getString(R.string.ask_is_sure_del_collect_blank_content_text), new AlbumDeleteConfirmCallback(this, bean));
		// The dialog is shown by adding it as a fragment through the hosting activity's manager,
		// tagged with the ConfirmDialog class name.
		fragment.getActivity().getSupportFragmentManager()
				.beginTransaction()
				.add(confirmDialog, ConfirmDialog.class.getName()).commit();
		
		return true;
	}
	
}
