/*
 * Highlights the link a finger presses in a TextView and forwards that gesture to the shared
 * LinkNavigationMethod instance. On ACTION_DOWN it finds the UrlClickableSpan whose range holds
 * the touched character offset, adds a BackgroundColorSpan over it and resets the text. The
 * highlighting flag carries that hit across the MOVE, UP and CANCEL events of the same gesture. UP
 * or CANCEL strips every BackgroundColorSpan and clears the flag. Only a DOWN that hits a link
 * returns true; every other event returns false.
 */
package com.peltemex.xishiguanjia.view.listener;

import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.BackgroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;
import com.peltemex.xishiguanjia.view.lib.LinkNavigationMethod;
import com.peltemex.xishiguanjia.view.lib.UrlClickableSpan;

public final class HighlightTouchListener implements View.OnTouchListener
{
  /**
   * Set only by a DOWN that lands on a link. It decides whether later events are forwarded and
   * whether UP or CANCEL clear the highlight.
   */
  private boolean highlighting = false;
  @Override
  public final boolean onTouch(final View v, final MotionEvent event)
  {
    final Layout layout = ((TextView) v).getLayout();
    boolean result = false;
    if (layout != null)
    {
      final int x = (int) event.getX();
      final int y = (int) event.getY();
      // Turns the touch point into a character offset: first the line under y, then the character
      // nearest x on that line.
      final int line = layout.getLineForVertical(y);
      final int offset = layout.getOffsetForHorizontal(line, x);
      final TextView widget = (TextView) v;
      final SpannableString buffer = SpannableString.valueOf(widget.getText());
      int end = 0;
      int start = 0;
      UrlClickableSpan link[];
      switch (event.getActionMasked())
      {
      case MotionEvent.ACTION_DOWN:
        // Find the URL that was pressed
        link = buffer.getSpans(0, buffer.length(), UrlClickableSpan.class);
        for (final UrlClickableSpan aLink : link)
        {
          final int spanStart = buffer.getSpanStart(aLink);
          final int spanEnd = buffer.getSpanEnd(aLink);
          // Both ends are inclusive, so an offset equal to spanEnd, the position just after the
          // link's last character, still counts as a hit.
          if (spanStart <= offset && offset <= spanEnd)
          {
            start = spanStart;
            end = spanEnd;
            highlighting = true;
            break;
          }
        }
        result = highlighting & layout.getLineWidth(line) >= x;
        // Highlight the URL that was pressed
        if (highlighting = result)
        {
          LinkNavigationMethod.getInstance().onTouchEvent(widget, buffer, event);
          buffer.setSpan(new BackgroundColorSpan(CommonUtils.getThemeColor(R.attr.link_pressed_background_color)), start, end,
                  Spanned.SPAN_INCLUSIVE_INCLUSIVE);
          widget.setText(buffer);
        }
        break;
      case MotionEvent.ACTION_MOVE:
        // Pass event to LinkNavigationMethod only if ACTION_DOWN hit a link
        if (highlighting)
          LinkNavigationMethod.getInstance().onTouchEvent(widget, buffer, event);
        break;
      case MotionEvent.ACTION_UP:
      case MotionEvent.ACTION_CANCEL:
        // Cleanup runs only for gestures that started on a link, and it removes every
        // BackgroundColorSpan in the buffer, not just the one added on DOWN.
        if (highlighting)
        {
          LinkNavigationMethod.getInstance().onTouchEvent(widget, buffer, event);
          LinkNavigationMethod.getInstance().cancelLongPress();
          // Remove the highlighting from ALL URLs
          final BackgroundColorSpan[] activeLinkSpans =
                  buffer.getSpans(0, buffer.length(), BackgroundColorSpan.class);
          for (final BackgroundColorSpan activeLinkSpan : activeLinkSpans)
            buffer.removeSpan(activeLinkSpan);
          widget.setText(buffer);
          // Clear state
          highlighting = false;
        }
        break;
      }
    }
    return result;
  }
}
