/*
 * Connects the view fields of AssembleDetailActivity to the inflated layout through ButterKnife.
 * bind resolves each field from the source by a numeric id and casts it to the field's type, and
 * unbind clears the same fields. ButterKnife.bind on the activity selects this class by name and
 * calls bind, so the fields can only be used after that call.
 */
package com.peltemex.xishiguanjia.ui.assemble;

import android.view.View;

import butterknife.ButterKnife;

public class AssembleDetailActivity$$ViewBinder<T extends AssembleDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair is a lookup and then a cast. findRequiredView fails with the quoted description when
   * the id is absent, and castView fails with it when the view has another type. A layout missing
   * any of these thirteen views therefore stops binding at that field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131558786, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, 2131558786, "field 'titleBarView'");
    view = finder.findRequiredView(source, 2131558761, "field 'buyBtn'");
    target.buyBtn = finder.castView(view, 2131558761, "field 'buyBtn'");
    view = finder.findRequiredView(source, 2131558770, "field 'multiIvLayout'");
    target.multiIvLayout = finder.castView(view, 2131558770, "field 'multiIvLayout'");
    view = finder.findRequiredView(source, 2131558769, "field 'helpLayout'");
    target.helpLayout = finder.castView(view, 2131558769, "field 'helpLayout'");
    view = finder.findRequiredView(source, 2131558759, "field 'priceTv'");
    target.priceTv = finder.castView(view, 2131558759, "field 'priceTv'");
    view = finder.findRequiredView(source, 2131558760, "field 'paymentTv'");
    target.paymentTv = finder.castView(view, 2131558760, "field 'paymentTv'");
    view = finder.findRequiredView(source, 2131558764, "field 'ratioTv'");
    target.ratioTv = finder.castView(view, 2131558764, "field 'ratioTv'");
    view = finder.findRequiredView(source, 2131558765, "field 'ratioLabelTv'");
    target.ratioLabelTv = finder.castView(view, 2131558765, "field 'ratioLabelTv'");
    view = finder.findRequiredView(source, 2131558768, "field 'cityTv'");
    target.cityTv = finder.castView(view, 2131558768, "field 'cityTv'");
    view = finder.findRequiredView(source, 2131558756, "field 'imgCountTv'");
    target.imgCountTv = finder.castView(view, 2131558756, "field 'imgCountTv'");
    view = finder.findRequiredView(source, 2131558772, "field 'memoTv'");
    target.memoTv = finder.castView(view, 2131558772, "field 'memoTv'");
    view = finder.findRequiredView(source, 2131558755, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, 2131558755, "field 'mScrollView'");
    view = finder.findRequiredView(source, 2131558726, "field 'viewPager'");
    target.viewPager = finder.castView(view, 2131558726, "field 'viewPager'");
  }

  /**
   * Nulls exactly the thirteen fields that bind assigned, so views are not held after unbinding.
   * Any field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.buyBtn = null;
    target.multiIvLayout = null;
    target.helpLayout = null;
    target.priceTv = null;
    target.paymentTv = null;
    target.ratioTv = null;
    target.ratioLabelTv = null;
    target.cityTv = null;
    target.imgCountTv = null;
    target.memoTv = null;
    target.mScrollView = null;
    target.viewPager = null;
  }
}
