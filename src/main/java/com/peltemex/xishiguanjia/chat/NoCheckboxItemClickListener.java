/*
 * Routes a tap in the no-checkbox contact list to the activity's onContactSelected; the tapped
 * view, the row id and the adapter view are not consulted.
 */
package com.peltemex.xishiguanjia.chat;

import android.view.View;
import android.widget.AdapterView;

final class NoCheckboxItemClickListener
    implements AdapterView.OnItemClickListener
{
    private PickContactNoCheckboxActivity activity;
 
 
    NoCheckboxItemClickListener(PickContactNoCheckboxActivity pickContactNoCheckboxActivity)
    {
        activity = pickContactNoCheckboxActivity;
    }
    
    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Passes the raw list position to the activity's onContactSelected.
        activity.onContactSelected(i);
    }
}
