/*
 * Last map of postForList. It turns the response text into a BaseBean holding a List of beanClass,
 * or null when the text is blank.
 */
package com.peltemex.xishiguanjia.base.http;

import com.google.gson.internal.$Gson$Types;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Func1;

final class ListBeanParser implements Func1 {
    private HttpRequestBase owner;
    private Class beanClass;

    ListBeanParser(HttpRequestBase owner, Class classOfT) {
        this.owner = owner;
        this.beanClass = classOfT;
    }


    @Override
    public Object call(Object o) {
        String text = (String) o;
        Object bean = null;
        if (!StringUtils.isBlank(text)) {
            // Builds the type from the inside out: beanClass User gives List<User>, which is then
            // wrapped as BaseBean<List<User>>.
            Type type = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, beanClass);
            Type beanType = $Gson$Types.newParameterizedTypeWithOwner(null, BaseBean.class, type);
            // Date fields are read with the pattern yyyy-MM-dd HH:mm:ss.
            bean = CommonUtils.fromJson(text, beanType, "yyyy-MM-dd HH:mm:ss");
        }
        return bean;
    }
}
