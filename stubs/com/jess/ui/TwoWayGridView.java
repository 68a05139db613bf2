/* Stand-in for TwoWayGridView (not served): a grid of items, here the platform GridView. */
package com.jess.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class TwoWayGridView extends GridView {
    public TwoWayGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
