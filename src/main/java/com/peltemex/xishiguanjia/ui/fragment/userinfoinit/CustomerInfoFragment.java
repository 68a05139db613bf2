/*
 * Wizard page that collects a profession price, a list of service types and a city, and keeps them
 * in a CustomerInfoPage model obtained from the host activity. onAttach takes the host as
 * PageFragmentCallbacks, and onCreate then fetches the model by the key from the arguments, so
 * attach must come first. onCreateView fills the fields from the model's data bundle. User changes
 * flow back into that bundle through listener objects and onActivityResult, and each write is
 * followed by notifyDataChanged on the model.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.utils.StringUtils;
import com.peltemex.xishiguanjia.view.EditTextSelect;
import com.peltemex.xishiguanjia.view.EditTextV2;

import java.util.ArrayList;

public class CustomerInfoFragment extends Fragment {
    private String pageKey;//所属pageKey值
    private PageFragmentCallbacks callbacks;
    private EditTextV2 professionPriceView;
    private EditTextSelect vocationalView;
    private EditTextSelect cityView;

    /**
     * The same page object the host returned from getPage; this fragment writes its values into
     * that object's data bundle.
     */
    com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.CustomerInfoPage infoModel;

    public static CustomerInfoFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        CustomerInfoFragment fragment = new CustomerInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // The city result is matched on its own pair of request and result codes instead of
        // RESULT_OK, and both the view and the model's city key are updated.
        if (requestCode == 145 && resultCode == 243) {
            String city = data.getStringExtra("city");
            cityView.setText(city);
            infoModel.getData().putString("city", city);
            infoModel.notifyDataChanged();
        }else if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 3001:
                    //服务类型
                    ArrayList<String> dates = data.getStringArrayListExtra("tags");
                    String vocational=StringUtils.join(dates, " ");
                    vocationalView.setText(vocational);
                    infoModel.getData().putString("vocational", vocational);
                    infoModel.notifyDataChanged();
                    break;
            }
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Fails fast here, before onCreate, because onCreate dereferences callbacks to look up the
        // page.
        if (!(activity instanceof PageFragmentCallbacks)) {
            throw new ClassCastException("Activity must implement PageFragmentCallbacks");
        }

        callbacks = (PageFragmentCallbacks) activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Requires the arguments set by newInstance; the key selects which page of the host's
        // model this fragment edits.
        pageKey = args.getString("key");
        infoModel = (com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.CustomerInfoPage) callbacks.getPage(pageKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setupguide_customerinfo, container, false);
        ((TextView) rootView.findViewById(android.R.id.title)).setText(infoModel.getTitle());
        ((TextView) rootView.findViewById(android.R.id.summary)).setText(infoModel.getSummary());
        professionPriceView = (EditTextV2) rootView.findViewById(R.id.setupguide_customerinfo_profession_price);
        // Fields are prefilled from the model, so a recreated fragment shows the values already
        // entered.
        professionPriceView.setText(infoModel.getData().getString("professionPrice"));
        vocationalView = (EditTextSelect) rootView.findViewById(R.id.setupguide_customerinfo_vocational);
        vocationalView.setText(infoModel.getData().getString("vocational"));
        vocationalView.setOnClickListener(new VocationalClickListener(this));
        cityView = (EditTextSelect) rootView.findViewById(R.id.setupguide_customerinfo_city);
        cityView.setText(infoModel.getData().getString("city"));
        cityView.setOnClickListener(new CityClickListener(this));
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment keeps no reference to an activity it has left.
        callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, after onCreateView has assigned the view fields they are
        // set on.
        professionPriceView.setTextChangeListener(new ProfessionPriceChangeListener(this));
        vocationalView.setClearTextListener(new VocationalClearListener(this));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // setMenuVisibility can run before the view exists, so this field check guards the
        // getView() call below.
        if (professionPriceView != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!menuVisible) {
                // The keyboard is hidden whenever the page stops being the visible one, which a
                // pager signals by passing false.
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }
}
