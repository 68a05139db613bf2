package com.widget.emptyview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The state view of a list or grid: a spinner while its data loads, an image and a text when it
 * has none. It is set as the list's empty view, so the list shows it only while its adapter is
 * empty and shows the items again as soon as there are some.
 */
public class EmptyViewHelper {

    private final LinearLayout stateView;
    private final ProgressBar progressBar;
    private final ImageView imageView;
    private final TextView textView;
    private View.OnClickListener refreshListener;
    private boolean loading;

    public EmptyViewHelper(Context context, AbsListView listView) {
        stateView = new LinearLayout(context);
        stateView.setOrientation(LinearLayout.VERTICAL);
        stateView.setGravity(Gravity.CENTER);
        progressBar = new ProgressBar(context);
        imageView = new ImageView(context);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        stateView.addView(progressBar, wrap());
        stateView.addView(imageView, wrap());
        stateView.addView(textView, wrap());
        stateView.setVisibility(View.GONE);
        // A tap on the empty state asks the owner to load again; nothing happens while loading.
        stateView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!loading && refreshListener != null) {
                    refreshListener.onClick(v);
                }
            }
        });
        // The empty view has to be in the window to be shown, so it takes the list's place in
        // the list's parent.
        ViewGroup parent = (ViewGroup) listView.getParent();
        if (parent != null) {
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            parent.addView(stateView, parent.indexOfChild(listView) + 1,
                    params != null ? params : new ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        listView.setEmptyView(stateView);
        showEmpty();
    }

    private static LinearLayout.LayoutParams wrap() {
        return new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Shows the spinner until the next showEmpty. */
    public void showLoading() {
        loading = true;
        progressBar.setVisibility(View.VISIBLE);
        imageView.setVisibility(View.GONE);
        textView.setVisibility(View.GONE);
    }

    /** Shows the empty image and text, those that are set. */
    public void showEmpty() {
        loading = false;
        progressBar.setVisibility(View.GONE);
        imageView.setVisibility(imageView.getDrawable() != null ? View.VISIBLE : View.GONE);
        textView.setVisibility(textView.getText().length() > 0 ? View.VISIBLE : View.GONE);
    }

    public void setEmptyText(CharSequence text) {
        textView.setText(text);
        if (!loading) {
            showEmpty();
        }
    }

    public void setEmptyImage(int resId) {
        imageView.setImageResource(resId);
        if (!loading) {
            showEmpty();
        }
    }

    /** Called when the user taps the empty state, to load again. */
    public void setRefreshListener(View.OnClickListener listener) {
        refreshListener = listener;
    }
}
