/*
 * Connects the activity's six view fields to views in the given source and clears them again. bind
 * looks each view up by its id and casts it to the field's type. unbind sets all six fields back
 * to null so the views are no longer held once the screen is gone.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.ButterKnife.Finder;

public class InitUserInfoActivity$$ViewBinder<T extends InitUserInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up, then cast. findRequiredView fails with the quoted field description
   * when a view is absent, so the source must contain all six ids.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559581, "field 'professionTv'");
    target.professionTv = finder.castView(view, 2131559581, "field 'professionTv'");
    view = finder.findRequiredView(source, 2131559582, "field 'priceTv'");
    target.priceTv = finder.castView(view, 2131559582, "field 'priceTv'");
    view = finder.findRequiredView(source, 2131559583, "field 'cityTv'");
    target.cityTv = finder.castView(view, 2131559583, "field 'cityTv'");
    view = finder.findRequiredView(source, 2131559584, "field 'businessTv'");
    target.businessTv = finder.castView(view, 2131559584, "field 'businessTv'");
    view = finder.findRequiredView(source, 2131559585, "field 'commintBt'");
    target.commintBt = finder.castView(view, 2131559585, "field 'commintBt'");
    view = finder.findRequiredView(source, 2131559580, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, 2131559580, "field 'commonTitleBarView'");
  }

  @Override public void unbind(T target) {
    target.professionTv = null;
    target.priceTv = null;
    target.cityTv = null;
    target.businessTv = null;
    target.commintBt = null;
    target.commonTitleBarView = null;
  }
}
