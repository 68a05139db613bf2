/*
 * Fills VideoV2Activity's five view fields: bind finds each view by resource id in the source and
 * casts it to the field's type, and unbind clears the same five fields.
 */
package com.peltemex.xishiguanjia.ui.video;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

public class VideoV2Activity$$ViewBinder<T extends com.peltemex.xishiguanjia.ui.video.VideoV2Activity> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description when the layout lacks that id, so
    // after bind returns every field is set.
    view = finder.findRequiredView(source, 2131559912, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, 2131559912, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, 2131558441, "field 'mGridView'");
    target.mGridView = finder.castView(view, 2131558441, "field 'mGridView'");
    view = finder.findRequiredView(source, 2131558442, "field 'loadMoreGridViewContainer'");
    target.loadMoreGridViewContainer = finder.castView(view, 2131558442, "field 'loadMoreGridViewContainer'");
    view = finder.findRequiredView(source, 2131558445, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, 2131558445, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, 2131559913, "field 'uploadBtn'");
    target.uploadBtn = finder.castView(view, 2131559913, "field 'uploadBtn'");
  }

  /**
   * Nulling the fields drops the activity's references to the views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.commonTitleBarView = null;
    target.mGridView = null;
    target.loadMoreGridViewContainer = null;
    target.mPtrFrameLayout = null;
    target.uploadBtn = null;
  }
}
