package com.peltemex.xishiguanjia.ui.fragment.common;

/**
 * A profile screen whose edit dialogs save a field through it and then show the profile again.
 */
public interface ProfileDialogListener {
    /** Loads and shows the profile again. */
    void reload();

    /** Saves the value of one field (key) of the profile. */
    void saveField(String key, String value);
}
