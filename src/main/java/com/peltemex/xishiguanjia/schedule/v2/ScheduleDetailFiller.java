/*
 * Fills the detail dialog's views from its schedule, run once by a Handler 200 ms after the
 * dialog's onCreate. Each section is shown or hidden from its data: the title falls back to "无主题",
 * the reference row hides when reference4 is blank, the location row and map hint depend on
 * content and the two coordinates, the memo and voice rows on their fields, and finished schedules
 * get a status text. It also makes the dialog the click listener of the location row and voice
 * button, so those clicks reach ScheduleDetailDialog.onClick only after this has run.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.View;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.utils.StringUtils;

final class ScheduleDetailFiller implements Runnable{
    private ScheduleDetailDialog dialog ;

    ScheduleDetailFiller(ScheduleDetailDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void run() {
        if (dialog.schedule == null) {
            // With no schedule only a toast is shown, and every view keeps its layout default.
            FileCache.showShortToast(dialog.getContext(), "获取数据失败");
        } else {
            dialog.titleView.setText(StringUtils.isBlank(dialog.schedule.getTitle())?"无主题":dialog.schedule.getTitle());

            if (StringUtils.isBlank(dialog.schedule.getReference4())) {
                dialog.referenceRow.setVisibility(View.GONE);
            } else {
                dialog.addressView.setText(StringUtils.isBlank(dialog.schedule.getReference4())?"":dialog.schedule.getReference4());
            }
            dialog.typeView.setText(dialog.schedule.getTypeText());

            // Content equal to "无", ignoring case, counts as empty, the same as blank content.
            if (StringUtils.isBlank(dialog.schedule.getContent())||StringUtils.equalsIgnoreCase("无", dialog.schedule.getContent())) {
                dialog.locationRow.setVisibility(View.GONE);
                dialog.mapLabel.setVisibility(View.GONE);
                dialog.mapArrow.setVisibility(View.GONE);
                dialog.contentView.setText(R.string.schedule_location_hint);
            } else {
                dialog.contentView.setText(dialog.schedule.getContent());
                dialog.locationRow.setVisibility(View.VISIBLE);
                // The map label and arrow appear only when both coordinates are present, the same
                // test onClick makes before opening the map.
                if (StringUtils.isNotBlank(dialog.schedule.getReference1())&&StringUtils.isNotBlank(dialog.schedule.getReference2())) {
                    dialog.mapLabel.setVisibility(View.VISIBLE);
                    dialog.mapArrow.setVisibility(View.VISIBLE);
                } else {
                    dialog.mapLabel.setVisibility(View.GONE);
                    dialog.mapArrow.setVisibility(View.GONE);
                }
                // Registered only when there is content, so a click on an empty location never
                // reaches onClick.
                dialog.locationRow.setOnClickListener(dialog);
            }

            if (StringUtils.isBlank(dialog.schedule.getMemo())||StringUtils.equalsIgnoreCase("无", dialog.schedule.getMemo())) {
                dialog.memoRow.setVisibility(View.GONE);
                dialog.emptyMemo.setVisibility(View.VISIBLE);
            } else {
                dialog.memoView.setText(dialog.schedule.getMemo());
                dialog.memoRow.setVisibility(View.VISIBLE);
                dialog.emptyMemo.setVisibility(View.GONE);
            }

            if (dialog.schedule.isVoice()) {
                dialog.voiceButton.setVisibility(View.VISIBLE);
                // 设置按钮的播放监听事件
                dialog.voiceButton.setOnClickListener(dialog);
            } else {
                dialog.voiceButton.setVisibility(View.GONE);
            }
            // Only isBlank is tested here, so a memo of "无" hides memoRow yet also keeps
            // emptyVoice hidden.
            if (!dialog.schedule.isVoice()
                    && StringUtils.isBlank(dialog.schedule.getMemo())) {
                dialog.emptyVoice.setVisibility(View.VISIBLE);
            } else {
                dialog.emptyVoice.setVisibility(View.GONE);
            }

            // Only the value "1" changes statusView; any other value leaves the layout's text in
            // place.
            if(StringUtils.equalsIgnoreCase(dialog.schedule.getReference3(), "1")) {
                dialog.statusView.setText(R.string.schedule_status_done);
            }
        }
    }

}
