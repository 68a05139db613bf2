/*
 * Click handler for the order-tab guide bubble; it ignores its runnable argument and does nothing
 * on click.
 */
package com.peltemex.xishiguanjia.ui.order;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {

    NoopClickListener(GuideDialogRunnable runnable) {}

    @Override
    public final void onClick(View view) {}
}
