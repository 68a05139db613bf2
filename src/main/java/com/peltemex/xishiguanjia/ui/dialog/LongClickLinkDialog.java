/*
 * Shows a list dialog for a long-pressed link, titled from the link's URI, with copy-link and
 * cancel items handled by a listener that is handed this fragment. The URI is put into the
 * instance state and read back in onCreate, so it survives recreation even though the no-arg
 * constructor leaves it null.
 */
package com.peltemex.xishiguanjia.ui.dialog;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.peltemex.xishiguanjia.R;

/**
 * 提示框
 */
@SuppressLint("ValidFragment")
public class LongClickLinkDialog extends DialogFragment {

    Uri uri;

    public LongClickLinkDialog() {

    }

    public LongClickLinkDialog(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("uri", uri);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            uri = (Uri) savedInstanceState.getParcelable("uri");
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        CharSequence text[] = new CharSequence[]{getString(R.string.copy_link), getString(R.string.cancel)};
        builder.setTitle(titleFromUri())
                .setItems(text, new LongClickLinkOptionListener(this));

        return builder.create();
    }

    /**
     * Picks the title by prefix. A string starting with "org.qii.weiciyuan" and ending in "/name"
     * yields "name". Any string starting with "http" is shown whole. Anything else gets an empty
     * title.
     */
    final String titleFromUri() {
        String linkUrl = uri.toString();
        String title;
        if (linkUrl.startsWith("org.qii.weiciyuan")) {
            int position = linkUrl.lastIndexOf("/");
            title = linkUrl.substring(position + 1);
        } else if (linkUrl.startsWith("http")) {
            title = linkUrl;
        } else {
            title = "";
        }
        return title;
    }

}
