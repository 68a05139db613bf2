/*
 * Caches a banner page's ImageView so AssemblePicAdapter can reuse inflated pages.
 */
package com.peltemex.xishiguanjia.member.assemble;

import android.widget.ImageView;

class ImageHolder {
	ImageView image;
}
