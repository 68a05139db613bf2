/*
 * Handles taps on a photo's delete button in PhotoGridAdapter. Inside WriteTeamActivity it shows a
 * confirm dialog whose ConfirmDialogListener acts on this photo. In any other context it posts an
 * ImageRemoveEvent carrying the photo URL on RxBus for subscribers to handle.
 */
package com.peltemex.xishiguanjia.adapter;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.event.ImageRemoveEvent;
import com.peltemex.xishiguanjia.ui.dialog.CommonAlertDialog;
import com.peltemex.xishiguanjia.ui.dialog.CustomAlertDialog;
import com.peltemex.xishiguanjia.ui.team.WriteTeamActivity;
import com.peltemex.xishiguanjia.rx.bus.RxBus;

final class PhotoClickListener implements View.OnClickListener {

    /**
     * These fields are package-visible so that ConfirmDialogListener can reach the adapter's
     * context and photoUrl.
     */
    final PhotoGridAdapter adapter;
    final String photoUrl;

    PhotoClickListener(final PhotoGridAdapter adapter, final String photoUrl) {
        this.adapter = adapter;
        this.photoUrl = photoUrl;
    }

    @Override
    public final void onClick(final View view) {
        if (this.adapter.context instanceof WriteTeamActivity) {
            final CustomAlertDialog dialog = new CustomAlertDialog(null, this.adapter.context.getString(R.string.team_remove_pic_confirm), null, null, new ConfirmDialogListener(this));
            dialog.show(((WriteTeamActivity) this.adapter.context).getSupportFragmentManager(), CommonAlertDialog.class.getName());
        }
        else {
            RxBus.getDefault().post(new ImageRemoveEvent(photoUrl));
        }
    }

}
