/*
 * Provides a synchronous HTTP layer over one shared OkHttpClient. It builds form-encoded POST and
 * PUT bodies or query-string GET and DELETE URLs, attaches the stored JSESSIONID cookie, and
 * returns the reply text, or null on any failure. A POST to one of the logon endpoints saves the
 * session id from Set-Cookie into DiskCache, where later requests read it back. The public verb
 * methods also watch for a re-login reply, post SessionExpiredEvent and return null; the getData
 * methods parse the text into BaseBean through a Gson type built at run time.
 */
package com.peltemex.xishiguanjia.http;

import android.content.Context;

import com.google.gson.internal.$Gson$Types;
import com.peltemex.xishiguanjia.AppConstants;
import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.event.SessionExpiredEvent;
import com.peltemex.xishiguanjia.http.download.DownloadListener;
import com.peltemex.xishiguanjia.http.download.DownloadManager;
import com.peltemex.xishiguanjia.rx.bus.RxBus;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;
import com.peltemex.xishiguanjia.utils.DiskCache;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.Headers;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

/**
 * HTTP
 */
public class HttpUtils {

    public static String SESSION_ID = "";//JSESSIONID
    public static final String COOKIE = "Cookie";
    private static final int BUFFER_SIZE = 1024;
    private static OkHttpClient httpClient;
    private static HttpUtils httpUtils;

    private HttpUtils() {
        // Every call made with this client passes through ServerAddressInterceptor.
        httpClient = new OkHttpClient();
        httpClient.interceptors().add(new ServerAddressInterceptor());
        // The try covers loading the bundled certificate; if initHttp throws, the timeout setters
        // after it are skipped and the client keeps OkHttp's default socket factory and timeouts.
        try {
            httpClient.setHostnameVerifier(new HostnameVerifier() {//校验主机名
                @Override
                public boolean verify(String s, SSLSession sslSession) {
                    // Delegates to the platform's default verifier, so host names are checked
                    // exactly as HttpsURLConnection would check them.
                    return HttpsURLConnection.getDefaultHostnameVerifier().verify(s, sslSession);
                }
            });
            //信任地址
            httpClient.setSslSocketFactory(RequestParamsUtils.initHttp());
            httpClient.setConnectTimeout(AppConstants.connectTimeout, TimeUnit.SECONDS);
            httpClient.setReadTimeout(AppConstants.readTimeout, TimeUnit.SECONDS);
            httpClient.setWriteTimeout(AppConstants.writeTimeout, TimeUnit.SECONDS);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Synchronized lazy singleton; the constructor, and so the shared client and its TLS setup,
     * runs once.
     */
    public static synchronized HttpUtils getInstance() {
        if (httpUtils == null)
            httpUtils = new HttpUtils();
        return httpUtils;
    }

    /**
     * Any Throwable from request, including a non-2xx status or a network error, is printed and
     * turned into a null result.
     */
    private String post(String url, Map<String, String> params, Class cls) {
        String response = null;
        try {
            response = request(HttpMethod.POST, url, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    public String post(String url, Map<String, String> params){
        String rs = post(url, params, String.class);
        // A reply that contains the re-login text counts as a failure, so callers see null just as
        // they would for a network error.
        if (checkNeedLogon(rs)) return null;
        return rs;
    }

    private String get(String url, Map<String, String> params, Class cls) {
        String response = null;
        try {
            response = request(HttpMethod.GET, url, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    public String get(String url, Map<String, String> params) {
        String rs = get(url, params, String.class);
        if (checkNeedLogon(rs)) return null;
        return rs;
    }

    public String put(String url, Map<String, String> params){
        String rs = put(url, params, String.class);
        if (checkNeedLogon(rs)) return null;
        return rs;
    }

    private String put(String url, Map<String, String> params, Class cls) {
        String response = null;
        try {
            response = request(HttpMethod.PUT, url, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    public String delete(String url, Map<String, String> params) {
        String rs = delete(url, params, null);
        if (checkNeedLogon(rs)) return null;
        return rs;
    }

    private String delete(String url, Map<String, String> params, Class cls) {
        String response = null;
        try {
            response = request(HttpMethod.DELETE, url, params);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return response;
    }

    /**
     * Builds the request by verb, executes it on the calling thread and returns the body text. It
     * throws on a non-2xx status, so the private wrappers only ever return the text of successful
     * replies.
     */
    @SuppressWarnings("null")
    protected String request(HttpMethod method, String url, Map<String, String> params) throws Exception {
        Request request = null;
        RequestBody requestBody;
        if (method == HttpMethod.POST || method == HttpMethod.PUT) {//POST or PUT
            if (params != null && params.size() > 0) {
                FormEncodingBuilder builder = new FormEncodingBuilder();
                for (String key : params.keySet()) {
                    String value = params.get(key);
                    // Values that StringUtils.isBlank reports are sent as empty strings, so a null
                    // value never reaches FormEncodingBuilder.
                    if (StringUtils.isBlank(value)) {
                        value = "";
                    }
                    builder.add(key, value);
                }
                requestBody = builder.build();
            } else {
                // With no params, a placeholder field "1"="0" is sent so that the POST or PUT
                // still carries a non-empty form body.
                requestBody = new FormEncodingBuilder()
                        .add("1", "0")
                        .build();
            }
            if (method == HttpMethod.POST) {
                Request.Builder builder = new Request.Builder()
                        .url(url)
                        .post(requestBody);
                // The Cookie header is only set when a session id has been stored, so requests
                // before logon go out without one.
                String sId = getSessionId();
                if (StringUtils.isNotBlank(sId))
                    builder.header(COOKIE, "JSESSIONID=" + sId);
                request = builder.build();
            } else if (method == HttpMethod.PUT) {
                Request.Builder builder = new Request.Builder()
                        .url(url)
                        .put(requestBody);
                String sId = getSessionId();
                if (StringUtils.isNotBlank(sId))
                    builder.header(COOKIE, "JSESSIONID=" + sId);
                request = builder.build();
            }
        } else if (method == HttpMethod.GET || method == HttpMethod.DELETE) {
            // 构造参数
            if (params != null && params.size() > 0) {
                // Keys and values are appended as they are, without URL-encoding; {a=1, b=null} on
                // "/x" gives "/x?a=1&b=null", because string concatenation turns a null value into
                // the text "null".
                int size = params.size();
                int index = 0;
                for (String key : params.keySet()) {
                    if (index == 0) {
                        url += "?";
                    }
                    url += key;
                    url += "=";
                    url += params.get(key);
                    // Puts "&" only between pairs: for size 2, index 0 adds it and index 1 does
                    // not.
                    if (index < size - 1) {
                        url += "&";
                    }
                    index++;
                }
            }
            if (method == HttpMethod.GET) {
                Request.Builder builder = new Request.Builder().url(url).get();
                String sId = getSessionId();
                if (StringUtils.isNotBlank(sId))
                    builder.header(COOKIE, "JSESSIONID=" + sId);
                request = builder.build();
            } else if (method == HttpMethod.DELETE) {
                Request.Builder builder = new Request.Builder().url(url).delete();
                String sId = getSessionId();
                if (StringUtils.isNotBlank(sId))
                    builder.header(COOKIE, "JSESSIONID=" + sId);
                request = builder.build();
            }
        }
        // execute() blocks until the reply headers arrive; an IOException here propagates to the
        // wrapper, which turns it into null.
        Response response = httpClient.newCall(request).execute();
        // The cookie is saved before the status check, so a Set-Cookie on a failing logon reply is
        // stored as well.
        if (method == HttpMethod.POST && (url.endsWith("/appLogon/V2")
                || url.endsWith("/otherAppLogon/V2"))) {
            saveCookie(response);
        }
        // The body is closed first so that the connection is released before the exception leaves.
        if (!response.isSuccessful()) {
            response.body().close();
            throw new Exception("请求失败");
        }
        return response.body().string();
    }

    /**
     * Returns null when the call failed or the text was blank; otherwise parses it with the fixed
     * date format, e.g. demo User.class gives BaseBean<User>, and the list variants give
     * BaseBean<List<User>>.
     */
    public <T> BaseBean<T> getDataByGet(String url, Map<String, String> params, Class<T> demo) {
        String strResult = get(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<T>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, demo), "yyyy-MM-dd HH:mm:ss");
    }

    public <T> BaseBean<List<T>> getDataListByGet(String url, Map<String, String> params, Class<T> demo) {
        String strResult = get(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<List<T>>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, generateType(List.class, demo)), "yyyy-MM-dd HH:mm:ss");
    }

    public <T> BaseBean<T> getDataByPost(String url, Map<String, String> params, Class<T> demo) {
        String strResult = post(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<T>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, demo), "yyyy-MM-dd HH:mm:ss");
    }

    public <T> BaseBean<List<T>> getDataListByPost(String url, Map<String, String> params, Class<T> demo) {
        String strResult = post(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<List<T>>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, generateType(List.class, demo)), "yyyy-MM-dd HH:mm:ss");
    }

    public <T> BaseBean<T> getDataByPut(String url, Map<String, String> params, Class<T> demo) {
        String strResult = put(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<T>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, demo), "yyyy-MM-dd HH:mm:ss");
    }

    public <T> BaseBean<List<T>> getDataListByPut(String url, Map<String, String> params, Class<T> demo) {
        String strResult = put(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<List<T>>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, generateType(List.class, demo)), "yyyy-MM-dd HH:mm:ss");
    }

    public <T> BaseBean<T> deleteData(String url, Map<String, String> params, Class<T> demo) {
        String strResult = delete(url, params);
        if (StringUtils.isBlank(strResult)) return null;
        return (BaseBean<T>) CommonUtils.fromJson(strResult, generateType(BaseBean.class, demo), "yyyy-MM-dd HH:mm:ss");
    }

    /**
     * A null owner makes a top-level parameterized type, such as BaseBean<User>, with demo as its
     * only type argument.
     */
    private Type generateType(Class cls, Class demo) {
        return $Gson$Types.newParameterizedTypeWithOwner(null, cls, demo);
    }

    private Type generateType(Class cls, Type demo) {
        return $Gson$Types.newParameterizedTypeWithOwner(null, cls, demo);
    }

    /**
     * Each download uses its own new DownloadManager, so these calls share no download state.
     */
    public void download(String url, String finalPath, DownloadListener downloadListener) {
        new DownloadManager().download(url, finalPath, downloadListener);
    }

    public void download(String url, String finalPath, Map<String, String> params, DownloadListener downloadListener) {
        new DownloadManager().download(url, finalPath, params, downloadListener);
    }

    /**
     * Derives the cache file name from the MD5 of the full image URL plus ".0", so the same
     * filePath always maps to the same file. It returns that computed path, or null when there is
     * no cache directory or the download call throws.
     */
    public String downLoad(Context mContext, String filePath) {
        String mPath = null;
        String urlStr = "http://pic.service.example:10018/ImageServlet?filePath=" + filePath;
        String fName = com.peltemex.xishiguanjia.utils.CommonUtils.md5(urlStr);
        File mCacheDir = CommonUtils.getCacheDirFor(mContext, "/xishiguanjia/cache/");
        try {
            if (mCacheDir != null) {
                mPath = mCacheDir.getAbsolutePath() + File.separator + fName + ".0";
                // Passes no listener, so the caller is not told when or whether the file was
                // written.
                download(urlStr, mPath, null);
            }

        } catch (Exception e) {
            mPath = null;
        }
        return mPath;
    }

    private boolean checkNeedLogon(String jsonText) {
        // Any reply text that contains the re-login phrase counts, whatever its JSON shape, and
        // each such reply posts a new SessionExpiredEvent.
        if (StringUtils.isNotBlank(jsonText) && jsonText.contains("重新登录")) {
            RxBus.getDefault().post(new SessionExpiredEvent("HttpUtils"));
            return true;
        }
        return false;
    }

    /**
     * Clones the shared client so that the longer upload timeouts do not change it for other
     * calls. Returns null on IOException; a non-2xx reply is returned as it is, and no session
     * cookie is added.
     */
    public Response request(Request request) {
        Response response = null;
        try {
            OkHttpClient client = httpClient.clone();
            client.setReadTimeout(AppConstants.uploadReadTimeout, TimeUnit.SECONDS);
            client.setConnectTimeout(AppConstants.uploadConnectTimeout, TimeUnit.SECONDS);
            client.setWriteTimeout(AppConstants.uploadWriteTimeout, TimeUnit.SECONDS);
            response = client.newCall(request).execute();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return response;
    }

    private void saveCookie(Response response) {
        // Headers.get returns the last Set-Cookie value; "JSESSIONID=abc; Path=/" is cut at ";" to
        // "JSESSIONID=abc" and then after "=" to "abc", so only the value is kept under the
        // JSESSIONID key whatever the cookie's own name.
        Headers headers = response.headers();
        Set<String> names = headers.names();
        for (String key : names) {
            DebugLog.debug("Cookie:" + key);
            if (StringUtils.equalsIgnoreCase("Set-Cookie", key)) {
                String value = StringUtils.substringBefore(headers.get(key), ";");
                value = StringUtils.substringAfter(value, "=");
                DiskCache.getInstance(BaseApplication.getInstance()).put("JSESSIONID", value);
                break;
            }
        }
    }

    /**
     * Reads the value saveCookie stored; a blank result makes the request builders leave out the
     * Cookie header.
     */
    private String getSessionId() {
        return DiskCache.getInstance(BaseApplication.getInstance()).getAsString("JSESSIONID");
    }
}
