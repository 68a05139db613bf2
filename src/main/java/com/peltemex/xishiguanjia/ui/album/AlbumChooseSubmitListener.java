/*
 * Submits the images chosen in AlbumChooseActivity for upload, either to a team album or to an
 * album type. A teamId other than -1 takes the team path, which puts every selected path into a
 * TeamAlbumBean with an empty memo. Otherwise, only when fromAlbumType is set, blank paths are
 * dropped and the rest go to AlbumUploadPresenter with fields taken from buildAlbumBean. Each
 * upload's subscription is stored on the activity and registered through addSubscription.
 */
package com.peltemex.xishiguanjia.ui.album;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.base.presenter.album.AlbumUploadPresenter;
import com.peltemex.xishiguanjia.base.presenter.album.TeamAlbumUploadPresenter;
import com.peltemex.xishiguanjia.bean.AlbumBean;
import com.peltemex.xishiguanjia.bean.TeamAlbumBean;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class AlbumChooseSubmitListener implements View.OnClickListener {
    private AlbumChooseActivity activity;

    AlbumChooseSubmitListener(AlbumChooseActivity albumChooseActivity) {
        this.activity = albumChooseActivity;
    }

    public final void onClick(View view) {
        // -1 means no team, and the team branch returns before any of the album-type checks run.
        if (this.activity.teamId != -1L) {
            this.activity.teamUploadPresenter = new TeamAlbumUploadPresenter(this.activity);
            TeamAlbumBean teamAlbumBean = new TeamAlbumBean();
            teamAlbumBean.setMemo("");
            teamAlbumBean.setTeamId(this.activity.teamId);
            teamAlbumBean.getImages().addAll(this.activity.selectedPaths);
            this.activity.teamUploadSubscription = this.activity.teamUploadPresenter.uploadTeamAlbum(teamAlbumBean);
            this.activity.addSubscription(this.activity.teamUploadSubscription);
            return;
        }
        if (this.activity.fromAlbumType) {
            // Drop empty entries before uploading
            for (int i = 0; i < this.activity.selectedPaths.size(); i++) {
                // Stepping i back after a removal re-checks the element that shifted into that
                // slot. For example, ["a", "", "", "b"] loses index 1, i returns to 1, the second
                // blank is removed too, and ["a", "b"] is left.
                if (StringUtils.isBlank(this.activity.selectedPaths.get(i)))
                    this.activity.selectedPaths.remove(i--);
            }
            // If every path was blank the user gets a toast and nothing is uploaded.
            if (this.activity.selectedPaths.size() <= 0) {
                FileCache.showShortToast(this.activity, R.string.album_type_save_null_photo);
                return;
            }
            // Without albumDetail no upload starts and no message is shown.
            if (this.activity.albumDetail != null) {
                AlbumBean albumBean = this.activity.buildAlbumBean();
                this.activity.uploadPresenter = new AlbumUploadPresenter(this.activity);
                // albumTypeId and userId are turned into strings with toString, so both must be
                // set on the bean that buildAlbumBean returns.
                this.activity.uploadSubscription = this.activity.uploadPresenter.uploadAlbum(albumBean.memo, albumBean.albumTypeId.toString(), albumBean.userId.toString(), this.activity.selectedPaths);
                this.activity.addSubscription(this.activity.uploadSubscription);
            }
        }
    }
}
