package com.peltemex.xishiguanjia.ui.fragment;

import android.view.View;

/**
 * A tap on the empty or error view loads the ideas again from page 1.
 */
final class IdeaEmptyClickListener implements View.OnClickListener {
    private IdeaFragment fragment;

    IdeaEmptyClickListener(IdeaFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.page = 1;
        new IdeaLoadTask(fragment).executeTask();
    }
}
