/*
 * Raw BaseView, so onSuccess takes Object, plus callbacks for team albums and the loading and
 * empty states.
 */
package com.peltemex.xishiguanjia.base.view.impl.album;

import com.peltemex.xishiguanjia.base.view.BaseView;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;

import java.util.List;

public interface TeamAlbumView extends BaseView {

    void showTeamAlbums(List<TeamAlbumBean> list);

    void showLoading(boolean loading);

    void showEmpty(boolean empty);
}
