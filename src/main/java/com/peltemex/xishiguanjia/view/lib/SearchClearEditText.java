/*
 * Puts a borderless EditText and a clear icon side by side. Separate click, focus and text
 * listeners are attached to manage the icon. Key and editor-action listeners go to the inner
 * input, which is where typing happens.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Search box: the input and a clear button beside it, shown while the input has text.
 */
public class SearchClearEditText extends LinearLayout {
    EditText searchInput;
    ImageView clearButton;

    public SearchClearEditText(Context context) {
        this(context, null);
    }

    public SearchClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        searchInput = new EditText(context);
        searchInput.setSingleLine(true);
        // A transparent background hides the input's own underline inside the box.
        searchInput.setBackgroundColor(0);
        clearButton = new ImageView(context);
        clearButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        // INVISIBLE rather than GONE, so the icon keeps its space and the input does not change
        // width when it appears.
        clearButton.setVisibility(INVISIBLE);
        // Weight 1 with width 0 gives the input all the width the icon does not take.
        addView(searchInput, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(clearButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        clearButton.setOnClickListener(new SearchClearClickListener(this));
        searchInput.setOnFocusChangeListener(new SearchFocusListener(this));
        searchInput.addTextChangedListener(new SearchTextWatcher(this));
    }

    public Editable getText() {
        // Returns the input's live Editable, so changes to it show in the box.
        return searchInput.getText();
    }

    @Override
    public void setOnKeyListener(OnKeyListener listener) {
        searchInput.setOnKeyListener(listener);
    }

    public void setOnEditorActionListener(TextView.OnEditorActionListener listener) {
        searchInput.setOnEditorActionListener(listener);
    }
}
