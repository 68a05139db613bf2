/*
 * Read-only summary page that lists the review items produced by every page of the host's
 * UserInfoModel. onAttach registers this fragment as the model's listener and builds the list
 * once. Each onDataChanged call rebuilds the list from all pages and sorts it with
 * ReviewItemComparator. Tapping an item asks the host, through ReviewCallbacks, to show the page
 * that produced it.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.ModelCallbacks;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.ReviewItem;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.UserInfoModel;
import com.peltemex.xishiguanjia.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * A page that simply displays the contents of the user's model.
 */
public class ReviewFragment extends ListFragment implements ModelCallbacks {
    private ReviewAdapter adapter;
    private ReviewCallbacks callbacks;
    private UserInfoModel infoModel;
    List<ReviewItem> reviewItems;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setupguide_list, container, false);
        TextView textView = (TextView) rootView.findViewById(android.R.id.title);
        textView.setText(R.string.setupguide_review_heading);
        textView.setTextColor(getResources().getColor(R.color.common_green_color));
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // The adapter was created in onCreate, which runs before onCreateView, so it is non-null
        // here.
        setListAdapter(adapter);
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        return rootView;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof ReviewCallbacks)) {
            throw new ClassCastException("Activity must implement fragment's callbacks");
        }

        callbacks = (ReviewCallbacks) activity;
        infoModel = callbacks.getModel();
        infoModel.registerListener(this);
        // Builds the list immediately; onCreate has not run yet, so the adapter is still null at
        // this point.
        onDataChanged(null);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
        // Unregistering stops the model from calling back into a detached fragment, while
        // infoModel itself is kept.
        infoModel.unregisterListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        adapter = new ReviewAdapter(this);
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Each review item carries the key of its page, and that key is what gets passed to
        // showPage.
        String category = reviewItems.get(position).getPageKey();
       // 第二项为电话号码时不进入编辑
       if(1==position&&StringUtils.equalsIgnoreCase("电话号码",category)){

       }else{
           callbacks.showPage(category);
       }

    }

    @Override
    public final void onDataChanged(Page model) {
        ArrayList<ReviewItem> reviewItems = new ArrayList<ReviewItem>();
        // Every call rebuilds the full list from all pages, whichever page changed, so the
        // argument may be null.
        for (Page item : infoModel.getPages()) {
            item.getReviewItems(reviewItems);
        }
        Collections.sort(reviewItems, new ReviewItemComparator(this));
        // The sorted result replaces the old list as a new object instead of being edited in
        // place.
        this.reviewItems = reviewItems;
        // The adapter is null during the first call from onAttach, before onCreate has created it.
        if(adapter!=null){
            adapter.notifyDataSetInvalidated();
        }
    }
}
