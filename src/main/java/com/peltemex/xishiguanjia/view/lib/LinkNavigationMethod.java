/*
 * Extends scrolling text movement so keys and touches act on UrlClickableSpan links in a TextView.
 * Arrow and D-pad keys move a selection to the previous or next link on the visible lines through
 * moveSelectionToSpan, and scroll only when no such link exists. Touch-down on a link posts a
 * delayed LongPressLinkRunnable. Touch-up clicks the link unless that runnable has already set
 * linkClicked. Moving away or cancelling clears the pressed flag, which the runnable checks before
 * it acts.
 */
package com.peltemex.xishiguanjia.view.lib;

import android.os.Handler;
import android.text.Layout;
import android.text.NoCopySpan;
import android.text.Selection;
import android.text.Spannable;
import android.text.Spanned;
import android.text.method.ScrollingMovementMethod;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

public final class LinkNavigationMethod extends ScrollingMovementMethod {
    /**
     * Created lazily by getInstance, so every widget given that instance shares its press and
     * long-press state.
     */
    private static LinkNavigationMethod instance;
    /**
     * Zero-width span set when focus arrives backwards. While it is present and nothing is
     * selected, navigation starts from the end of the text. As a NoCopySpan it is left out of
     * copies of the text.
     */
    private static Object selectionMarker = new NoCopySpan.Concrete();
    private boolean pressed;
    /**
     * Read by LongPressLinkRunnable; when false, the long-press dialog is skipped.
     */
    boolean enabled = true;

    /**
     * The one runnable currently posted. It is replaced on each touch-down on a link and removed
     * by cancelLongPress.
     */
    private LongPressLinkRunnable pendingLongPress;
    /**
     * A Handler built without arguments uses the creating thread's Looper, so the long-press
     * runnable runs on that thread.
     */
    private Handler handler = new Handler();

    /**
     * Set true by LongPressLinkRunnable once a long press fires, so the following touch-up does
     * not also click the link. It is reset on each touch-down.
     */
    boolean linkClicked;
    /**
     * Where the last touch-down on a link happened. ACTION_MOVE measures from here to decide
     * whether the press has drifted.
     */
    private float[] downPoint = new float[2];

    protected final boolean handleMovementKey(TextView widget,
            Spannable buffer, int keyCode, int movementMetaState,
            KeyEvent event) {
        boolean handled = true;
        switch(keyCode) {
        case KeyEvent.KEYCODE_DPAD_CENTER:
        case KeyEvent.KEYCODE_ENTER:
            // Only the first key-down with no modifiers tries to click the selected link. Case 1
            // of moveSelectionToSpan never returns true, so this always falls through to the
            // default key handling as well.
            if (KeyEvent.metaStateHasNoModifiers(movementMetaState) &&
                event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0 &&
                moveSelectionToSpan(1, widget, buffer))
                break;
        default:
            handled = super.handleMovementKey(widget, buffer, keyCode, movementMetaState, event);
            break;
        }
        return handled;
    }

    protected final boolean up(TextView widget, Spannable buffer) {
        // Up and left select the previous visible link; down and right select the next one. The
        // text scrolls only when no such link is found.
        return moveSelectionToSpan(2, widget, buffer) ? true : super.up(widget, buffer);
    }

    protected final boolean down(TextView widget, Spannable buffer) {
        return moveSelectionToSpan(3, widget, buffer) ? true : super.down(widget, buffer);
    }

    protected final boolean left(TextView widget, Spannable buffer) {
        return moveSelectionToSpan(2, widget, buffer) ? true : super.left(widget, buffer);
    }

    protected final boolean right(TextView widget, Spannable buffer) {
        return moveSelectionToSpan(3, widget, buffer) ? true : super.right(widget, buffer);
    }

    // direction: 1 = click selected link, 2 = select previous link, 3 = select next link
    private static boolean moveSelectionToSpan(int direction, TextView widget, Spannable buffer) {
        boolean returnValue = false;
        Layout topLine = widget.getLayout();
        // Subtracting the vertical padding limits the bounds to the text area. For example,
        // scrollY 100, height 500 and padding 20 give layout rows 100 to 580.
        int topLineOffset = widget.getTotalPaddingTop() + widget.getTotalPaddingBottom();
        int lowerBound = widget.getScrollY();
        int upperBound = lowerBound + widget.getHeight() - topLineOffset;
        int firstLine = topLine.getLineForVertical(lowerBound);
        int lastLine = topLine.getLineForVertical(upperBound);
        int firstVisible = topLine.getLineStart(firstLine);
        int lastVisible = topLine.getLineEnd(lastLine);
        // Only links overlapping the visible lines are candidates.
        UrlClickableSpan[] ucss = buffer.getSpans(firstVisible, lastVisible, UrlClickableSpan.class);
        int selectionMin = Selection.getSelectionStart(buffer);
        int selectionMax = Selection.getSelectionEnd(buffer);
        int begin = Math.min(selectionMin, selectionMax);
        int end = Math.max(selectionMin, selectionMax);
        // When there is no selection (start is -1) but the backward-focus marker is present, the
        // cursor is treated as sitting at the end of the text, so "previous" picks the last
        // visible link.
        if (begin < 0 && buffer.getSpanStart(selectionMarker) >= 0) {
            begin = buffer.length();
            end = begin;
        }

        // A selection past the visible area counts as after every link, and one before it as
        // before every link. Both collapse to an empty range, so the step below chooses among all
        // visible links.
        if (begin > lastVisible) {
            begin = Integer.MAX_VALUE;
            end = Integer.MAX_VALUE;
        }
        if (end < firstVisible) {
            begin = -1;
            end = -1;
        }
        switch (direction) {
        case 1:
            // Only a non-empty selection overlapping exactly one link is clicked.
            if (begin != end) {
                UrlClickableSpan[] olduss = buffer.getSpans(begin, end, UrlClickableSpan.class);
                if(olduss.length == 1) {
                    olduss[0].onClick(widget);
                }
            }
            break;
        case 2:
            int newStart = -1;
            int newEnd = -1;
            // Picks the link that ends latest among those ending before the selection end; with an
            // empty selection any link qualifies. For example, with links [5,10] and [20,25] and
            // [20,25] selected, the result is [5,10].
            for(int i = 0; i < ucss.length; i++) {
                int ucsEnd = buffer.getSpanEnd(ucss[i]);
                if ((ucsEnd < end || begin == end) && ucsEnd > newEnd) {
                    newStart = buffer.getSpanStart(ucss[i]);
                    newEnd = ucsEnd;
                }
            }
            if (newStart >= 0) {
                // The anchor is set at the link end and the cursor at its start. The next call
                // normalises them with min and max.
                Selection.setSelection(buffer, newEnd, newStart);
                returnValue = true;
            } else {
                returnValue = false;
            }
            break;
        case 3:
            int newStart1 = Integer.MAX_VALUE;
            int newEnd1 = Integer.MAX_VALUE;
            // Picks the earliest-starting link among those starting after the selection start.
            // With [5,10] selected and links [5,10] and [20,25], the result is [20,25].
            for(int i = 0; i < ucss.length; i ++) {
                int ucsStart = buffer.getSpanStart(ucss[i]);
                if ((ucsStart > begin || begin == end) && ucsStart < newStart1) {
                    newStart1 = ucsStart;
                    newEnd1 = buffer.getSpanEnd(ucss[i]);
                }
            }
            // newEnd1 stays MAX_VALUE only when no candidate was found. Returning false then lets
            // the caller scroll instead.
            if (newEnd1 < Integer.MAX_VALUE) {
                Selection.setSelection(buffer, newStart1, newEnd1);
                returnValue = true;
            } else {
                returnValue = false;
            }
            break;
        default:
            returnValue = false;
            break;
        }
        return returnValue;

    }

    public final boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
        boolean returnValue = true;
        int action = event.getAction();
        // Only down and up are hit-tested against links, and only when the widget has a layout.
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            Layout layout = widget.getLayout();
            if (layout == null)
                returnValue = super.onTouchEvent(widget, buffer, event);
            else {
                int x = (int) event.getX();
                int y = (int) event.getY();
                int leftWidth = x - widget.getTotalPaddingLeft();
                int topWidth = y - widget.getTotalPaddingTop();
                // Converts the touch point to layout coordinates. For example, x 50 with left
                // padding 10 and scrollX 0 gives 40.
                int absoluteX = leftWidth + widget.getScrollX();
                int absoluteY = topWidth + widget.getScrollY();
                int currentLine = layout.getLineForVertical(absoluteY);
                int offset = layout.getOffsetForHorizontal(currentLine, absoluteX);
                UrlClickableSpan[] links = buffer.getSpans(offset, offset, UrlClickableSpan.class);
                // Touches that miss every link get ordinary scrolling behaviour.
                if (links.length == 0) {
                    returnValue = super.onTouchEvent(widget, buffer, event);
                } else {
                    if (action == MotionEvent.ACTION_UP) {
                        // Once the long press has fired, the click is suppressed.
                        if (!linkClicked) {
                            links[0].onClick(widget);
                        }
                        // The posted runnable is not removed here. Because pressed is now false,
                        // it does nothing if it runs later.
                        pressed = false;
                        downPoint = new float[2];
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        pressed = true;
                        downPoint[0] = event.getX();
                        downPoint[1] = event.getY();
                        linkClicked = false;
                        // Drops any earlier pending long press so that only one can fire.
                        cancelLongPress();
                        pendingLongPress = new LongPressLinkRunnable(this, links, widget);
                        // Fires after the platform long-press timeout unless it is cancelled or
                        // the press is cleared first.
                        handler.postDelayed(pendingLongPress, ViewConfiguration.getLongPressTimeout());
                    }
                    returnValue = true;
                }

            }
        } else if (action == MotionEvent.ACTION_MOVE) {
            float[] currentPoint = {event.getX(), event.getY()};
            // Moving far enough from the down point ends the press, so the pending long press will
            // not show its dialog.
            if (Math.sqrt(Math.hypot(Math.abs(downPoint[0] - currentPoint[0]),
                    Math.abs(downPoint[1] - currentPoint[1]))) > 6) {
                pressed = false;
            }
            returnValue = super.onTouchEvent(widget, buffer, event);
        } else {
            // Cancel and every other action end the press.
            pressed = false;
            downPoint = new float[2];
            returnValue = super.onTouchEvent(widget, buffer, event);
        }
        return returnValue;
    }

    public final void cancelLongPress() {
        if (pendingLongPress != null) {
            handler.removeCallbacks(pendingLongPress);
            pendingLongPress = null;
        }
    }

    public final boolean isPressed() {
        return pressed;
    }

    public final void initialize(TextView widget, Spannable text) {
        // Starts with no selected link and no end-of-text marker.
        Selection.removeSelection(text);
        text.removeSpan(selectionMarker);
    }

    // Focus arriving backwards sets the marker so link navigation starts from the end of the text.
    public final void onTakeFocus(TextView view, Spannable text, int dir) {
        Selection.removeSelection(text);
        if ((dir & View.FOCUS_BACKWARD) != 0)
            text.setSpan(selectionMarker, 0, 0, Spanned.SPAN_POINT_POINT);
        else
            text.removeSpan(selectionMarker);
    }

    public static LinkNavigationMethod getInstance() {
        // Created on first use; later calls return the same object.
        if (instance == null) {
            instance = new LinkNavigationMethod();
        }
        return instance;
    }

}
