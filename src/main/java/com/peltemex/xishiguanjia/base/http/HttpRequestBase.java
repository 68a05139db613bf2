package com.peltemex.xishiguanjia.base.http;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;

import java.util.List;
import java.util.Map;

import rx.schedulers.Schedulers;

/**
 * Each public method feeds an action or a path list into a parser class. The response text becomes
 * a BaseBean of the requested type, with dates parsed as yyyy-MM-dd HH:mm:ss.
 */
public abstract class HttpRequestBase {

    /**
     * Static so the hash-key mappers can call it without holding an owner instance.
     */
    protected static String post2(String url, Map<String, String> params) {
        return HttpUtils.getInstance().post(url, params);
    }

    protected static String get2(String url, Map<String, String> params) {
        return HttpUtils.getInstance().get(url, params);
    }

    protected static String put2(String url, Map<String, String> params) {
        return HttpUtils.getInstance().put(url, params);
    }

    /**
     * Unlike the static helpers, this is an instance method. DeleteAction calls it through its
     * owner, so a subclass override takes effect.
     */
    protected String delete(String url, Map<String, String> params) {
        return HttpUtils.getInstance().delete(url, params);
    }

    /**
     * 直接请求转元素
     *
     * @param url
     * @param params
     * @param classOfT
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<T>> postForBean(String url, Map<String, String> params, final Class<T> classOfT) {
        // PostAction performs the POST. NullSafeBeanParser gives a null bean instead of parsing
        // when its check on the text fails.
        return rx.a_2.a(new PostAction(this, url, params))
                .b(Schedulers.io())
                .a(Schedulers.computation())
                .d(new NullSafeBeanParser(this, classOfT));
    }

    /**
     * 直接请求转List
     *
     * @param url
     * @param params
     * @param classOfT
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<List<T>>> postForList(String url, Map<String, String> params, final Class<T> classOfT) {
        return rx.a_2.a(new PostActionB(this, url, params))
                .b(Schedulers.io())
                .a(Schedulers.computation())
                .d(new ListBeanParser(this, classOfT));
    }

    /**
     * 包含图片上传
     *
     * @param url
     * @param uploadType
     * @param params
     * @param imagePathes
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<T>> uploadImages(final String url, final Integer uploadType, final Map<String, String> params, final List<String> imagePathes, final Class<T> classOfT) {
        // Each path goes through ImageFileCheck, and each passing path is uploaded on its own. The
        // results are joined with "," and sent as "hashKey" by POST. params must be a non-null
        // mutable map, because the caller's own map gains that entry.
        return rx.a_2.a(imagePathes)
                .b(Schedulers.io())
                .b(new ImageFileCheck(this))
                .c(new ImageUploadMapper(this, uploadType))
                .a(Schedulers.computation())
                .d(new ImageStringMapper(this))
                .a()
                .d(new ImageListJoiner(this))
                .a(Schedulers.io())
                .d(new PostHashKeyMapper(this, params, url))
                .d(new UploadBeanParser(this, classOfT));
    }

    /**
     * 包含文件上传
     *
     * @param url
     * @param uploadType
     * @param params
     * @param filePathes
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<T>> uploadFiles(final String url, final Integer uploadType, final Map<String, String> params, final List<String> filePathes, final Class<T> classOfT) {
        // Same flow as uploadImages but with the file helpers. ImageBeanParser parses the final
        // text without any pre-check.
        return rx.a_2.a(filePathes)
                .b(Schedulers.io())
                .b(new FileCheck(this))
                .c(new FileUploadMapper(this, uploadType))
                .a(Schedulers.computation())
                .d(new FileStringMapper(this))
                .a()
                .d(new FileListJoiner(this))
                .a(Schedulers.io())
                .d(new FilePostHashKeyMapper(this, params, url))
                .d(new ImageBeanParser(this, classOfT));
    }

    /**
     * 包含文件上传，put提交
     *
     * @param url
     * @param uploadType
     * @param params
     * @param filePathes
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<T>> uploadImagesPut(final String url, final Integer uploadType, final Map<String, String> params, final List<String> filePathes, final Class<T> classOfT) {
        // Same file flow, but the final request goes out as PUT through PutHashKeyMapper, with
        // "hashKey" put into the caller's params.
        return rx.a_2.a(filePathes)
                .b(Schedulers.io())
                .b(new PathExistsCheck(this))
                .c(new FileUploadMapperB(this, uploadType))
                .a(Schedulers.computation())
                .d(new StringMapper(this))
                .a()
                .d(new ListJoinMapper(this))
                .a(Schedulers.io())
                .d(new PutHashKeyMapper(this, params, url))
                .d(new FileBeanParser(this, classOfT));
    }

    /**
     * 上传单张图片
     *
     * @param uploadType
     * @param path
     * @return
     */
    static rx.a_2<String> buildImageUpload(Integer uploadType, String path) {
        rx.a_2<String> observable = null;
        try {
            // uploadSingleImage runs right here, on the calling thread, and only its result is
            // wrapped. If it throws, the exception is dropped and this method returns null.
            observable = rx.a_2.a(UploadUtils.uploadSingleImage(uploadType, path, true)).b(Schedulers.io());
        } catch (Exception e) {
        }

        return observable;
    }

    /**
     * 上传单个文件
     *
     * @param uploadType
     * @param path
     * @return
     */
    static rx.a_2<String> buildFileUpload(Integer uploadType, String path) {
        rx.a_2<String> observable = null;
        try {
            // uploadSingleFile also runs right here on the calling thread. A thrown exception is
            // dropped, leaving null as the return value.
            observable = rx.a_2.a(UploadUtils.uploadSingleFile(uploadType, path)).b(Schedulers.io());
        } catch (Exception e) {
        }

        return observable;
    }

    /**
     * 直接请求转元素
     *
     * @param url
     * @param params
     * @param classOfT
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<T>> getForBean(String url, Map<String, String> params, final Class<T> classOfT) {
        // 不传递参数
        params = null;
        // Because params was nulled above, the caller's map is never sent, and the GET carries
        // only the url.
        return rx.a_2.a(new GetAction(this, url, params))
                .b(Schedulers.io())
                .a(Schedulers.computation())
                .d(new NullSafeBeanParserB(this, classOfT));
    }

    /**
     * 直接请求转List
     *
     * @param url
     * @param params
     * @param classOfT
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<List<T>>> getForList(String url, Map<String, String> params, final Class<T> classOfT) {
        // Unlike getForBean, this keeps the caller's params. The result is parsed as
        // BaseBean<List<T>>.
        return rx.a_2.a(new GetActionB(this, url, params))
                .b(Schedulers.io())
                .a(Schedulers.computation())
                .d(new ListBeanParserAlt(this, classOfT));
    }

    /**
     * put更新
     *
     * @param url
     * @param params
     * @param classOfT
     * @param <T>
     * @return
     */
    public final <T> rx.a_2<BaseBean<T>> putForBean(String url, Map<String, String> params, final Class<T> classOfT) {
        // PutAction sends params with put2. NullSafeBeanParserC may yield a null bean.
        return rx.a_2.a(new PutAction(this, url, params))
                .b(Schedulers.io())
                .a(Schedulers.computation())
                .d(new NullSafeBeanParserC(this, classOfT));
    }

    /**
     * delete删除
     *
     * @param url
     * @param params
     * @param classOfT
     * @param <T>
     * @return
     */
    public <T> rx.a_2<BaseBean<T>> delete(String url, Map<String, String> params, final Class<T> classOfT) {
        // The delete goes through DeleteAction and the instance delete(url, params), so a subclass
        // override of that method is what runs.
        return rx.a_2.a(new DeleteAction(this, url, params))
                .b(Schedulers.io())
                .a(Schedulers.computation())
                .d(new NullSafeBeanParserD(this, classOfT));
    }


}
