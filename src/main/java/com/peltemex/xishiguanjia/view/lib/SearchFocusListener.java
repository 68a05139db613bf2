/*
 * Shows the clear button only while the input has focus and holds non-empty text. Otherwise the
 * button is made INVISIBLE, which keeps its space in the layout.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.text.TextUtils;
import android.view.View;

/**
 * 搜索框焦点变化监听<br>
 * 主要控制清除按钮是否显示
 *
 */
final class SearchFocusListener implements View.OnFocusChangeListener {

    private SearchClearEditText editText;

    SearchFocusListener(SearchClearEditText editText) {
        this.editText = editText;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    	if(hasFocus && !TextUtils.isEmpty(this.editText.searchInput.getText().toString())) {
    		editText.clearButton.setVisibility(View.VISIBLE);
    	} else {
            editText.clearButton.setVisibility(View.INVISIBLE);
    	}
    }
}
