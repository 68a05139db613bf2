/*
 * Shows the schedule search screen with the host's support action bar hidden, and wires its search
 * icon to SearchClickListener.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;

public class ScheduleSearchFragment extends BaseFragment {
    private ImageView searchIcon;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must be a BaseFragmentActivity with a support action bar, or the cast or the
        // hide call fails.
        BaseFragmentActivity activity = (BaseFragmentActivity) getActivity();
        activity.getSupportActionBar().hide();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_schedule_search, container, false);
        // Only the search icon gets a listener in this view.
        searchIcon = (ImageView) view.findViewById(R.id.search_icon);
        view.findViewById(R.id.date_button);
        view.findViewById(R.id.more_button);
        searchIcon.setOnClickListener(new SearchClickListener(this));
        return view;
    }
}
