package com.peltemex.xishiguanjia.ui;

import android.view.KeyEvent;
import android.view.View;

/**
 * Sends the back key to the WebView history while it has pages to go back to.
 */
final class WebBackKeyListener
    implements android.view.View.OnKeyListener
{
    private BrowserWebActivity activity;

    WebBackKeyListener(BrowserWebActivity browserwebactivity)
    {
        activity = browserwebactivity;
    }

    @Override
    public final boolean onKey(View view, int i, KeyEvent keyevent)
    {
        // Code 4 is KeyEvent.KEYCODE_BACK. Returning false lets the activity handle back normally
        // once the history is exhausted.
        if(i != 4 || !activity.webView.canGoBack())
            return false;
        else
        {
            if(keyevent.getAction() == KeyEvent.ACTION_UP)
                activity.webView.goBack();
            return true;
        }
    }
}
