/*
 * Each listener is bound to one image index of a record; a tap opens PicsActivity at that index
 * only when it is below count, passing new copies of the record's big and original image lists.
 * The view's context must be an Activity.
 */
package com.peltemex.xishiguanjia.view;

import android.app.Activity;
import android.view.View;

import com.peltemex.xishiguanjia.bean.AssembleRedordBean;
import com.peltemex.xishiguanjia.ui.pic.PicsActivity;

import java.util.ArrayList;

/**
 * Opens a record's images in the picture viewer at the tapped one.
 */
final class ImageClickListener implements View.OnClickListener {
    private final AssembleRecordView view;
    private final int count;
    private final AssembleRedordBean record;
    private final int index;

    ImageClickListener(AssembleRecordView view, int count, AssembleRedordBean record, int index) {
        this.view = view;
        this.count = count;
        this.record = record;
        this.index = index;
    }

    @Override
    public final void onClick(View v) {
        // An index at or past count does nothing, e.g. index 3 with count 3.
        if (index < count) {
            PicsActivity.start((Activity) view.getContext(), index, new ArrayList<String>(record.getImgBigList()),
                    new ArrayList<String>(record.getImgOriList()), null);
        }
    }
}
