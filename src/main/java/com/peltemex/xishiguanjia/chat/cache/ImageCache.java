package com.peltemex.xishiguanjia.chat.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

/**
 * 聊天图片缓存: decoded chat images and thumbnails kept in memory by their file path, up to an
 * eighth of the heap; the least recently used are dropped first.
 */
public final class ImageCache {

	private static ImageCache instance = null;

	private final LruCache<String, Bitmap> cache;

	private ImageCache() {
		int maxSize = (int) (Runtime.getRuntime().maxMemory() / 8);
		cache = new LruCache<String, Bitmap>(maxSize) {
			@Override
			protected int sizeOf(String key, Bitmap bitmap) {
				return bitmap.getRowBytes() * bitmap.getHeight();
			}
		};
	}

	public static synchronized ImageCache getInstance() {
		if (instance == null) {
			instance = new ImageCache();
		}
		return instance;
	}

	public final Bitmap put(String key, Bitmap bitmap) {
		return cache.put(key, bitmap);
	}

	public final Bitmap get(String key) {
		return cache.get(key);
	}
}
