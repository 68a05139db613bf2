package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One row of the profile: a title (the layout's android:text) and the value, which is the text
 * that setText and getText work on. The field is the profile key the row edits.
 */
public class PersonalInfoView extends LinearLayout {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    private final TextView titleView;
    private final TextView valueView;
    private String field;

    public PersonalInfoView(Context context) {
        this(context, null);
    }

    public PersonalInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        valueView = new TextView(context);
        valueView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        if (attrs != null) {
            int res = attrs.getAttributeResourceValue(ANDROID_NS, "text", 0);
            titleView.setText(res != 0 ? context.getString(res) : attrs.getAttributeValue(ANDROID_NS, "text"));
        }
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(valueView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        setClickable(true);
    }

    public void setText(CharSequence text) {
        valueView.setText(text);
    }

    public CharSequence getText() {
        return valueView.getText();
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    public void setField(String field) {
        this.field = field;
    }

    public String getField() {
        return field;
    }

    /**
     * A row that is not editable takes no clicks.
     */
    public void setEditable(boolean editable) {
        setEnabled(editable);
        setClickable(editable);
    }
}
