/*
 * Glide module that sets up image loading. applyOptions points the disk cache at an app cache
 * folder through DiskCacheFactory and sets the view-tag id. registerComponents makes Glide fetch
 * GlideUrl images as InputStreams through an OkHttp client. Glide calls applyOptions while it
 * builds and registerComponents once it exists.
 */
package com.peltemex.xishiguanjia.utils.image;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;
import com.bumptech.glide.request.target.ViewTarget;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.http.ServerAddressInterceptor;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;
import java.io.InputStream;

public class ImageGlideModule implements GlideModule {

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        // The folder may not exist yet; DiskCacheFactory creates it when Glide first builds the
        // cache.
        File cacheDir = CommonUtils.getCacheDirFor(context, "/xishiguanjia/cache/");
        builder.setDiskCache(new DiskCacheFactory(this, cacheDir));
        // resource id used as the key for Glide's view tag
        ViewTarget.setTagId(R.id.image_tag);
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // pictures come from the server that the app's other requests go to (app.server)
        OkHttpClient client = new OkHttpClient();
        // The interceptor sees each image request this client makes before it is sent.
        client.interceptors().add(new ServerAddressInterceptor());
        // Registering for GlideUrl to InputStream replaces Glide's default network loader for
        // those loads.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }
}
