/*
 * Last map of postForBean. It parses the response text into a BaseBean of beanClass with the date
 * pattern yyyy-MM-dd HH:mm:ss, or emits null for blank text.
 */
package com.peltemex.xishiguanjia.base.http;

import com.google.gson.internal.$Gson$Types;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.lang.reflect.Type;

import rx.functions.Func1;

final class NullSafeBeanParser implements Func1 {

    private HttpRequestBase owner;
    private Class beanClass;

    NullSafeBeanParser(HttpRequestBase owner, Class classOfT) {
        this.owner = owner;
        this.beanClass = classOfT;
    }

    @Override
    public Object call(Object o) {
        String text = (String) o;
        Object bean = null;
        // Blank text skips parsing, so subscribers must accept a null BaseBean.
        if (!StringUtils.isBlank(text)) {
            // For example, beanClass User builds BaseBean<User>.
            Type type = $Gson$Types.newParameterizedTypeWithOwner(null, BaseBean.class, beanClass);
            bean = CommonUtils.fromJson(text, type, "yyyy-MM-dd HH:mm:ss");
        }

        return bean;
    }
}
