/*
 * Groups a UISquaredImageView and a plain ImageView in one holder object.
 */
package com.peltemex.xishiguanjia.adapter;

import android.widget.ImageView;

import com.peltemex.xishiguanjia.view.ui.UISquaredImageView;

final class SquareImageViewHolder {
    UISquaredImageView squareImage;
    ImageView image;
}
