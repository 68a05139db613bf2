/*
 * Fills the title bar view's nine child fields from its view hierarchy and clears them again. bind
 * looks up each child by numeric id with findRequiredView, then castView converts it to the
 * field's declared type; the quoted field name goes into the error raised when a lookup or cast
 * fails. unbind sets the same nine fields back to null.
 */
package com.peltemex.xishiguanjia.view.titlebar;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class CommonTitleBarView$$ViewBinder<T extends com.peltemex.xishiguanjia.view.titlebar.CommonTitleBarView> implements ViewBinder<T> {
  /**
   * Each lookup only reads from source and writes one field of target, so the order does not
   * matter, and the first missing id stops the bind with an exception.
   */
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559032, "field 'common_left_tv'");
    target.common_left_tv = finder.castView(view, 2131559032, "field 'common_left_tv'");
    view = finder.findRequiredView(source, 2131559276, "field 'common_right_tv'");
    target.common_right_tv = finder.castView(view, 2131559276, "field 'common_right_tv'");
    view = finder.findRequiredView(source, 2131559275, "field 'common_middle_tv'");
    target.common_middle_tv = finder.castView(view, 2131559275, "field 'common_middle_tv'");
    view = finder.findRequiredView(source, 2131559274, "field 'common_left_iv'");
    target.common_left_iv = finder.castView(view, 2131559274, "field 'common_left_iv'");
    view = finder.findRequiredView(source, 2131559278, "field 'common_right_iv'");
    target.common_right_iv = finder.castView(view, 2131559278, "field 'common_right_iv'");
    view = finder.findRequiredView(source, 2131559277, "field 'common_progressBar'");
    target.common_progressBar = finder.castView(view, 2131559277, "field 'common_progressBar'");
    view = finder.findRequiredView(source, 2131559028, "field 'headBarShadow'");
    target.headBarShadow = finder.castView(view, 2131559028, "field 'headBarShadow'");
    view = finder.findRequiredView(source, 2131559273, "field 'commonHeaderLeftLayout'");
    target.commonHeaderLeftLayout = finder.castView(view, 2131559273, "field 'commonHeaderLeftLayout'");
    view = finder.findRequiredView(source, 2131559055, "field 'commonTitleBottomLine'");
    // This field is declared as a plain View, so no cast is needed.
    target.commonTitleBottomLine = view;
  }

  /**
   * Drops the references so the target no longer holds its children.
   */
  @Override public void unbind(T target) {
    target.common_left_tv = null;
    target.common_right_tv = null;
    target.common_middle_tv = null;
    target.common_left_iv = null;
    target.common_right_iv = null;
    target.common_progressBar = null;
    target.headBarShadow = null;
    target.commonHeaderLeftLayout = null;
    target.commonTitleBottomLine = null;
  }
}
