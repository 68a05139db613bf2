/*
 * Draws 27 index labels evenly down its height and maps the vertical position of a touch to one of
 * them. On press or drag, that label's character code goes to the list adapter's
 * getPositionForSection, after a HeaderViewListAdapter is unwrapped, and the list jumps to the
 * returned row. Touches do nothing until setListView has been called.
 */
package com.peltemex.xishiguanjia.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * Bar of index letters beside a list whose adapter is a SectionIndexer: touching a letter moves the
 * list to the first row of that letter's section (sections are letter character codes).
 */
public class Sidebar extends View {
    private static final String[] SECTIONS = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N",
            "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#" };
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ListView listView;

    public Sidebar(Context context) {
        this(context, null);
    }

    public Sidebar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.DKGRAY);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Each label gets an equal slice, and its baseline sits at the slice bottom less half the
        // room the text leaves. Example: height 540 with 12px text gives 20px slices, so "A" is
        // drawn at y = 20 - (20 - 12) / 2 = 16.
        float cell = (float) getHeight() / SECTIONS.length;
        for (int i = 0; i < SECTIONS.length; i++) {
            canvas.drawText(SECTIONS[i], getWidth() / 2f, cell * (i + 1) - (cell - paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Example: height 540 and a touch at y = 45 give 45 / 540 * 27 = 2.25, so index 2,
            // "C". Touches below the bar give 27 or more and are skipped; values just above the
            // top truncate to 0.
            int index = (int) (event.getY() / getHeight() * SECTIONS.length);
            if (index >= 0 && index < SECTIONS.length && listView != null) {
                ListAdapter adapter = listView.getAdapter();
                // A ListView with header or footer views wraps its adapter, so the SectionIndexer
                // is looked for inside the wrapper.
                if (adapter instanceof HeaderViewListAdapter) {
                    adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
                }
                if (adapter instanceof SectionIndexer) {
                    // The section passed is the character code, for example 65 for "A", so the
                    // adapter must index its sections by letter code. A result of -1 means no row
                    // for that letter, and the list stays where it is.
                    int position = ((SectionIndexer) adapter).getPositionForSection(SECTIONS[index].charAt(0));
                    if (position != -1) {
                        listView.setSelection(position);
                    }
                }
            }
        }
        // Returning true for every event keeps the rest of the gesture coming after ACTION_DOWN,
        // so dragging along the bar keeps moving the list.
        return true;
    }
}
