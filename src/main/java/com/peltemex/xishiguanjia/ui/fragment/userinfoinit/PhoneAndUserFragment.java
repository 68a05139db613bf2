/*
 * Wizard page that takes a phone number and a user field and can request a verification code for
 * that number. The PhoneAndUserPage model comes from the host through PageFragmentCallbacks and is
 * looked up in onCreate by the argument key, so onAttach must run first. Only the phone field is
 * prefilled, from the model's cellphone value, and phone edits go to PhoneChangeListener.
 * getValues reads both fields straight from the views.
 */
package com.peltemex.xishiguanjia.ui.fragment.userinfoinit;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.task.SendVerifyCodeTask;
import com.peltemex.xishiguanjia.view.ClearEditTextV2;
import com.peltemex.xishiguanjia.view.EditTextV2;
import com.peltemex.xishiguanjia.view.lib.CodeButtonV2;

public class PhoneAndUserFragment extends Fragment implements View.OnClickListener {
    private PageFragmentCallbacks callbacks;
    private String pageKey;
    EditTextV2 phoneEdit;
    ClearEditTextV2 userEdit;
    CodeButtonV2 codeButton;

    com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.PhoneAndUserPage infoModel;

    public static PhoneAndUserFragment newInstance(String key) {
        Bundle args = new Bundle();
        args.putString("key", key);
        PhoneAndUserFragment fragment = new PhoneAndUserFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns the phone text and then the user text, in that order; it can only be called once
     * onCreateView has assigned both fields.
     */
    public final String[] getValues(){
        return new String[]{phoneEdit.getText().toString(),userEdit.getText().toString()};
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
    public void onClick(View v){
        switch (v.getId()){
            case R.id.setupguide_phoneanduser_phone_code:
                // The countdown starts before the request is sent, and the phone text is passed as
                // typed, with no check made here.
                codeButton.startCountDown();
                // The task's outcome is delivered to SendCodeCallback, which holds this fragment.
                SendVerifyCodeTask task = new SendVerifyCodeTask(new SendCodeCallback(this));
                task.start(new String[]{phoneEdit.getText().toString()});
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        pageKey = args.getString("key");
        // The cast throws ClassCastException if the host returns a different page type for this
        // key.
        infoModel = (com.peltemex.xishiguanjia.ui.fragment.userinfoinit.model.PhoneAndUserPage) callbacks.getPage(pageKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_setupguide_phoneanduser, container, false);

        ((TextView) rootView.findViewById(android.R.id.title)).setText(infoModel.getTitle());
        ((TextView) rootView.findViewById(android.R.id.summary)).setText(infoModel.getSummary());

        phoneEdit = (EditTextV2)rootView.findViewById(R.id.setupguide_phoneanduser_phone);
        phoneEdit.setText(infoModel.getData().getString("cellphone"));
        userEdit = (ClearEditTextV2)rootView.findViewById(R.id.setupguide_phoneanduser_user);
        codeButton = (CodeButtonV2)rootView.findViewById(R.id.setupguide_phoneanduser_phone_code);
        // Clicks on the code button are handled in onClick by view id.
        codeButton.setOnClickListener(this);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the detached fragment holds no reference to the activity.
        callbacks = null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Attached here because phoneEdit is assigned in onCreateView, which runs first.
        phoneEdit.setTextChangeListener(new PhoneChangeListener(this));
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);

        // phoneEdit is null until onCreateView runs, and a pager may call setMenuVisibility before
        // that.
        if (phoneEdit != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (!menuVisible) {
                imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }
}
