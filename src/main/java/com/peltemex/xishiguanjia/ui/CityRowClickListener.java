package com.peltemex.xishiguanjia.ui;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.peltemex.xishiguanjia.bean.CityBean;

/**
 * A city row of the old city picker: in single mode the city goes back under "city" with result
 * 243; in multi mode it is selected or unselected.
 */
final class CityRowClickListener implements AdapterView.OnItemClickListener {

    private CityChooseActivity activity;

    CityRowClickListener(CityChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item = parent.getAdapter().getItem(position);
        // The header row has no city.
        if (!(item instanceof CityBean)) {
            return;
        }
        CityBean city = (CityBean) item;
        if (activity.isMulti) {
            city.isSelected = !city.isSelected;
            if (city.isSelected) {
                if (!activity.selectedCities.contains(city.getName())) {
                    activity.selectedCities.add(city.getName());
                }
            } else {
                activity.selectedCities.remove(city.getName());
            }
            activity.adapter.notifyDataSetChanged();
        } else {
            Intent intent = new Intent();
            intent.putExtra("city", city.getName());
            activity.setResult(243, intent);
            activity.finishWithExitAnimation();
        }
    }
}
