/*
 * Callbacks a host implements to hear of an image path being selected, unselected or clicked, and
 * of a camera photo file.
 */
package com.peltemex.xishiguanjia.ui.imagechoose;

import java.io.File;

public abstract interface ImageSelectCallback {
	public abstract void onImageSelected(String path);
	public abstract void onImageUnselected(String path);
	public abstract void onCameraPhotoTaken(File photoFile);
    public abstract void onImageClicked(String path);
}
