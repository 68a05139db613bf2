/*
 * Shows the last registration step, where the newly registered user can either be signed in
 * straight away or sent to the logon screen. newInstance stores the phone number and password in
 * the fragment arguments. When the login button is tapped, onClick reads them back, hashes the
 * password with md5 and posts a login request whose reply goes to an AutoLoginHandler holding this
 * fragment. saveUser turns a login JSON object into a UserBean and makes it the application's
 * current user, and other code in the package reaches it through saveUserFrom. The other button
 * opens LogonActivity and closes the host activity.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.peltemex.xishiguanjia.BaseApplication;
import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.bean.UserBean;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.ui.BaseFragmentActivity;
import com.peltemex.xishiguanjia.ui.LogonActivity;
import com.peltemex.xishiguanjia.ui.fragment.BaseFragment;
import com.peltemex.xishiguanjia.ui.fragment.common.CommonProgressDialogFragment;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.lib.MyButton;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;
import com.peltemex.xishiguanjia.tip.help.CommonUtils;

/**
 * 注册自动登录ui
 */
public class RegisterSuccessStepFragment extends BaseFragment implements View.OnClickListener {
    private MyButton loginButton;
    private MyButton logonButton;
    private TextView titleView;
    CommonProgressDialogFragment progressDialogFragment;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_register_successstep, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Views are looked up here rather than in onCreateView because getView() is only non-null
        // once onCreateView has returned.
        loginButton = (MyButton) getView().findViewById(R.id.success_login_btn);
        logonButton = (MyButton) getView().findViewById(R.id.success_logon_btn);
        titleView = (TextView) getView().findViewById(R.id.layout_title_textview);
        titleView.setVisibility(View.VISIBLE);
        titleView.setText("注册");

        // Both buttons share this fragment as their listener, and onClick tells them apart by view
        // id.
        loginButton.setOnClickListener(this);
        logonButton.setOnClickListener(this);
    }

    // 供登录回调保存用户信息
    static boolean saveUserFrom(RegisterSuccessStepFragment fragment, JSONObject jo) {
        // Delegates straight to saveUser and returns its result.
        return saveUser(jo);
    }

    /**
     * 是否登录成功或保存成功
     */
    private static boolean saveUser(JSONObject jo) {
        // Stays false unless the parsed id differs from -1, so any exception leaves the result
        // false.
        boolean isSuccess = false;
        try {
            UserBean user = new UserBean();

            user.setCellphone(CommonUtils.getJsonString(jo, "cellphone"));
            user.setCity(CommonUtils.getJsonString(jo, "city"));
            user.setHead(CommonUtils.getJsonString(jo, "head"));
            user.setHeadOri(CommonUtils.getJsonString(jo, "headOri"));
            user.setId(CommonUtils.getJsonLong(jo, "id"));
            user.setIsCompany(CommonUtils.getJsonInt(jo, "isCompany"));
            user.setName(CommonUtils.getJsonString(jo, "name"));
            user.setNickName(CommonUtils.getJsonString(jo, "nickname"));
            user.setOfficephone(CommonUtils.getJsonString(jo, "officephone"));
            user.setProfession(CommonUtils.getJsonString(jo, "profession"));
            user.setProfessionCode(CommonUtils.getJsonString(jo, "professionCode"));
            user.setProvince(CommonUtils.getJsonString(jo, "province"));
            user.setType(CommonUtils.getJsonInt(jo, "type"));
            // The user becomes current before the id check, so a false result can still leave a
            // user with id -1 installed on the application.
            BaseApplication.getInstance().setCurrentUser(user);
            if (user.getId().longValue() != -1L) {
                isSuccess = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            com.peltemex.xishiguanjia.utils.DebugLog.error(e.getMessage());
        }
        return isSuccess;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.success_login_btn:
                // Requires the fragment to have been built through newInstance, because
                // getArguments() returns null otherwise and the getString calls below would throw.
                Bundle intent = getArguments();
                final String strPhone = intent.getString("phoneNum");
                final String strPassword = intent.getString("password");
                // An empty or missing value stops here with a toast, and no request is sent.
                if (TextUtils.isEmpty(strPhone)) {
                    FileCache.showShortToast(getActivity(), getString(R.string.login_phone_hint));
                    return;
                }
                if (TextUtils.isEmpty(strPassword)) {
                    FileCache.showShortToast(getActivity(), getString(R.string.logon_password_hint));
                    return;
                }
                Map<String, String> param1 = new HashMap<String, String>();
                //加密字符串
                final String encodePWD = com.peltemex.xishiguanjia.utils.CommonUtils.md5(strPassword);
                param1.put("name", strPhone);
                param1.put("pwd", encodePWD);
                // The login type is always the fixed string "2" on this path.
                param1.put("loginType", "2");
                String cid = null;
                if (!TextUtils.isEmpty(cid)) {
                    param1.put("type", cid);
                }
                // The request runs through the shared HttpClientProxy, and the reply is delivered
                // to AutoLoginHandler together with the phone number and the hashed password.
                HttpClientProxy.getInstance().post("https://app.example/appLogon", param1,
                        new AutoLoginHandler(this, strPhone, encodePWD));
                break;
            case R.id.success_logon_btn:
                Intent i = new Intent(getActivity(), LogonActivity.class);
                startActivity(i);
                ((BaseFragmentActivity) getActivity()).finish();
                // Called after startActivity and finish so that the slide animation replaces the
                // default transition.
                getActivity().overridePendingTransition(R.anim.slide_right_in, R.anim.slide_left_out);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This page adds no entries to the options menu.
        setHasOptionsMenu(false);
    }

    /**
     * The arguments bundle keeps the phone number and password across fragment recreation, and
     * onClick reads them back under the same keys.
     */
    public static RegisterSuccessStepFragment newInstance(String phoneNum, String password) {
        RegisterSuccessStepFragment f = new RegisterSuccessStepFragment();
        Bundle args = new Bundle();
        args.putString("phoneNum", phoneNum);
        args.putString("password", password);
        f.setArguments(args);
        return f;
    }
}
