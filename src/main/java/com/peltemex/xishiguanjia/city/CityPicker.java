/*
 * Shows a province and a city string on two NumberPicker wheels of equal width. setSelection
 * writes one value into each wheel, and the getters read it back, returning an empty string before
 * anything has been set.
 */
package com.peltemex.xishiguanjia.city;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

/**
 * Two wheels side by side, province and city. The app hands it no list of places, so each wheel
 * holds the value it was set to.
 */
public class CityPicker extends LinearLayout {
    private final NumberPicker provincePicker;
    private final NumberPicker cityPicker;

    public CityPicker(Context context) {
        this(context, null);
    }

    public CityPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        provincePicker = new NumberPicker(context);
        cityPicker = new NumberPicker(context);
        addView(provincePicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(cityPicker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public void setSelection(String province, String city) {
        show(provincePicker, province);
        show(cityPicker, city);
    }

    public String getProvince() {
        return value(provincePicker);
    }

    public String getCity() {
        return value(cityPicker);
    }

    /**
     * The displayed values are cleared before the range is narrowed to the single index 0, and
     * then one entry is given, so each wheel holds exactly one item; a null value is shown as "".
     */
    private static void show(NumberPicker picker, String value) {
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(0);
        picker.setDisplayedValues(new String[] { value == null ? "" : value });
    }

    /**
     * With the range fixed at 0..0, getValue is 0 and the single stored entry is returned; before
     * setSelection there is no array and the result is "".
     */
    private static String value(NumberPicker picker) {
        String[] values = picker.getDisplayedValues();
        return values == null ? "" : values[picker.getValue()];
    }
}
