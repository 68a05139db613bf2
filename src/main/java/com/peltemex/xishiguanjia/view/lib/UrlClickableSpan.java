/*
 * A text link that stores one URL, draws in a fixed colour and opens its URL on click. Links with
 * an http or https scheme go through CommonUtils.openUri with one trailing slash removed. Other
 * schemes go through an ACTION_VIEW intent. As a ParcelableSpan it writes only the URL.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcel;
import android.text.ParcelableSpan;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.utils.DebugLog;

public class UrlClickableSpan extends ClickableSpan implements ParcelableSpan {

    public int getSpanTypeId() {
        return 11;
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel p, int flags) {
        p.writeString(url);
    }

    // The framework's own spans' entry points, which the platform interface also declares.
    public int getSpanTypeIdInternal() {
        return getSpanTypeId();
    }

    public void writeToParcelInternal(Parcel p, int flags) {
        writeToParcel(p, flags);
    }

    private final String url;

    public UrlClickableSpan(String url) {
        super();

        this.url = url;
    }

    public final String getUrl() {
        return url;
    }

    public void onClick(View widget) {
        Uri uri = Uri.parse(url);
        Context context = widget.getContext();
        // startsWith also matches https.
        if (uri.getScheme().startsWith("http")) {
            String uriString = uri.toString();
            // Removes one trailing slash, so a URL ending in /a/ is opened as ending in /a.
            if (uriString.endsWith("/")) {
                uriString = uriString.substring(0, uriString.lastIndexOf("/"));
            }
            CommonUtils.openUri(context, Uri.parse(uriString));
        } else {
            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Adds this app's package name to the intent under the browser application-id key.
            intent.putExtra("com.android.browser.application_id",
                    context.getPackageName());
            context.startActivity(intent);
        }
    }

    public void updateDrawState(TextPaint tp) {
        DebugLog.debug("tp is null:" + (tp == null));
        // Only the colour is set. Because the superclass method is not called, ClickableSpan's
        // default underline is not applied.
        tp.setColor(Color.parseColor("#7874b8"));
    }

}
