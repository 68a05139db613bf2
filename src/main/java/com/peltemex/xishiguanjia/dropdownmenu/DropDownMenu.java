/*
 * Builds a horizontal row of equal-width title views, one per item array, and opens a PopupWindow
 * list under the whole bar for the tapped title. menuCount and the title text size take effect
 * only when setMenuItems builds the titles, while colours, arrows and list styling are read each
 * time a title or row is drawn. selected holds the pick of each menu, and openMenu and popup
 * describe the list now showing. The dismiss listener resets both, so at most one list is open at
 * a time.
 */
package com.peltemex.xishiguanjia.dropdownmenu;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A bar of filter menus. Each menu shows its picked item as its title; tapping it drops a list of
 * its items under the bar (at most showCount rows high), and picking one makes it the title and
 * tells the listener.
 */
public class DropDownMenu extends LinearLayout {
    private int menuCount;
    /**
     * The most rows a popup shows at once; with more items the list scrolls. Values below 1 count
     * as 1.
     */
    private int showCount = 5;
    private boolean showCheck;
    private int titleTextSize = 14;
    private int titleTextColor = 0xFF333333;
    private int pressedTitleTextColor = 0xFF333333;
    private int listTextSize = 14;
    private int listTextColor = 0xFF333333;
    private int menuBackColor = 0xFFFFFFFF;
    /**
     * Drawable resource ids; 0, the default, shows no drawable.
     */
    private int upArrow;
    private int downArrow;
    private int checkIcon;
    private final List<String[]> menuItems = new ArrayList<String[]>();
    /**
     * Index of the picked item per menu, resized in setMenuItems with every entry back at 0, the
     * first item.
     */
    private int[] selected = new int[0];
    private DropdownMenuListener listener;
    private PopupWindow popup;
    /**
     * -1 while no popup is open.
     */
    private int openMenu = -1;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setMenuCount(int menuCount) {
        this.menuCount = menuCount;
    }

    public void setShowCount(int showCount) {
        this.showCount = showCount;
    }

    public void setShowCheck(boolean showCheck) {
        this.showCheck = showCheck;
    }

    public void setMenuTitleTextSize(int sp) {
        titleTextSize = sp;
    }

    public void setMenuTitleTextColor(int color) {
        titleTextColor = color;
    }

    public void setMenuPressedTitleTextColor(int color) {
        pressedTitleTextColor = color;
    }

    public void setMenuListTextSize(int sp) {
        listTextSize = sp;
    }

    public void setMenuListTextColor(int color) {
        listTextColor = color;
    }

    public void setMenuBackColor(int color) {
        menuBackColor = color;
    }

    public void setUpArrow(int resId) {
        upArrow = resId;
    }

    public void setDownArrow(int resId) {
        downArrow = resId;
    }

    public void setCheckIcon(int resId) {
        checkIcon = resId;
    }

    public void setMenuSelectedListener(DropdownMenuListener listener) {
        this.listener = listener;
    }

    /**
     * One array of item texts per menu, in menu order; each title starts as its first item.
     */
    public void setMenuItems(List<String[]> items) {
        menuItems.clear();
        menuItems.addAll(items);
        // A menuCount of 0 or less means one menu per array, and more menus than arrays are
        // capped: with menuCount 3 and 2 arrays, 2 titles are built.
        int count = Math.min(menuCount > 0 ? menuCount : items.size(), items.size());
        selected = new int[count];
        // Old titles are removed so that child index i is always menu i, which updateTitle relies
        // on.
        removeAllViews();
        for (int i = 0; i < count; i++) {
            TextView title = new TextView(getContext());
            title.setGravity(Gravity.CENTER);
            title.setSingleLine();
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize);
            title.setOnClickListener(new TitleClick(i));
            // Width 0 with weight 1 shares the bar's width equally among the titles.
            addView(title, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            updateTitle(i);
        }
    }

    private void updateTitle(int menu) {
        TextView title = (TextView) getChildAt(menu);
        String[] items = menuItems.get(menu);
        // A null or empty array shows an empty title instead of indexing out of range.
        title.setText(items != null && items.length > 0 ? items[selected[menu]] : "");
        boolean open = menu == openMenu;
        title.setTextColor(open ? pressedTitleTextColor : titleTextColor);
        title.setCompoundDrawablesWithIntrinsicBounds(0, 0, open ? upArrow : downArrow, 0);
    }

    private void open(int menu) {
        // Another menu's popup is closed first. Its dismiss listener resets openMenu and restores
        // the old title before the new menu is marked open.
        if (popup != null) {
            popup.dismiss();
        }
        // A null item array becomes an empty list.
        final String[] items = menuItems.get(menu) == null ? new String[0] : menuItems.get(menu);
        ListView list = new ListView(getContext());
        list.setBackgroundColor(menuBackColor);
        list.setAdapter(new ItemAdapter(items, menu));
        list.setOnItemClickListener(new ItemClick(menu));
        int rowHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, getResources().getDisplayMetrics());
        // Rows count as 40dp high. With 8 items and showCount 5 the popup is 200dp tall, with 3
        // items it is 120dp, and an empty menu gives height 0.
        int height = rowHeight * Math.min(items.length, Math.max(1, showCount));
        // Focusable, and as wide as the whole bar rather than only the tapped title.
        popup = new PopupWindow(list, getWidth(), height, true);
        // The background drawable together with outside touch lets a tap outside the list close
        // it.
        popup.setBackgroundDrawable(new ColorDrawable(menuBackColor));
        popup.setOutsideTouchable(true);
        popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // openMenu is cleared before updateTitle so the closed title returns to its normal
                // colour and down arrow. The range check covers titles rebuilt by setMenuItems
                // while the popup was open.
                int closed = openMenu;
                openMenu = -1;
                popup = null;
                if (closed >= 0 && closed < getChildCount()) {
                    updateTitle(closed);
                }
            }
        });
        // Set before updateTitle so the title shows the pressed colour and up arrow.
        openMenu = menu;
        updateTitle(menu);
        popup.showAsDropDown(this);
    }

    private final class TitleClick implements OnClickListener {
        private final int menu;

        TitleClick(int menu) {
            this.menu = menu;
        }

        @Override
        public void onClick(View v) {
            // Tapping the open menu's title closes it; any other title opens its own list in place
            // of the current one.
            if (menu == openMenu && popup != null) {
                popup.dismiss();
            } else {
                open(menu);
            }
        }
    }

    private final class ItemClick implements AdapterView.OnItemClickListener {
        private final int menu;

        ItemClick(int menu) {
            this.menu = menu;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Stored before dismiss, so the title redraw in the dismiss listener already shows the
            // new pick. The listener is told only after the title shows the choice.
            selected[menu] = position;
            if (popup != null) {
                popup.dismiss();
            }
            updateTitle(menu);
            if (listener != null) {
                listener.onMenuItemSelected(position, menu);
            }
        }
    }

    private final class ItemAdapter extends BaseAdapter {
        private final String[] items;
        private final int menu;

        ItemAdapter(String[] items, int menu) {
            this.items = items;
            this.menu = menu;
        }

        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Object getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are reused only when they are TextViews. All styling is set again for each row,
            // because a recycled row may still carry another row's check icon.
            TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(getContext());
            int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
            row.setPadding(padding, padding, padding, padding);
            row.setText(items[position]);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, listTextSize);
            row.setTextColor(listTextColor);
            // Only this menu's stored pick gets the check icon, and only when showCheck is on.
            boolean checked = showCheck && position == selected[menu];
            row.setCompoundDrawablesWithIntrinsicBounds(0, 0, checked ? checkIcon : 0, 0);
            return row;
        }
    }
}
