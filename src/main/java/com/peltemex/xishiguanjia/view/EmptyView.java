package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * Shown in place of an empty or failed list (its text comes from the layout). A tap goes to the
 * listener of the state shown, for example to load again.
 */
public class EmptyView extends TextView implements View.OnClickListener {
    private View.OnClickListener emptyClickListener;
    private View.OnClickListener errorClickListener;
    private boolean error;

    public EmptyView(Context context) {
        this(context, null);
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnClickListener(this);
    }

    public void setOnEmptyClickListener(View.OnClickListener listener) {
        emptyClickListener = listener;
    }

    public void setOnErrorClickListener(View.OnClickListener listener) {
        errorClickListener = listener;
    }

    public void showEmpty() {
        error = false;
        setVisibility(VISIBLE);
    }

    public void showError() {
        error = true;
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        View.OnClickListener listener = error ? errorClickListener : emptyClickListener;
        if (listener != null) {
            listener.onClick(this);
        }
    }
}
