/*
 * Raw BaseView used by TeamWritePresenter, with a loading toggle and a save result that is null on
 * failure.
 */
package com.peltemex.xishiguanjia.base.view.impl.team;

import com.peltemex.xishiguanjia.base.view.BaseView;
import com.peltemex.xishiguanjia.bean.BaseBean;

public interface WriteTeamVIew extends BaseView {

    void showLoading(boolean visible);

    void onTeamSaved(BaseBean<Long> data);
}
