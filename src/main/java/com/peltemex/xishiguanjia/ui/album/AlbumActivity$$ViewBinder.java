/*
 * Copies the five views that AlbumActivity declares with @Bind from the inflated layout into its
 * fields, each by its resource ID, and clears them again on unbind. findRequiredView reports an
 * error naming the field when an ID is absent, and castView converts the view to the field's type.
 * AlbumActivity.onDestroy calls ButterKnife.unbind, which reaches unbind here, so the activity
 * stops holding its views.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;

public class AlbumActivity$$ViewBinder<T extends AlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, R.id.album_list, "field 'mGridView'");
    target.mGridView = finder.castView(view, R.id.album_list, "field 'mGridView'");
    view = finder.findRequiredView(source, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    target.loadMoreGridViewContainer = finder.castView(view, R.id.load_more_grid_view_container, "field 'loadMoreGridViewContainer'");
    view = finder.findRequiredView(source, R.id.store_frame, "field 'mPtrFrameLayout'");
    target.mPtrFrameLayout = finder.castView(view, R.id.store_frame, "field 'mPtrFrameLayout'");
    view = finder.findRequiredView(source, R.id.upload, "field 'uploadBtn'");
    target.uploadBtn = finder.castView(view, R.id.upload, "field 'uploadBtn'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBarView = null;
    target.mGridView = null;
    target.loadMoreGridViewContainer = null;
    target.mPtrFrameLayout = null;
    target.uploadBtn = null;
  }
}
