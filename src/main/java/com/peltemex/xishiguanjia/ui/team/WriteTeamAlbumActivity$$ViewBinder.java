/*
 * Binds the album upload screen's four view fields. bind looks up each required view by id in the
 * source and casts it into the target's field, and unbind sets all four back to null. The quoted
 * text names the field in the error ButterKnife's finder reports when a view is missing.
 */
package com.peltemex.xishiguanjia.ui.team;

import android.view.View;

import butterknife.ButterKnife;

public class WriteTeamAlbumActivity$$ViewBinder<T extends WriteTeamAlbumActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, 2131559867, "field 'commonTitleBarView'");
    target.commonTitleBarView = finder.castView(view, 2131559867, "field 'commonTitleBarView'");
    view = finder.findRequiredView(source, 2131558661, "field 'uploadBtn'");
    target.uploadBtn = finder.castView(view, 2131558661, "field 'uploadBtn'");
    view = finder.findRequiredView(source, 2131559868, "field 'emptyView'");
    target.emptyView = finder.castView(view, 2131559868, "field 'emptyView'");
    view = finder.findRequiredView(source, 2131559871, "field 'noScrollgridview'");
    target.noScrollgridview = finder.castView(view, 2131559871, "field 'noScrollgridview'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBarView = null;
    target.uploadBtn = null;
    target.emptyView = null;
    target.noScrollgridview = null;
  }
}
