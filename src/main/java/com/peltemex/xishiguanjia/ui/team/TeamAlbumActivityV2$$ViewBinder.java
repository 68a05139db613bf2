/*
 * Binds the five views of TeamAlbumActivityV2 by resource id into its package-visible fields
 * through ButterKnife's Finder, and clears them again in unbind. findRequiredView fails when the
 * id is not in the bound layout, and the field description is passed along for the message.
 * castView converts the found view to the field's type with the same description. After unbind
 * every bound field is null, so the activity must not touch them afterwards.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;

public class TeamAlbumActivityV2$$ViewBinder<T extends TeamAlbumActivityV2> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object handed to ButterKnife.bind, here the activity itself from initViews.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commonTitleBarView, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, R.id.commonTitleBarView, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.mGridView, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.loadmore_grid_view_container, "field 'loadMoreGridViewContainer'");
    target.loadMoreGridViewContainer = finder.castView(view, R.id.loadmore_grid_view_container, "field 'loadMoreGridViewContainer'");
    view = finder.findRequiredView(source, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_house_ptr_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.uploadBtn, "field 'uploadBtn'");
    target.uploadBtn = finder.castView(view, R.id.uploadBtn, "field 'uploadBtn'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBarView = null;
    target.mGridView = null;
    target.loadMoreGridViewContainer = null;
    target.mPtrFrameLayout = null;
    target.uploadBtn = null;
  }
}
