/*
 * BaseView bound to a list of AssembleBean, with no methods of its own.
 */
package com.peltemex.xishiguanjia.base.view.impl.assemble;

import com.peltemex.xishiguanjia.base.view.BaseView;
import com.peltemex.xishiguanjia.bean.AssembleBean;

import java.util.List;

public interface IAssembleListView extends BaseView<List<AssembleBean>> {

}
