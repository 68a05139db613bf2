/* Stand-in for dtr SettingView (not served): what one settings row shows (title, subtitle, switch state). */
package com.dtr.settingview.lib.entity;

public class SettingData {
    private String title;
    private String subTitle;
    private boolean checked;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public boolean isChecked() {
        return checked;
    }
}
