/*
 * Copies the group list and title bar of AlbumImageChooseActivity from the layout into its @Bind
 * fields by resource ID, failing through findRequiredView when either is absent, and nulls both on
 * unbind.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import butterknife.ButterKnife;

import com.peltemex.xishiguanjia.R;

public class AlbumImageChooseActivity$$ViewBinder<T extends AlbumImageChooseActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.album_group_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.album_group_list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.album_group_title_bar, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, R.id.album_group_title_bar, "field 'commonTitleBarView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.commonTitleBarView = null;
  }
}
