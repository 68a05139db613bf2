/*
 * Makes the back key step back through the web view's history while it has pages to go back to.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.KeyEvent;
import android.view.View;

final class WebBackKeyListener
    implements android.view.View.OnKeyListener
{
    private BrowserWebActivity activity;

    WebBackKeyListener(BrowserWebActivity browserWebActivity)
    {
        activity = browserWebActivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyEvent)
    {
        // Returning false lets the activity handle back normally
        // once the history is exhausted.
        if(i != KeyEvent.KEYCODE_BACK || !activity.webView.canGoBack())
            return false;
        else
        {
            // Both the down and up events are consumed, but only the up event navigates, so one
            // press goes back one page.
            if(keyEvent.getAction() == KeyEvent.ACTION_UP)
                activity.webView.goBack();
            return true;
        }
    }
}
