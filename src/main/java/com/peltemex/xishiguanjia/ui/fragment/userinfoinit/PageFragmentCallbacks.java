package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;

/**
 * Implemented by the wizard's activity: gives a page fragment its page.
 */
public interface PageFragmentCallbacks {
    Page getPage(String key);
}
