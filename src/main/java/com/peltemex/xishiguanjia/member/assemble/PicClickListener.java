/*
 * Opens the picture gallery for an assemble: a tap on a banner image collects the middle-size and
 * original URLs of the owner's files and starts PicsActivity at the tapped page index.
 */
package com.peltemex.xishiguanjia.member.assemble;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.assemble.AssembleDetailActivity;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import java.util.ArrayList;

final class PicClickListener implements View.OnClickListener {
	private AssemblePicAdapter owner;
	private int index;

	public PicClickListener(AssemblePicAdapter owner, int i) {
		this.owner = owner;
		this.index = i;
	}

	@Override
	public final void onClick(View v) {
		// Nothing happens unless the view is the banner image and the assemble has files. The
		// owner's context must be an AssembleDetailActivity for the cast below.
		switch (v.getId()) {
		case R.id.account_pic:
			if (owner.assemble != null && owner.assemble.getXzbFiles() != null && owner.assemble.getXzbFiles().size() > 0) {
				ArrayList<String> normal = new ArrayList<String>();
				ArrayList<String> big = new ArrayList<String>();
				AssemblePicAdapter.collectPicUrls(owner.assemble.getXzbFiles(), normal, big);
				PicsActivity.start((AssembleDetailActivity) owner.context, index, normal, big, null);
			}
			break;

		default:
			break;
		}
	}
}
