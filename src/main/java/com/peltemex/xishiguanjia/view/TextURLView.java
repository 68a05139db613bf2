/*
 * A TextView that turns web addresses in its text into links that open when tapped.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Text whose web addresses are links that open when tapped.
 */
public class TextURLView extends TextView {

    public TextURLView(Context context) {
        this(context, null);
    }

    public TextURLView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The mask turns web addresses into links when text is set, and the link movement method
        // makes taps on them open.
        setAutoLinkMask(Linkify.WEB_URLS);
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}
