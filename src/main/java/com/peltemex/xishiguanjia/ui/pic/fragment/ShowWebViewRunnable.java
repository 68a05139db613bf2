/*
 * Makes the given WebView visible when run. PicLoadCallback posts it with a delay, and the
 * fragment argument is not kept.
 */
package com.peltemex.xishiguanjia.ui.pic.fragment;

import android.view.View;
import android.webkit.WebView;

final class ShowWebViewRunnable implements Runnable {

    private WebView webView;

    ShowWebViewRunnable(PicFragment fm, WebView wv) {
        webView = wv;
    }

    @Override
    public final void run() {
        webView.setVisibility(View.VISIBLE);
    }
}
