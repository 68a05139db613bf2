package com.peltemex.xishiguanjia.ui;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.peltemex.xishiguanjia.adapter.CityAdapter;
import com.peltemex.xishiguanjia.bean.CityBean;

import java.util.ArrayList;

/**
 * Main-thread side of the old city picker: 1 the cities were read (obj the list), so the list is
 * shown and, in single mode, the current city is looked up; 2 the current city (obj) is shown in
 * the header row.
 */
final class CityLoadHandler extends Handler {

    private CityChooseActivity activity;

    CityLoadHandler(CityChooseActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleMessage(Message msg) {
        if (activity.isFinishing()) {
            return;
        }
        switch (msg.what) {
            case 1:
                activity.cities = (ArrayList<CityBean>) msg.obj;
                activity.adapter = new CityAdapter(activity, activity.cities, activity.isMulti);
                activity.listView.addHeaderView(activity.headerView);
                activity.listView.setAdapter(activity.adapter);
                if (activity.isMulti) {
                    activity.progressView.setVisibility(View.GONE);
                    activity.headerText.setText("全选");
                } else {
                    CityChooseActivity.startBackgroundRunnable(activity);
                }
                break;
            case 2:
                activity.progressView.setVisibility(View.GONE);
                activity.headerText.setText((String) msg.obj);
                break;
        }
    }
}
