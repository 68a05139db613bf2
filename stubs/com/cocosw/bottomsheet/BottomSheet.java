/* Stand-in for cocosw BottomSheet 1.1.1 (not served): a dialog at the bottom of the screen listing items (from a
 * menu resource or added one by one), as a list or a grid; a tap on an item hands its id to the listener. */
package com.cocosw.bottomsheet;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a dialog pinned to the bottom of the window from the items the Builder has gathered,
 * shown in a GridView of one column, or three with grid(). A tap on an item passes that item's id
 * to the listener and then dismisses the sheet.
 */
public class BottomSheet extends Dialog {
    private static final class Item {
        final int id;
        final Drawable icon;
        final CharSequence title;

        Item(int id, Drawable icon, CharSequence title) {
            this.id = id;
            this.icon = icon;
            this.title = title;
        }
    }

    public static class Builder {
        private final Activity activity;
        private final List<Item> items = new ArrayList<Item>();
        private CharSequence title;
        private boolean grid;
        private boolean dark;
        private DialogInterface.OnClickListener listener;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder title(int titleRes) {
            title = activity.getText(titleRes);
            return this;
        }

        /** Adds the visible items of a menu resource. */
        public Builder sheet(int menuRes) {
            Menu menu = new PopupMenu(activity, new View(activity)).getMenu();
            activity.getMenuInflater().inflate(menuRes, menu);
            for (int i = 0; i < menu.size(); i++) {
                if (menu.getItem(i).isVisible()) {
                    items.add(new Item(menu.getItem(i).getItemId(), menu.getItem(i).getIcon(), menu.getItem(i).getTitle()));
                }
            }
            return this;
        }

        public Builder sheet(int id, int textRes) {
            items.add(new Item(id, null, activity.getText(textRes)));
            return this;
        }

        public Builder sheet(int id, int iconRes, int textRes) {
            items.add(new Item(id, activity.getResources().getDrawable(iconRes), activity.getText(textRes)));
            return this;
        }

        /** Light text on a dark sheet. */
        public Builder darkTheme() {
            dark = true;
            return this;
        }

        /** Items in three columns, each icon above its title. */
        public Builder grid() {
            grid = true;
            return this;
        }

        public Builder listener(DialogInterface.OnClickListener listener) {
            this.listener = listener;
            return this;
        }

        public BottomSheet show() {
            BottomSheet sheet = new BottomSheet(this);
            sheet.show();
            return sheet;
        }
    }

    private BottomSheet(final Builder builder) {
        super(builder.activity);
        final Context context = builder.activity;
        final int textColor = builder.dark ? 0xFFFFFFFF : 0xFF333333;
        final int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                context.getResources().getDisplayMetrics());
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(builder.dark ? 0xFF212121 : 0xFFFFFFFF);
        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setText(builder.title);
            titleView.setTextColor(builder.dark ? 0xFFBBBBBB : 0xFF888888);
            titleView.setPadding(padding, padding, padding, padding / 2);
            content.addView(titleView);
        }
        GridView itemsView = new GridView(context);
        itemsView.setNumColumns(builder.grid ? 3 : 1);
        itemsView.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return builder.items.size();
            }

            @Override
            public Object getItem(int position) {
                return builder.items.get(position);
            }

            @Override
            public long getItemId(int position) {
                return builder.items.get(position).id;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Item item = builder.items.get(position);
                TextView view = convertView != null ? (TextView) convertView : new TextView(context);
                view.setText(item.title);
                view.setTextColor(textColor);
                view.setPadding(padding, padding, padding, padding);
                view.setCompoundDrawablePadding(padding / 2);
                view.setGravity(builder.grid ? Gravity.CENTER : Gravity.CENTER_VERTICAL);
                if (builder.grid) {
                    view.setCompoundDrawablesWithIntrinsicBounds(null, item.icon, null, null);
                } else {
                    view.setCompoundDrawablesWithIntrinsicBounds(item.icon, null, null, null);
                }
                return view;
            }
        });
        itemsView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (builder.listener != null) {
                    builder.listener.onClick(BottomSheet.this, builder.items.get(position).id);
                }
                dismiss();
            }
        });
        content.addView(itemsView);
        // The content is set directly, with no sliding layout around it, so unlike the cocosw
        // library's sheet this one cannot be dragged down to close. Only a tap outside, the back
        // key or a tap on an item closes it.
        setContentView(content);
        setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(params);
    }
}
