package com.peltemex.xishiguanjia.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets the title bar text and redirects navigation for video pages.
 */
final class BrowserWebViewClient extends WebViewClient
{
    private BrowserWebActivity activity;

    private BrowserWebViewClient(BrowserWebActivity browserwebactivity)
    {
        activity = browserwebactivity;
    }

    BrowserWebViewClient(BrowserWebActivity browserwebactivity, byte byte0)
    {
        this(browserwebactivity);
    }

    @Override
    public final void onPageFinished(WebView webview, String s)
    {
        // Video pages keep activity.pageTitle. Other pages show the document title only when it is
        // non-empty, otherwise the title is left unchanged.
        if(activity != null && !activity.isFinishing())
            if(activity.isVideo)
                activity.titleBar.setMiddleText(activity.pageTitle);
            else
            if(!TextUtils.isEmpty(webview.getTitle()))
                activity.titleBar.setMiddleText(webview.getTitle());
    }

    @Override
    public final void onPageStarted(WebView webview, String s, Bitmap bitmap)
    {
        super.onPageStarted(webview, s, bitmap);
    }

    @Override
    public final void onReceivedSslError(WebView webview, SslErrorHandler sslerrorhandler, SslError sslerror)
    {
        // Do not load pages whose certificate fails validation
        sslerrorhandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webview, String s)
    {
        // On video pages every navigation reloads activity.url instead of the requested link.
        if(activity.isVideo)
            webview.loadUrl(activity.url);
        else
            webview.loadUrl(s);
        return true;
    }
}
