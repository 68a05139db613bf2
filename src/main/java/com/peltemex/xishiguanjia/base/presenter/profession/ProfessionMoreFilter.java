package com.peltemex.xishiguanjia.base.presenter.profession;

import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.bean.ProfessionBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.List;

import rx.functions.Func1;

/**
 * Strips the trailing "更多" entry. An empty list is returned as is; every other case yields null.
 */
final class ProfessionMoreFilter implements Func1 {

    ProfessionMoreFilter(ProfessionListPresenter presenter) {
    }

    // strips the trailing "更多" entry and returns the remaining list
    @Override
    @SuppressWarnings("unchecked")
    public Object call(Object o) {
        // The list is changed in place. For example, [A, B, 更多] becomes [A, B], and that same list
        // object is returned.
        BaseBean<List<ProfessionBean>> base = (BaseBean<List<ProfessionBean>>) o;
        if (base != null && base.success && base.data != null) {
            if (base.data.isEmpty()) {
                return base.data;
            }
            ProfessionBean professionBean = base.data.get(base.data.size() - 1);
            if (professionBean != null && StringUtils.equalsIgnoreCase("更多", professionBean.getName())) {
                base.data.remove(base.data.size() - 1);
                return base.data;
            }
        }
        // A failed response, missing data or a different last entry all give null, not the
        // unchanged list.
        return null;
    }
}
