package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.peltemex.xishiguanjia.bean.CityBean;

/**
 * The header row of the old city picker: in single mode it chooses the current city shown there;
 * in multi mode it selects all cities, or none when all were selected.
 */
final class CityHeaderClickListener implements View.OnClickListener {

    private CityChooseActivity activity;

    CityHeaderClickListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.isMulti) {
            if (activity.cities == null) {
                return;
            }
            boolean all = !activity.selectAllBox.isChecked();
            activity.selectAllBox.setChecked(all);
            activity.selectedCities.clear();
            for (CityBean city : activity.cities) {
                city.isSelected = all;
                if (all) {
                    activity.selectedCities.add(city.getName());
                }
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            String city = activity.headerText.getText().toString();
            if (!TextUtils.isEmpty(city)) {
                Intent intent = new Intent();
                intent.putExtra("city", city);
                activity.setResult(243, intent);
                activity.finishWithExitAnimation();
            }
        }
    }
}
