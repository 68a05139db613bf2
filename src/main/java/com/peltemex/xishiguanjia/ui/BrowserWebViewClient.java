/*
 * Handles page events for BrowserWebActivity's web view: when a page finishes it sets the title
 * bar text, certificate errors cancel the load, and every link click is loaded back into the same
 * view.
 */
package com.peltemex.xishiguanjia.ui;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class BrowserWebViewClient extends WebViewClient
{
    private BrowserWebActivity activity;

    private BrowserWebViewClient(BrowserWebActivity browserWebActivity)
    {
        activity = browserWebActivity;
    }

    BrowserWebViewClient(BrowserWebActivity browserWebActivity, byte byte0)
    {
        this(browserWebActivity);
    }

    @Override
    public final void onPageFinished(WebView webView, String s)
    {
        // Nothing changes once the activity is null or finishing; video mode shows the stored
        // pageTitle, and otherwise an empty page title leaves the previous text in place.
        if(activity != null && !activity.isFinishing())
            if(activity.isVideo)
                activity.titleBar.setMiddleText(activity.pageTitle);
            else
            if(!TextUtils.isEmpty(webView.getTitle()))
                activity.titleBar.setMiddleText(webView.getTitle());
    }

    @Override
    public final void onPageStarted(WebView webView, String s, Bitmap bitmap)
    {
        super.onPageStarted(webView, s, bitmap);
    }

    @Override
    public final void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError)
    {
        // Do not load pages whose certificate fails validation
        sslErrorHandler.cancel();
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String s)
    {
        // In video mode any link reloads activity.url instead; returning true keeps the view from
        // handling the navigation itself.
        if(activity.isVideo)
            webView.loadUrl(activity.url);
        else
            webView.loadUrl(s);
        return true;
    }
}
