/*
 * Binds WriteAlbumTypeActivity's title bar, title field, cover image and delete button by id, and
 * clears all four fields on unbind.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.peltemex.xishiguanjia.R;

public class WriteAlbumTypeActivity$$ViewBinder<T extends com.peltemex.xishiguanjia.ui.album.WriteAlbumTypeActivity> implements ViewBinder<T> {
  @Override
  public void bind(final Finder finder, final T target, Object source) {
    // Each lookup uses findRequiredView, so a layout lacking any of these ids makes binding fail
    // with an error naming the field.
    View view;
    view = finder.findRequiredView(source, R.id.write_album_type_title_bar, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, R.id.write_album_type_title_bar, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, R.id.write_album_type_edit_title, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.write_album_type_edit_title, "field 'titleText'");
    view = finder.findRequiredView(source, R.id.write_album_type_show_cover, "field 'coverImg'");
    target.coverImg = finder.castView(view, R.id.write_album_type_show_cover, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.write_album_type_delete_btn, "field 'deleteBtn'");
    target.deleteBtn = finder.castView(view, R.id.write_album_type_delete_btn, "field 'deleteBtn'");
  }

  @Override
  public void unbind(T target) {
    // The fields are null after this, so the activity must not use them once ButterKnife.unbind
    // has run in its onDestroy.
    target.commonTitleBarView = null;
    target.titleText = null;
    target.coverImg = null;
    target.deleteBtn = null;
  }
}
