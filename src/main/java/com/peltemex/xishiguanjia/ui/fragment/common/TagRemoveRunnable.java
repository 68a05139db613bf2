package com.peltemex.xishiguanjia.ui.fragment.common;

final class TagRemoveRunnable implements Runnable {

    private TagRemovedListener parent;
    private String tag;

    TagRemoveRunnable(TagRemovedListener listener, String t) {
        parent = listener;
        tag = t;
    }

    @Override
    public final void run() {
        // Only selectedTags changes here. The tag group and tag view are left as they are.
        if (com.alipay.mobilesecuritysdk.a.e.e(tag)) {
            parent.activity.selectedTags.remove(tag);
        }
    }
}
