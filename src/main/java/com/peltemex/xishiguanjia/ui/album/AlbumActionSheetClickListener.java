/*
 * Handles taps on the bottom-sheet menu that AlbumTitleBarListener opens, and reaches
 * AlbumActivity through that owner. Cancel dismisses the sheet. Delete switches the activity into
 * delete mode, but only when it holds at least one album. Edit opens WriteAlbumTypeActivity for
 * the current album type unless that type's reference1 marks it as not allowed.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.content.DialogInterface;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class AlbumActionSheetClickListener implements DialogInterface.OnClickListener
{
	private AlbumTitleBarListener owner;

	AlbumActionSheetClickListener(AlbumTitleBarListener albumTitleBarListener)
	{
		this.owner = albumTitleBarListener;
	}

	public final void onClick(DialogInterface dialogInterface, int which)
	{
		// Each case label is a menu item id from R.id, so entries are matched by id rather than by
		// their position in the sheet.
		switch (which)
		{
		case R.id.menu_cancel:
			dialogInterface.dismiss();
			break;
		case R.id.menu_del_album:
			// Nothing to select when the album is empty
			if (this.owner.activity.albums.size() <= 0)
			{
				FileCache.showShortToast(this.owner.activity.getApplicationContext(), R.string.team_album_no_album_del);
				break;
			}
			this.owner.activity.enterDeleteMode();
			break;
		case R.id.menu_edit_album:
			// When albumType is null the edit entry does nothing and shows no message.
			if (this.owner.activity.albumType != null)
			{
				// Protected album types cannot be edited
				if (StringUtils.equalsIgnoreCase(AlbumTypeBean.ALBUMTYPE_NOT_ALLOW, this.owner.activity.albumType.reference1))
				{
					FileCache.showShortToast(this.owner.activity.getApplicationContext(), R.string.team_album_no_album_edit);
					break;
				}
				WriteAlbumTypeActivity.startEdit(this.owner.activity, this.owner.activity.albumType);
			}
			break;
		default:
			break;
		}
	}
}
