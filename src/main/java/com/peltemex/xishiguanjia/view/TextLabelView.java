package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A labelled value: the text given in the layout is the label, followed by the content and, when
 * one is set, a status.
 */
public class TextLabelView extends TextView {
    private final CharSequence label;
    private String content = "";
    private String status = "";

    public TextLabelView(Context context) {
        this(context, null);
    }

    public TextLabelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        label = getText();
    }

    public void setTextContent(String content) {
        this.content = content == null ? "" : content;
        update();
    }

    public void setTextStatus(String status) {
        this.status = status == null ? "" : status;
        update();
    }

    private void update() {
        setText(label + content + (status.length() > 0 ? "  " + status : ""));
    }
}
