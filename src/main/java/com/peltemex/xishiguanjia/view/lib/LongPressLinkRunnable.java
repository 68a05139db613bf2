/*
 * Runs when LinkNavigationMethod's touch-down on a link is held past the long-press timeout. If
 * the press is still active and enabled, it takes the first link under the touch. For URIs
 * starting with http or the fixed prefix, it gives haptic feedback and shows LongClickLinkDialog
 * with the URI. It then marks the owner's linkClicked.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.net.Uri;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.ui.dialog.LongClickLinkDialog;
import com.peltemex.xishiguanjia.utils.CommonUtils;

final class LongPressLinkRunnable implements Runnable {
    private UrlClickableSpan[] spans;
    private View view;
    private LinkNavigationMethod owner;

    public LongPressLinkRunnable(LinkNavigationMethod owner,
            UrlClickableSpan[] spans, View view) {
        this.owner = owner;
        this.spans = spans;
        this.view = view;
    }

    public final void run() {
        if (owner.isPressed() && owner.enabled) {
            UrlClickableSpan urlSpan = spans[0];
            String url = urlSpan.getUrl();
            Uri uri = Uri.parse(url);
            if (uri != null) {
                String uriString = uri.toString();
                // For the prefix, only the part after the last slash is checked, and only for
                // emptiness; the dialog still gets the whole URI.
                if (uriString.toString().startsWith("org.qii.weiciyuan")) {
                    uriString = uriString.substring(uriString.lastIndexOf("/") + 1);
                } else if (!uriString.toString().startsWith("http")) {
                    uriString = "";
                }

                if (!TextUtils.isEmpty(uriString)) {
                    CommonUtils.hapticFeedback(view);
                    LongClickLinkDialog dialog = new LongClickLinkDialog(uri);
                    CommonUtils.showDialogSafely(
                            (FragmentActivity) view.getContext(), dialog);
                }
            }
            // Set even when no dialog was shown, such as for a mailto link, so the touch-up still
            // skips the click.
            owner.linkClicked = true;
            return;
        }
    }
}
