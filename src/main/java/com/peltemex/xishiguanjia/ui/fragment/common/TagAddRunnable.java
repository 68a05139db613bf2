/*
 * Adds a tag to the activity when run: appended with a space to tagGroup, added to tagView and
 * recorded in selectedTags. Tags already selected are ignored.
 */
package com.peltemex.xishiguanjia.ui.fragment.common;

final class TagAddRunnable implements Runnable {

    private TagAddedListener parent;
    private String tag;

    TagAddRunnable(TagAddedListener listener, String t) {
        parent = listener;
        tag = t;
    }

    @Override
    public final void run() {
        if (!parent.activity.selectedTags.contains(tag)) {
            parent.activity.tagGroup.append(tag + " ");
            parent.activity.tagView.addTag(tag);
            parent.activity.selectedTags.add(tag);
        }
    }
}
