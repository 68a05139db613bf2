package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The list behind the share page's sliding menu; a tap on an entry goes to the given listener.
 */
public class ShareV2SlidingMenu extends ListView {

    public ShareV2SlidingMenu(Context context, AdapterView.OnItemClickListener listener) {
        super(context);
        setOnItemClickListener(listener);
    }
}
