/*
 * Updates the clear button after every edit: visible for non-empty text, invisible for null or
 * empty text.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * 搜索框文字变化监听<br>
 * 控制清除按钮
 *
 */
final class SearchTextWatcher implements TextWatcher {
    private SearchClearEditText editText;

    SearchTextWatcher(SearchClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        boolean flag = true;
        // Focus is not checked here, so text set while the input is unfocused also shows the
        // button.
        if (s == null || s.toString().length() <= 0) {
            flag = false;
        }
        editText.clearButton.setVisibility(flag ? View.VISIBLE : View.INVISIBLE);
    }
}
