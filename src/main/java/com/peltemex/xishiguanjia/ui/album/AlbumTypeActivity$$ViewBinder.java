/*
 * Binds the five @Bind fields of AlbumTypeActivity to views found in a source by id, and sets them
 * back to null on unbind.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.peltemex.xishiguanjia.R;

public class AlbumTypeActivity$$ViewBinder<T extends com.peltemex.xishiguanjia.ui.album.AlbumTypeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so binding stops with an error naming the field as soon
    // as the layout lacks one of these ids; later fields stay unset.
    View view;
    view = finder.findRequiredView(source, R.id.commonTitleBarView, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, R.id.commonTitleBarView, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, R.id.list_verifying_view, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.list_verifying_view, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.load_more_list_verifying_container, "field 'loadMoreListViewContainer'");
    target.loadMoreListViewContainer = finder.castView(view, R.id.load_more_list_verifying_container, "field 'loadMoreListViewContainer'");
    view = finder.findRequiredView(source, R.id.rotate_refresh_list_verify_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.rotate_refresh_list_verify_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.create_btn, "field 'createBtn'");
    target.createBtn = finder.castView(view, R.id.create_btn, "field 'createBtn'");
  }

  @Override
  public void unbind(T target) {
    // After unbind every bound field is null, so code that runs after ButterKnife.unbind in the
    // activity's onDestroy must not read these views.
    target.commonTitleBarView = null;
    target.mGridView = null;
    target.loadMoreListViewContainer = null;
    target.mPtrFrameLayout = null;
    target.createBtn = null;
  }
}
