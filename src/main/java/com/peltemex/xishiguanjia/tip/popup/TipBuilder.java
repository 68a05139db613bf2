package com.peltemex.xishiguanjia.tip.popup;

import android.app.Activity;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.dialog.LoadingDialog;

/**
 * Builds the tip popups that a screen puts at the top of one of its layouts: a text in the tip
 * layout, shown after the given delay (ms) and kept until it is tapped or the screen cancels it.
 */
public class TipBuilder {

    /** A tip whose text takes the given colour resource. */
    public LoadingDialog showTip(Activity activity, CharSequence message, ViewGroup container,
            int textColorRes, int delayMillis) {
        View view = inflate(activity, container, R.layout.tip_right_top, message);
        setTextColor(activity, view, textColorRes);
        return show(container, view, null, delayMillis);
    }

    /** A tip in the given layout: the message, and the second line under it when there is one. */
    public LoadingDialog showTip(Activity activity, CharSequence message, String subMessage,
            ViewGroup container, int layoutRes, int delayMillis) {
        CharSequence text = message;
        if (subMessage != null && subMessage.length() > 0) {
            text = new SpannableStringBuilder(message).append("\n").append(subMessage);
        }
        return show(container, inflate(activity, container, layoutRes, text), null, delayMillis);
    }

    public LoadingDialog showMessageTip(Activity activity, String message, ViewGroup container,
            int layoutRes, int delayMillis) {
        return showTip(activity, message, null, container, layoutRes, delayMillis);
    }

    /** A tip whose text takes the given colour; tapping it closes it and calls the listener. */
    public LoadingDialog show(Activity activity, String message, ViewGroup container,
            int textColorRes, View.OnClickListener listener) {
        View view = inflate(activity, container, R.layout.tip_right_top, message);
        setTextColor(activity, view, textColorRes);
        return show(container, view, listener, 0);
    }

    private static View inflate(Activity activity, ViewGroup container, int layoutRes, CharSequence message) {
        View view = LayoutInflater.from(activity).inflate(layoutRes, container, false);
        ((TextView) view.findViewById(android.R.id.message)).setText(message);
        return view;
    }

    private static void setTextColor(Activity activity, View view, int textColorRes) {
        ((TextView) view.findViewById(android.R.id.message))
                .setTextColor(activity.getResources().getColor(textColorRes));
    }

    private static LoadingDialog show(ViewGroup container, View view, final View.OnClickListener listener,
            int delayMillis) {
        final LoadingDialog tip = new LoadingDialog(container, view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tip.cancel();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        tip.showDelayed(delayMillis);
        return tip;
    }
}
