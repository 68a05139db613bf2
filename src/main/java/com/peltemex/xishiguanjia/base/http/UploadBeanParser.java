/*
 * Last step of uploadImages. It parses the response text into a BaseBean typed by beanClass, using
 * the date pattern yyyy-MM-dd HH:mm:ss.
 */
package com.peltemex.xishiguanjia.base.http;

import com.google.gson.internal.$Gson$Types;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

import java.lang.reflect.Type;

import rx.functions.Func1;

final class UploadBeanParser implements Func1 {

    private HttpRequestBase owner;
    private Class beanClass;

    UploadBeanParser(HttpRequestBase owner, Class classOfT) {
        this.owner = owner;
        this.beanClass = classOfT;
    }

    @Override
    public Object call(Object o) {
        String text = (String) o;
        // For example, beanClass Photo gives BaseBean<Photo>; no blank check comes before the
        // parse here.
        Type type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseBean.class, beanClass);
        BaseBean redBean = (BaseBean) CommonUtils.fromJson(text, type, "yyyy-MM-dd HH:mm:ss");
        return redBean;
    }
}
