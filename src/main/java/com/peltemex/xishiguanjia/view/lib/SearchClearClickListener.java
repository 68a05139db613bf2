/*
 * Clears the search input when the clear button is tapped while visible. The resulting text change
 * lets SearchTextWatcher hide the button again.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.view.View;

/**
 * 搜索框内容清除监听器<br>
 *
 */
final class SearchClearClickListener implements View.OnClickListener {

    private SearchClearEditText editText;

    SearchClearClickListener(SearchClearEditText editText) {
        this.editText = editText;

    }

    @Override
    public void onClick(View v) {
        if(editText.clearButton.getVisibility() == View.VISIBLE) {
            editText.searchInput.setText("");
        }
    }

}
