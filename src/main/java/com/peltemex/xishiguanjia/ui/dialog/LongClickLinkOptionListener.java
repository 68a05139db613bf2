/*
 * Handles the option list of LongClickLinkDialog for the dialog's link URI. Index 0 opens the
 * link: schemes starting with "http" go through CommonUtils.openUri, and any other scheme is sent
 * as an ACTION_VIEW intent. Index 1 copies the text from titleFromUri to the clipboard and shows a
 * toast naming it. Other indices do nothing.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Browser;
import android.widget.Toast;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

final class LongClickLinkOptionListener implements DialogInterface.OnClickListener {

    private LongClickLinkDialog dialog;

    LongClickLinkOptionListener(LongClickLinkDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int index) {

        switch (index) {
            case 0: {
                Context context = dialog.getActivity();
                // startsWith("http") matches both the http and the https scheme, so both take the
                // openUri path.
                if (dialog.uri.getScheme().startsWith("http")) {
                    dialog.uri.toString();
                    CommonUtils.openUri(context, dialog.uri);

                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, dialog.uri);
                    // EXTRA_APPLICATION_ID tags the intent with this app's package, so a browser
                    // that honours it can reuse one window for links from this app.
                    intent.putExtra(Browser.EXTRA_APPLICATION_ID, context.getPackageName());
                    context.startActivity(intent);
                }
                break;
            }

            case 1: {
                ClipboardManager clipboardManager = (ClipboardManager) dialog.getActivity()
                        .getSystemService(Context.CLIPBOARD_SERVICE);
                // The "sinaweibo" label only describes the clip; the copied text is whatever
                // titleFromUri returns.
                clipboardManager.setPrimaryClip(ClipData.newPlainText("sinaweibo",
                        dialog.titleFromUri()));
                // The toast uses the application context and fills the copy_url_to_clipboard
                // format with the same copied text.
                Toast.makeText(BaseApplication.getInstance(), String.format(BaseApplication.getInstance().getString(R.string.copy_url_to_clipboard), dialog.titleFromUri()), Toast.LENGTH_SHORT).show();

                break;
            }

            default:
                break;
        }

    }

}
