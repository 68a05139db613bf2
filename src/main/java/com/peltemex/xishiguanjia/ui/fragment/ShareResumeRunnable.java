package com.peltemex.xishiguanjia.ui.fragment;

/**
 * Loads the first page when the screen comes back with nothing shown yet.
 */
final class ShareResumeRunnable implements Runnable {
    private ShareFragment fragment;

    ShareResumeRunnable(ShareFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.getView() != null && fragment.shareList.isEmpty()) {
            fragment.loadList(fragment.pageNo);
        }
    }
}
