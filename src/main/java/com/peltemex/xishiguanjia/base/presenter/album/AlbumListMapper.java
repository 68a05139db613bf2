/*
 * Runs on the computation scheduler inside AlbumListPresenter.loadAlbums and turns a BaseBean
 * holding a flat album list into the row lists that AlbumDataSubscriber hands to the view.
 */
package com.peltemex.xishiguanjia.base.presenter.album;

import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.BaseBean;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import android.text.TextUtils;

import rx.functions.Func1;

/**
 * Groups the albums by creation date into rows of at most four.
 */
final class AlbumListMapper implements Func1 {
    private AlbumListPresenter presenter;

    AlbumListMapper(AlbumListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final Object call(Object o) {
        // A null emission, an unsuccessful response or null data all yield null rather than an
        // error.
        if (o == null) {
            return null;
        } else {
            BaseBean bean = (BaseBean) o;
            if (bean.success && (bean.data != null)) {
                List<AlbumBean> albums = (List) bean.data;
                if (albums != null && albums.size() >= 0) {
                    List<List<AlbumBean>> mapList = new ArrayList<>();
                    String dateStr = null;
                    for (AlbumBean album : albums) {
                        // The date key is the first ten characters of createTime's string form; a
                        // shorter string makes substring throw, and map then ends the stream in
                        // onError.
                        String createDate = StringUtils.obj2String(album.createTime).substring(0, 10);
                        // Only the first album finds dateStr empty, because every later key is a
                        // ten-character substring.
                        if (TextUtils.isEmpty(dateStr)) {
                            List<AlbumBean> children = new ArrayList<>();
                            children.add(album);
                            mapList.add(children);
                            dateStr = createDate;
                        } else {
                            // Each album is compared only with the one before it, ignoring case,
                            // so a date that comes back after a different date starts a new row.
                            if (createDate.equalsIgnoreCase(dateStr)) {
                                // With six albums dated A,A,A,A,A,B the rows hold four A, one A
                                // and one B, because the fifth A finds the last row full.
                                if (mapList.get(mapList.size() - 1).size() == 4) {
                                    List<AlbumBean> children = new ArrayList<>();
                                    children.add(album);
                                    mapList.add(children);
                                } else {
                                    mapList.get(mapList.size() - 1).add(album);
                                }
                            } else {
                                List<AlbumBean> children = new ArrayList<>();
                                children.add(album);
                                mapList.add(children);
                            }
                            dateStr = createDate;
                        }
                    }
                    // An empty album list gives an empty row list, not null.
                    return mapList;
                }
            }
        }
        return null;
    }
}
