/*
 * Supplies banner pages for an assemble's pictures. Each page holds one image loaded from the URL
 * list, and tapping it opens a full gallery through PicClickListener, which reads this adapter's
 * context and assemble. The endless flag ends up false after both the constructor and clearLoop,
 * so getCount reports the URL list's size.
 */
package com.peltemex.xishiguanjia.member.assemble;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.adapter.RecyclingPagerAdapter;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.AssembleBean;
import com.peltemex.xishiguanjia.bean.XzbFile;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public final class AssemblePicAdapter extends RecyclingPagerAdapter {

	private boolean endless;

	private LayoutInflater inflater;

	Context context;

	private List<String> picUrls;

	AssembleBean assemble;
	
	public AssemblePicAdapter(Context context, List<String> strings, AssembleBean assemble) {
		this.context = context;
		strings.clear();
		// picUrls is the caller's own list instance, so later changes the caller makes to it show
		// up in the pager.
		picUrls = strings;
		this.assemble = assemble;
		endless = strings == null ? false : strings.size() > 1;
		endless = false;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public final int getCount() {
		return endless ? Integer.MAX_VALUE : picUrls == null ? 0 : picUrls.size();
	}

	@Override
	public final View getView(int index, View view) {
		ImageHolder holder;
		if (view == null) {
			holder = new ImageHolder();
			view = inflater.inflate(R.layout.group_banner_item, null);
			holder.image = (ImageView) view.findViewById(R.id.account_pic);
			view.setTag(holder);
		} else {
			holder = (ImageHolder) view.getTag();
		}

		String imgUrl = picUrls.get(index);
		// A single URL equal to this marker shows the bundled default image and attaches no click
		// listener.
		if (picUrls.size() == 1 && imgUrl.equals("assemble_default_show_img")) {
			holder.image.setImageResource(R.drawable.default_img_intra);
		} else {
			CommonUtils.loadImageActivity((Activity)context, holder.image, imgUrl);
			holder.image.setOnClickListener(new PicClickListener(this, index));
		}
		return view;
	}

	/**
	 * Fills two index-aligned lists with one entry per file: middle-big URLs go into the first and
	 * original URLs into the second.
	 */
	static void collectPicUrls(List<XzbFile> xzbFiles, ArrayList<String> images440, ArrayList<String> images640) {
		for (XzbFile xzbFile : xzbFiles) {
			images440.add(StringUtils.obj2String(xzbFile.getImgMiddleBig()));
			images640.add(StringUtils.obj2String(xzbFile.getImgOri()));
		}
	}

	/**
	 * Returns this so calls can be chained.
	 */
	public final AssemblePicAdapter clearLoop(boolean loop) {
		endless = false;
		return this;
	}
}
