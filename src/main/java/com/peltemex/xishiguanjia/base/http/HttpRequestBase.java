package com.peltemex.xishiguanjia.base.http;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.http.HttpUtils;
import com.peltemex.xishiguanjia.http.UploadUtils;

import java.util.List;
import java.util.Map;

import rx.Observable;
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
    public final <T> Observable<BaseBean<T>> postForBean(String url, Map<String, String> params, final Class<T> classOfT) {
        // PostAction performs the POST. NullSafeBeanParser gives a null bean instead of parsing
        // when its check on the text fails.
        return Observable.create(new PostAction(this, url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new NullSafeBeanParser(this, classOfT));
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
    public final <T> Observable<BaseBean<List<T>>> postForList(String url, Map<String, String> params, final Class<T> classOfT) {
        return Observable.create(new PostActionB(this, url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new ListBeanParser(this, classOfT));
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
    public final <T> Observable<BaseBean<T>> uploadImages(final String url, final Integer uploadType, final Map<String, String> params, final List<String> imagePathes, final Class<T> classOfT) {
        // Each path goes through ImageFileCheck, and each passing path is uploaded on its own. The
        // results are joined with "," and sent as "hashKey" by POST. params must be a non-null
        // mutable map, because the caller's own map gains that entry.
        return Observable.from(imagePathes)
                .subscribeOn(Schedulers.io())
                .filter(new ImageFileCheck(this))
                .flatMap(new ImageUploadMapper(this, uploadType))
                .observeOn(Schedulers.computation())
                .map(new ImageStringMapper(this))
                .toList()
                .map(new ImageListJoiner(this))
                .observeOn(Schedulers.io())
                .map(new PostHashKeyMapper(this, params, url))
                .map(new UploadBeanParser(this, classOfT));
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
    public final <T> Observable<BaseBean<T>> uploadFiles(final String url, final Integer uploadType, final Map<String, String> params, final List<String> filePathes, final Class<T> classOfT) {
        // Same flow as uploadImages but with the file helpers. ImageBeanParser parses the final
        // text without any pre-check.
        return Observable.from(filePathes)
                .subscribeOn(Schedulers.io())
                .filter(new FileCheck(this))
                .flatMap(new FileUploadMapper(this, uploadType))
                .observeOn(Schedulers.computation())
                .map(new FileStringMapper(this))
                .toList()
                .map(new FileListJoiner(this))
                .observeOn(Schedulers.io())
                .map(new FilePostHashKeyMapper(this, params, url))
                .map(new ImageBeanParser(this, classOfT));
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
    public final <T> Observable<BaseBean<T>> uploadImagesPut(final String url, final Integer uploadType, final Map<String, String> params, final List<String> filePathes, final Class<T> classOfT) {
        // Same file flow, but the final request goes out as PUT through PutHashKeyMapper, with
        // "hashKey" put into the caller's params.
        return Observable.from(filePathes)
                .subscribeOn(Schedulers.io())
                .filter(new PathExistsCheck(this))
                .flatMap(new FileUploadMapperB(this, uploadType))
                .observeOn(Schedulers.computation())
                .map(new StringMapper(this))
                .toList()
                .map(new ListJoinMapper(this))
                .observeOn(Schedulers.io())
                .map(new PutHashKeyMapper(this, params, url))
                .map(new FileBeanParser(this, classOfT));
    }

    /**
     * 上传单张图片
     *
     * @param uploadType
     * @param path
     * @return
     */
    static Observable<String> buildImageUpload(Integer uploadType, String path) {
        Observable<String> observable = null;
        try {
            // uploadSingleImage runs right here, on the calling thread, and only its result is
            // wrapped. If it throws, the exception is passed on as an error observable.
            observable = Observable.just(UploadUtils.uploadSingleImage(uploadType, path, true)).subscribeOn(Schedulers.io());
        } catch (Exception e) {
            observable = Observable.<String>error(e);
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
    static Observable<String> buildFileUpload(Integer uploadType, String path) {
        Observable<String> observable = null;
        try {
            // uploadSingleFile also runs right here on the calling thread. A thrown exception is
            // passed on as an error observable.
            observable = Observable.just(UploadUtils.uploadSingleFile(uploadType, path)).subscribeOn(Schedulers.io());
        } catch (Exception e) {
            observable = Observable.<String>error(e);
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
    public final <T> Observable<BaseBean<T>> getForBean(String url, Map<String, String> params, final Class<T> classOfT) {
        // 不传递参数
        params = null;
        // Because params was nulled above, the caller's map is never sent, and the GET carries
        // only the url.
        return Observable.create(new GetAction(this, url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new NullSafeBeanParserB(this, classOfT));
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
    public final <T> Observable<BaseBean<List<T>>> getForList(String url, Map<String, String> params, final Class<T> classOfT) {
        // Unlike getForBean, this keeps the caller's params. The result is parsed as
        // BaseBean<List<T>>.
        return Observable.create(new GetActionB(this, url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new ListBeanParserAlt(this, classOfT));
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
    public final <T> Observable<BaseBean<T>> putForBean(String url, Map<String, String> params, final Class<T> classOfT) {
        // PutAction sends params with put2. NullSafeBeanParserC may yield a null bean.
        return Observable.create(new PutAction(this, url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new NullSafeBeanParserC(this, classOfT));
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
    public <T> Observable<BaseBean<T>> delete(String url, Map<String, String> params, final Class<T> classOfT) {
        // The delete goes through DeleteAction and the instance delete(url, params), so a subclass
        // override of that method is what runs.
        return Observable.create(new DeleteAction(this, url, params))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.computation())
                .map(new NullSafeBeanParserD(this, classOfT));
    }


}
