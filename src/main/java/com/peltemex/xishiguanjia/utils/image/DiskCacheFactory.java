/*
 * Glide disk-cache factory: when Glide calls build, it creates the given directory if needed and
 * returns a DiskLruCacheWrapper of 268435456 bytes there.
 */
package com.peltemex.xishiguanjia.utils.image;

import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;

import java.io.File;

final class DiskCacheFactory implements DiskCache.Factory {
    private File cacheDir;

    DiskCacheFactory(ImageGlideModule module, File cacheDir) {
        this.cacheDir = cacheDir;
    }

    @Override
    public final DiskCache build() {
        File dir = this.cacheDir;
        // mkdirs also creates any missing parent folders. Its result is not checked before the
        // wrapper is built.
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // 256 MB disk cache
        return DiskLruCacheWrapper.get(dir, 268435456);
    }
}
