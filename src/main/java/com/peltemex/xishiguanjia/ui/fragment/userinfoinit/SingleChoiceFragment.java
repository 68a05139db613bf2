/*
 * Wizard page that shows the options of a SingleChoicePage as a single-select list and stores the
 * tapped option back into that page. The page comes from the host's PageFragmentCallbacks in
 * onCreate, so onAttach must have run first. A click writes the option's text under
 * SingleChoicePage.SELECTION_KEY and then calls notifyDataChanged.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.SingleChoicePage;

import java.util.ArrayList;
import java.util.List;

public class SingleChoiceFragment extends ListFragment {
    private String pageKey;//所属page的key
    private PageFragmentCallbacks callbacks;
    List<String> items;//选择列表
    Page choiceModel;

    public static SingleChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        SingleChoiceFragment fragment = new SingleChoiceFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        pageKey = args.getString("key");
        choiceModel = callbacks.getPage(pageKey);
        // The local cast shadows the field just so the option texts can be copied; for example, a
        // page with options A and B yields items [A, B].
        SingleChoicePage choiceModel = (SingleChoicePage) this.choiceModel;
        items = new ArrayList<String>();
        for (int i = 0; i < choiceModel.getOptionCount(); i++) {
            items.add(choiceModel.getOption(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setupguide_list, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(choiceModel.getTitle());
        ((TextView) rootView.findViewById(android.R.id.summary)).setText(choiceModel.getSummary());
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // The items are the copy made in onCreate, so list positions match the page's option
        // indexes.
        setListAdapter(new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_single_choice,android.R.id.text1,items));
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // Posted so SingleChoiceSelectionRunnable runs after this method returns and the list is
        // in place.
        new Handler().post(new SingleChoiceSelectionRunnable(this,listView));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment holds no reference to the activity once it is detached.
        callbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Stores the text, not the position; for example, tapping position 1 of [A, B] stores "B".
        choiceModel.getData().putString(SingleChoicePage.SELECTION_KEY, getListAdapter().getItem(position).toString());
        choiceModel.notifyDataChanged();
    }
}
