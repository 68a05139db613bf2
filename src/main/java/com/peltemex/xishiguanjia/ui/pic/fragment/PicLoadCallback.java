/*
 * Receives FileDownloadTask events for GIF pictures and drives PicFragment's views. onStart shows
 * the loading state, onFailure shows the error text, and onSuccess renders the downloaded file in
 * the fragment's WebView through an inline HTML page. The page first loads the image into a hidden
 * Image object to learn its natural size, then into the visible img, and then sizes a bar over the
 * picture's lower edge. Every handler writes straight to the fragment's view fields, which must
 * have been set in onActivityCreated.
 */
package com.peltemex.xishiguanjia.ui.pic.fragment;

import com.peltemex.xishiguanjia.messaging.FileDownloadCallback;

import android.view.View;
import android.webkit.WebView;

import java.io.File;

final class PicLoadCallback implements FileDownloadCallback {

    private PicFragment fragment;

    PicLoadCallback(PicFragment fm) {
        fragment = fm;
    }

    @Override
    public final void onStart() {
        fragment.showLoadingState();
    }

    @Override
    public final void onFailure() {
        fragment.photoView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.GONE);
        fragment.errorText.setVisibility(View.VISIBLE);
        fragment.progressWheel.setVisibility(View.GONE);
    }

    @Override
    public final void onSuccess(final String filePath) {
        final File fi = new File(filePath);

        final WebView webView = fragment.webView;

        // JavaScript must be on for the page's onLoad and onResize scripts. Wide viewport with
        // overview mode fits the 100%-width image to the screen, and pinch zoom stays available
        // with the on-screen buttons hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setHorizontalScrollBarEnabled(false);

        String url = "file://" + fi.getAbsolutePath().replace("/mnt/sdcard/", "/sdcard/");

        // In onResize, scale is the larger width divided by the smaller one. For example, a 600 px
        // image shown 300 px wide gives scale 2, so hiddenBar is ceil(30*2)=60 px tall with a -60
        // px top margin. Clicks call window.picturejs.onClick and Android.toggleOverlayDisplay,
        // which only work if JavaScript interfaces with those names are added to this WebView.
        String html = "<html>\n"
              + "<head>\n"
              + "     <style>\n"
              + "          html,body{background:#3b3b3b;margin:0;padding:0;}"
              + "          *{-webkit-tap-highlight-color:rgba(0, 0, 0, 0);}\n"
              + "     </style>\n"
              + "     <script type=\"text/javascript\">\n"
              + "     var imgUrl = \"" + url + "\";"
              + "     var objImage = new Image();\n"
              + "     var realWidth = 0;\n"
              + "     var realHeight = 0;\n\n"
              + "     function onLoad() {\n"
              + "          objImage.onload = function() {\n"
              + "               realWidth = objImage.width;\n"
              + "               realHeight = objImage.height;\n\n"
              + "               document.gagImg.src = imgUrl;\n"
              + "               onResize();\n"
              + "          }\n"
              + "          objImage.src = imgUrl;\n"
              + "     }\n\n"
              + "     function imgOnClick() {\n"
              + "\t\t\twindow.picturejs.onClick();"
              + "     }\n"
              + "     function onResize() {\n"
              + "          var scale = 1;\n"
              + "          var newWidth = document.gagImg.width;\n"
              + "          if (realWidth > newWidth) {\n"
              + "               scale = realWidth / newWidth;\n"
              + "          } else {\n"
              + "               scale = newWidth / realWidth;\n"
              + "          }\n\n"
              + "          hiddenHeight = Math.ceil(30 * scale);\n"
              + "          document.getElementById('hiddenBar').style.height = hiddenHeight + \"px\";\n"
              + "          document.getElementById('hiddenBar').style.marginTop = -hiddenHeight + \"px\";\n"
              + "     }\n"
              + "     </script>\n"
              + "</head>\n"
              + "<body onload=\"onLoad()\" onresize=\"onResize()\" onclick=\"Android.toggleOverlayDisplay();\">\n"
              + "     <table style=\"width: 100%;height:100%;\">\n"
              + "          <tr style=\"width: 100%;\">\n"
              + "               <td valign=\"middle\" align=\"center\" style=\"width: 100%;\">\n"
              + "                    <div style=\"display:block\">\n"
              + "                         <img name=\"gagImg\" src=\"\" width=\"100%\" style=\"\" onclick=\"imgOnClick()\" />\n"
              + "                    </div>\n"
              + "                    <div id=\"hiddenBar\" style=\"position:absolute; width: 0%; background: #3b3b3b;\"></div>\n"
              + "               </td>\n"
              + "          </tr>\n"
              + "     </table>\n"
              + "</body>\n"
              + "</html>";

        // The HTML is passed as a string. The img source is the absolute file URL built above, not
        // something resolved against the asset base URL.
        webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "utf-8", null);

        webView.setTag(new Object());

        final int delayMillis = 500;
        // The runnable sets the WebView visible again after 500 ms. The lines below already make
        // it visible at once.
        webView.postDelayed(new ShowWebViewRunnable(fragment, webView), delayMillis);

        fragment.photoView.setVisibility(View.GONE);
        fragment.webView.setVisibility(View.VISIBLE);
        fragment.errorText.setVisibility(View.GONE);
        fragment.progressWheel.setVisibility(View.GONE);
    }
}
