/*
 * Wizard page that shows the options of a MultipleChoicePage as a multi-select list and records
 * the checked ones back into that page. The page is looked up through the host's
 * PageFragmentCallbacks in onCreate, which needs onAttach to have run first. Each click rebuilds
 * the whole selection from the list's checked positions, stores it as a string list under the key
 * "_" and then calls notifyDataChanged.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.MultipleChoicePage;
import com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.Page;

import java.util.ArrayList;
import java.util.List;

public class MultipleChoiceFragment extends ListFragment {
    private String pageKey;//所属page的key
    private PageFragmentCallbacks callbacks;
    List<String> items;//选择列表
    Page choiceModel;

    public static MultipleChoiceFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        MultipleChoiceFragment fragment = new MultipleChoiceFragment();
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
        // The local cast shadows the field only so the options can be read; the field keeps the
        // general Page type that is used later.
        MultipleChoicePage choiceModel = (MultipleChoicePage) this.choiceModel;
        items = new ArrayList<String>();
        for (int i = 0; i < choiceModel.getOptionCount(); i++) {
            items.add(choiceModel.getOption(i));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setupguide_list, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(choiceModel.getTitle());
        ListView listView = (ListView) rootView.findViewById(android.R.id.list);
        // The adapter is backed by the items copied in onCreate, so the list shows the options as
        // they were when the fragment was created.
        setListAdapter(new ArrayAdapter<String>(getActivity(),android.R.layout.simple_list_item_multiple_choice,android.R.id.text1,items));
        listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);

        // Posted to the main looper so MultipleChoiceSelectionRunnable runs after this method
        // returns and the list view is in place.
        new Handler().post(new MultipleChoiceSelectionRunnable(this,listView));

        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        callbacks = null;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        SparseBooleanArray checkedItems = getListView().getCheckedItemPositions();
        ArrayList<String> selectedItems = new ArrayList<String>();
        // checkedItems also holds positions that were checked and later cleared, with a false
        // value, so only true entries are kept. For example, checking 0 and 2 and then clearing 0
        // gives {0:false, 2:true}, and only item 2 is stored.
        for (int i = 0; i < checkedItems.size(); ++i) {
            int key = checkedItems.keyAt(i);
            if (checkedItems.valueAt(i)) selectedItems.add(getListAdapter().getItem(key).toString());
        }
        choiceModel.getData().putStringArrayList("_", selectedItems);
        choiceModel.notifyDataChanged();
    }
}
