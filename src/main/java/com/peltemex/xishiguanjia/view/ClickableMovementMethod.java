/*
 * Handles touches on TextView text that contains ClickableSpans. A press on a span selects its
 * range and paints a pressed background, and a release fires the span's onClick and clears that
 * state. Touches that miss every span, and all other actions, fall through to ordinary text
 * scrolling. The single shared instance from getInstance is meant to be installed as the view's
 * movement method. When the widget is a ClickableTextView, its clicked flag is set whenever a span
 * takes a down or up, so that view can tell a link tap from a tap elsewhere.
 */
package com.peltemex.xishiguanjia.view;

import android.text.Layout;
import android.text.Selection;
import android.text.Spanned;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

public final class ClickableMovementMethod extends LinkMovementMethod {
    private static ClickableMovementMethod instance;

    /**
     * Creates the shared instance on the first call and returns that same object afterwards.
     */
    public static ClickableMovementMethod getInstance() {
        if (ClickableMovementMethod.instance == null) {
            ClickableMovementMethod.instance = new ClickableMovementMethod();
        }
        return ClickableMovementMethod.instance;
    }

    @Override
    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent mEvent) {
        boolean handled;
        int action = mEvent.getAction();

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            int x = (int) mEvent.getX();
            int y = (int) mEvent.getY();

            // Moves the touch point from view coordinates into layout coordinates by removing
            // padding and adding the current scroll. This keeps the offset lookup on the right
            // character after the text has scrolled: x 50, left padding 10 and scrollX 20 give 60.
            int hoffset = (x - widget.getTotalPaddingLeft()) + widget.getScrollX();
            int voffset = (y - widget.getTotalPaddingTop()) + widget.getScrollY();

            Layout layout = widget.getLayout();
            int line = layout.getLineForVertical(voffset);
            int off = layout.getOffsetForHorizontal(line, hoffset);

            // Querying the zero-length range off..off returns every clickable span that covers
            // that character; only the first one is used below.
            ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

            if (link.length == 0) {
                Selection.removeSelection(buffer);
                Touch.onTouchEvent(widget, buffer, mEvent);
                if (action == MotionEvent.ACTION_UP) {
                    removeHighlight(buffer);
                }
                // Returning false lets the TextView go on with its own handling of the touch.
                handled = false;
            } else {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget);

                    Selection.removeSelection(buffer);
                    removeHighlight(buffer);
                } else if (action == MotionEvent.ACTION_DOWN) {
                    // The whole span is selected and given a background, so the link stays shown
                    // as pressed until the finger lifts or the gesture is cancelled.
                    Selection.setSelection(buffer,
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]));
                    buffer.setSpan(new BackgroundColorSpan(CommonUtils.getThemeColor(R.attr.link_pressed_background_color)),
                            buffer.getSpanStart(link[0]),
                            buffer.getSpanEnd(link[0]),
                            Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                if (widget instanceof ClickableTextView) {
                    ((ClickableTextView) widget).clicked = true;
                }

                handled = true;
            }
        } else {
            // Moves and all other actions only scroll; a cancel also clears the highlight.
            if (action == MotionEvent.ACTION_CANCEL) {
                removeHighlight(buffer);
            }
            handled = Touch.onTouchEvent(widget, buffer, mEvent);
        }

        return handled;
    }

    /**
     * Removes every BackgroundColorSpan in the buffer, not only the pressed highlight added above.
     */
    private static void removeHighlight(Spannable buffer) {
        BackgroundColorSpan[] spans = buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
        for (BackgroundColorSpan span : spans) {
            buffer.removeSpan(span);
        }
    }
}
