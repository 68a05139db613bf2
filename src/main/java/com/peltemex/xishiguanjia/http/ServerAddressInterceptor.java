package com.peltemex.xishiguanjia.http;

import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/**
 * Points every request at the server that the system property app.server names (e.g.
 * http://127.0.0.1:8080): its scheme, host and port replace those of the URL, whose path and query
 * stay. Without the property a request goes where the code says. Glide's picture loads go through it too
 * (utils/image/ImageGlideModule).
 */
public final class ServerAddressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        String setting = System.getProperty("app.server");
        HttpUrl server = setting == null ? null : HttpUrl.parse(setting);
        if (server == null) {
            return chain.proceed(chain.request());
        }
        HttpUrl url = chain.request().httpUrl().newBuilder()
                .scheme(server.scheme()).host(server.host()).port(server.port()).build();
        return chain.proceed(chain.request().newBuilder().url(url).build());
    }
}
