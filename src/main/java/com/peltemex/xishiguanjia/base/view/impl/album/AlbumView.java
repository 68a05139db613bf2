/*
 * Extends BaseView without a type argument, so onSuccess takes Object. It adds callbacks for an
 * album type, an album list, and the loading and empty states.
 */
package com.peltemex.xishiguanjia.base.view.impl.album;

import com.peltemex.xishiguanjia.base.view.BaseView;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.AlbumTypeBean;

import java.util.List;

public interface AlbumView extends BaseView {

    void showAlbumType(AlbumTypeBean bean);

    void showAlbums(List<AlbumBean> list);

    void showLoading(boolean loading);

    void showEmpty(boolean empty);
}
