/*
 * A plain folder record whose equality is a path comparison that ignores case. An argument of
 * another type prints the cast exception and falls back to identity equality.
 */
package com.peltemex.xishiguanjia.ui.imagechoose.bean;

import java.util.List;

public final class ImageFolder {
	public String name;
	public String path;
	public ImageItem cover;
	public List<ImageItem> images;

	public final boolean equals(Object obj) {
		try {
			ImageFolder imageFolder = (ImageFolder) obj;
			return path.equalsIgnoreCase(imageFolder.path);
		} catch (ClassCastException classCastException) {
			classCastException.printStackTrace();
		}
		return super.equals(obj);
	}
}
