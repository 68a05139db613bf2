package com.peltemex.xishiguanjia.ui.fragment.common;

/**
 * A screen whose edit dialogs save a profile field through it.
 */
public interface DialogCallback {
    /**
     * Saves the value of one field (key) of the profile.
     */
    void saveField(String key, String value);
}
