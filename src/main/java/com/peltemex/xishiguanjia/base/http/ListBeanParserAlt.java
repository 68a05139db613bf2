/*
 * Last map of getForList, doing the same work as ListBeanParser: blank response text gives null,
 * and other text gives a BaseBean of List of beanClass.
 */
package com.peltemex.xishiguanjia.base.http;

import com.google.gson.internal.$Gson$Types;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.lang.reflect.Type;
import java.util.List;

import rx.functions.Func1;

final class ListBeanParserAlt implements Func1 {
    private HttpRequestBase owner;
    private Class beanClass;

    ListBeanParserAlt(HttpRequestBase owner, Class classOfT) {
        this.owner = owner;
        this.beanClass = classOfT;
    }


    @Override
    public Object call(Object o) {
        String text = (String) o;

        BaseBean bean = null;
        if (!StringUtils.isBlank(text)) {

            // For example, beanClass Item yields List<Item>, which is then wrapped as
            // BaseBean<List<Item>>.
            Type type = $Gson$Types.newParameterizedTypeWithOwner(null, List.class, beanClass);
            Type beanType = $Gson$Types.newParameterizedTypeWithOwner(null, BaseBean.class, type);
            // Date fields are read with the pattern yyyy-MM-dd HH:mm:ss.
            bean = (BaseBean) CommonUtils.fromJson(text, beanType, "yyyy-MM-dd HH:mm:ss");
        }
        return bean;
    }
}
