/* Stand-in for dtr SettingView (not served): a group of settings rows, one under the other; a tap on a row and a
 * flip of a row's switch go to the listeners with the row's position. */
package com.dtr.settingview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import com.dtr.settingview.lib.entity.SettingViewItemData;
import com.dtr.settingview.lib.item.BaseItemView;
import com.dtr.settingview.lib.item.SwitchItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stacks the row views it is given vertically, with a one-pixel divider between rows. It forwards
 * a tap on a row, and a flip of a SwitchItemView's switch, to the listeners with that row's index.
 */
public class SettingView extends LinearLayout {
    public interface OnSettingViewItemClickListener {
        void onItemClick(SettingView settingView, int position);
    }

    public interface OnSettingViewItemSwitchListener {
        void onSwitchChanged(SettingView settingView, int position, boolean isChecked);
    }

    private final List<BaseItemView> itemViews = new ArrayList<BaseItemView>();
    private OnSettingViewItemClickListener itemClickListener;
    private OnSettingViewItemSwitchListener itemSwitchListener;

    public SettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    /** Shows the given rows in place of the current ones; the list itself is not kept. */
    public void setAdapter(List<SettingViewItemData> items) {
        removeAllViews();
        itemViews.clear();
        for (int i = 0; i < items.size(); i++) {
            final int position = i;
            BaseItemView itemView = items.get(i).getItemView();
            itemView.fillData(items.get(i).getData());
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(0xFFDDDDDD);
                addView(divider, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
            }
            addView(itemView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            itemViews.add(itemView);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(SettingView.this, position);
                    }
                }
            });
            if (itemView instanceof SwitchItemView) {
                ((SwitchItemView) itemView).getSwitchButton().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (itemSwitchListener != null) {
                            itemSwitchListener.onSwitchChanged(SettingView.this, position, isChecked);
                        }
                    }
                });
            }
        }
    }

    /** The item view of the row at position. */
    public BaseItemView getItemView(int position) {
        return itemViews.get(position);
    }

    public void setOnSettingViewItemClickListener(OnSettingViewItemClickListener listener) {
        itemClickListener = listener;
    }

    public void setOnSettingViewItemSwitchListener(OnSettingViewItemSwitchListener listener) {
        itemSwitchListener = listener;
    }
}
