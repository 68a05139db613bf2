/*
 * Shows page load progress in BrowserWebActivity's progress bar; requests to show or hide a custom
 * view are accepted and do nothing.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

final class WebProgressChromeClient extends WebChromeClient
{
    private BrowserWebActivity activity;

    private WebProgressChromeClient(BrowserWebActivity browserWebActivity)
    {
        activity = browserWebActivity;
    }

    WebProgressChromeClient(BrowserWebActivity browserWebActivity, byte byte0)
    {
        this(browserWebActivity);
    }

    @Override
    public final void onHideCustomView()
    {
    }

    @Override
    public final void onProgressChanged(WebView webView, int i)
    {
        super.onProgressChanged(webView, i);
        // Updates stop once the activity is null or finishing.
        if(activity != null && !activity.isFinishing())
        {
            // isShown is false while the bar is gone, so the first callback of a new load makes it
            // visible again.
            boolean flag = activity.progressBar.isShown();
            // The bar reappears on each load and hides at 100.
            if(!flag)
                activity.progressBar.setVisibility(View.VISIBLE);
            activity.progressBar.setProgress(i);
            if(i == 100)
                activity.progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onShowCustomView(View view, android.webkit.WebChromeClient.CustomViewCallback customViewCallback)
    {
    }
}
