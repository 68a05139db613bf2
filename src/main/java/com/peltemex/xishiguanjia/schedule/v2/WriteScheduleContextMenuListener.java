/*
 * Fills a view's context menu with two entries: item id 0 for the speakerphone string and item id
 * 1 for the listen string, both at order 0. The activity passed to the constructor is not kept.
 */
package com.peltemex.xishiguanjia.schedule.v2;

import android.view.ContextMenu;
import android.view.Menu;
import android.view.View;

import com.peltemex.xishiguanjia.R;

final class WriteScheduleContextMenuListener implements View.OnCreateContextMenuListener {
    WriteScheduleContextMenuListener(WriteScheduleV2Activity activity) {

    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        menu.add(Menu.NONE, 0, 0, R.string.menuSpeakPhone);
        menu.add(Menu.NONE, 1, 0, R.string.menuListen);
    }
}
