/*
 * Compound input built from an inflated layout that holds a title, a multi-line EditText and a
 * counter, with the title, hint, text sizes, color and input type all taken from styled
 * attributes. When the max-length attribute is positive, the constructor shows the counter as
 * 0/max, adds a length filter and calls setMaxLength, which attaches a TextCounterWatcher. setText
 * writes the counter itself, but only while the counter is visible.
 */
package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;

/**
 * 编辑内容多行文本，右下角显示字数统计
 */
public class EditTextMultiLine extends LinearLayout {
    private EditText contentEdit;
    private TextView titleView;
    TextView counterView;
    private int maxLength = 140;

    public EditTextMultiLine(Context context) {
        this(context, null);
    }

    public EditTextMultiLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EditTextMultiLine(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.edit_text_multi_line, this);

        titleView = (TextView)findViewById(R.id.title);
        counterView = (TextView)findViewById(R.id.counter);
        contentEdit = (EditText)findViewById(R.id.content);

        // getDimension returns pixels, so the text sizes below are applied in PX units to avoid
        // scaling them a second time.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EditTextMultiLine);
        // 初始化 标题
        String title = a.getString(R.styleable.EditTextMultiLine_linesTitle);
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        // 标题字号
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.EditTextMultiLine_titleTextSize,
                        getResources().getDimension(R.dimen.font_small_level1)));
        // 内容输入提示
        String hint = a.getString(R.styleable.EditTextMultiLine_linesHint);
        if (!TextUtils.isEmpty(hint)) {
            contentEdit.setHint(hint);
        }
        // 内容字号
        contentEdit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.EditTextMultiLine_contentTextSize,
                        getResources().getDimension(R.dimen.font_small_level4)));
        // 文字颜色，默认黑色
        contentEdit.setTextColor(a.getColor(R.styleable.EditTextMultiLine_contentTextColor, getResources().getColor(R.color.ethpade_text_black)));
        // 设置编辑框类型，默认多行文本
        contentEdit.setInputType(a.getInt(R.styleable.EditTextMultiLine_inputType, InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE));
        // The attribute default of -1 replaces the field's 140, so without the attribute no filter
        // or watcher is installed and the counter keeps the visibility set by the layout.
        maxLength = a.getInt(R.styleable.EditTextMultiLine_linesMaxLength, -1);
        if (maxLength > 0) {
            counterView.setVisibility(VISIBLE);
            counterView.setText("0/" + maxLength);
            // 长度限制
            contentEdit.setFilters(new InputFilter[] {
                    new InputFilter.LengthFilter(maxLength)
            });
            setMaxLength(maxLength);
        }
        a.recycle();
    }

    public void setText(CharSequence text) {
        // Empty or null text clears the field and resets the counter to 0/max. For other text, the
        // count is read back from the EditText rather than from the argument, and the cursor is
        // moved to the end.
        if (TextUtils.isEmpty(text)) {
            contentEdit.setText("");
            if (counterView.getVisibility() == VISIBLE) {
                counterView.setText("0/" + maxLength);
            }
        } else {
            contentEdit.setText(text);
            if (counterView.getVisibility() == VISIBLE) {
                counterView.setText(contentEdit.getText().length() + "/" + maxLength);
            }
            // 设置光标
            contentEdit.setSelection(contentEdit.getText().length());
        }
    }

    /**
     * Returns the EditText's live Editable, so changes made to it change the field.
     */
    public Editable getText() {
        return contentEdit.getText();
    }

    public EditText getContentEditText() {
        return contentEdit;
    }

    /**
     * 最多允许输入字符，默认长度是140
     */
    public final void setMaxLength(int max) {
        // Each call adds another watcher without removing earlier ones and makes the counter
        // visible. It leaves the length filter and the counter text as they are.
        maxLength = max;
        contentEdit.addTextChangedListener(new TextCounterWatcher(this, max));
        counterView.setVisibility(VISIBLE);
    }

}
