/* Stand-in for dtr SettingView (not served): one row of a SettingView, its data and the item view that shows it. */
package com.dtr.settingview.lib.entity;

import com.dtr.settingview.lib.item.BaseItemView;

public class SettingViewItemData {
    private SettingData data;
    private BaseItemView itemView;

    public void setData(SettingData data) {
        this.data = data;
    }

    public void setItemView(BaseItemView itemView) {
        this.itemView = itemView;
    }

    public SettingData getData() {
        return data;
    }

    public BaseItemView getItemView() {
        return itemView;
    }
}
