package com.peltemex.xishiguanjia.tip.toast;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;

/**
 * Shows a short message in the given layout at the top of a screen's layout, like a toast: it
 * goes away by itself after the given time (ms), or when tapped or cancelled.
 */
public class TipBuilder {

    public LoadingDialog show(Activity activity, CharSequence message, ViewGroup container,
            int layoutRes, int durationMillis) {
        View view = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        ((TextView) view.findViewById(android.R.id.message)).setText(message);
        final LoadingDialog tip = new LoadingDialog(container, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip.cancel();
            }
        });
        tip.showDelayed(0);
        tip.cancelDelayed(durationMillis);
        return tip;
    }
}
