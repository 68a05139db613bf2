/*
 * Forwards any click on its view to BrowserWebActivity.onToolbarClick, whichever view was clicked.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

final class WebToolbarClickListener
    implements android.view.View.OnClickListener
{
    private BrowserWebActivity activity;

    WebToolbarClickListener(BrowserWebActivity browserWebActivity)
    {
        activity = browserWebActivity;
    }

    @Override
    public final void onClick(View view)
    {
        activity.onToolbarClick();
    }
}
