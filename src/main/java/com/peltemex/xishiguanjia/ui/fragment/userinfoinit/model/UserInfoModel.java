package com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * The pages of the profile setup wizard, in order, and the listeners told of their changes. The
 * pages are made on first use, so a subclass may build them from a Context that is not ready yet
 * when the model is created.
 */
public abstract class UserInfoModel {
    private final List<ModelCallbacks> listeners = new ArrayList<ModelCallbacks>();
    private List<Page> pages;

    protected abstract List<Page> createPages();

    public List<Page> getPages() {
        if (pages == null) {
            pages = createPages();
            for (int i = 0; i < pages.size(); i++) {
                pages.get(i).weight = i;
            }
        }
        return pages;
    }

    /** The page with this key, or null. */
    public Page findPage(String key) {
        for (Page page : getPages()) {
            if (page.getKey().equals(key)) {
                return page;
            }
        }
        return null;
    }

    /** Puts back the data saved under each page's key. */
    public void load(Bundle saved) {
        for (Page page : getPages()) {
            Bundle data = saved.getBundle(page.getKey());
            if (data != null) {
                page.resetData(data);
            }
        }
    }

    public void registerListener(ModelCallbacks listener) {
        listeners.add(listener);
    }

    public void unregisterListener(ModelCallbacks listener) {
        listeners.remove(listener);
    }

    void onPageDataChanged(Page page) {
        for (ModelCallbacks listener : new ArrayList<ModelCallbacks>(listeners)) {
            listener.onDataChanged(page);
        }
    }
}
