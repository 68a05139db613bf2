/*
 * Wraps a keyboard input connection so that a request to delete exactly one character before the
 * cursor, and none after, arrives as a DEL key press and release; any other delete request goes to
 * the wrapped connection unchanged.
 */
package com.peltemex.xishiguanjia.view.tag.v2;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

final class DeleteInterceptInputConnection extends InputConnectionWrapper {
    public DeleteInterceptInputConnection(TagEditText editText, InputConnection target, boolean mutable) {
        super(target, true);
    }

    @Override
    public final boolean deleteSurroundingText(int beforeLength, int afterLength) {
        boolean ret_val = true;
        if (beforeLength == 1 && afterLength == 0) {
            // The release is sent only if the press returned true.
            ret_val = ret_val && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL));
            ret_val = ret_val && sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DEL));
            return ret_val;
        } else {
            return super.deleteSurroundingText(beforeLength, afterLength);
        }
    }
}
