package com.peltemex.xishiguanjia.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A line of short pieces (date, type, profession, price, address) joined by separators. Pieces are
 * set first; refresh shows them, leaving out empty ones.
 */
public class StylePieceText extends TextView {
    private CharSequence[] pieces = new CharSequence[0];

    public StylePieceText(Context context) {
        super(context);
    }

    public StylePieceText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPieces(CharSequence... pieces) {
        this.pieces = pieces == null ? new CharSequence[0] : pieces;
    }

    public void refresh() {
        StringBuilder text = new StringBuilder();
        for (CharSequence piece : pieces) {
            if (!TextUtils.isEmpty(piece)) {
                text.append(text.length() > 0 ? " | " : "").append(piece);
            }
        }
        setText(text);
    }
}
