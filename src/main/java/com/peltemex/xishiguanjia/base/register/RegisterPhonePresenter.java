/*
 * Drives phone registration with two requests: sendAuthCode posts the mobile number to ask for a
 * code, and registerAccount posts the number together with that code to create the account. Each
 * method builds a form map and runs a doOnSubscribe action that dismisses the view's dialog. The
 * BaseBean response is mapped on the computation scheduler and delivered on the main thread to a
 * subscriber made for that request. initRequester must run first because both methods use the
 * client it creates.
 */
package com.peltemex.xishiguanjia.base.register;

import com.peltemex.xishiguanjia.base.http.DefaultHttpRequest;
import com.peltemex.xishiguanjia.base.presenter.BasePresenter;
import com.peltemex.xishiguanjia.base.view.impl.register.RegisterPhoneStepView;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public final class RegisterPhonePresenter extends BasePresenter<RegisterPhoneStepView> {
    private DefaultHttpRequest httpClient;

    public RegisterPhonePresenter(final RegisterPhoneStepView view) {
        super(view);
    }

    @Override public final void initRequester() {
        httpClient = new DefaultHttpRequest();
    }

    /**
     * The result stream carries Integer 0 on success, or a message string on failure, and
     * RegisterSubscriber passes either one to showPhone.
     */
    public final Subscription sendAuthCode(final String mobile) {
        final Map<String, String> param = new HashMap<String, String>();
        param.put("reference1", mobile);

        final Observable base = httpClient.postForBean(
                "https://api.planner.example/xzbUserAuth/phoneAuthenticationInfoSend", param, Object.class);

        final RegisterSubscriber subscriber = new RegisterSubscriber(this);
        // subscribeOn the main thread makes the doOnSubscribe action and the subscription start on
        // the UI thread. The map then runs on computation, and the second observeOn returns to the
        // main thread so every view call happens there.
        return base.doOnSubscribe(new RegisterStartAction(this)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation()).map(new RegisterResultMapper(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapSubscriber(subscriber));
    }

    /**
     * The view receives step 0 or -1 from RegisterCodeMapper, or -2 from RegisterCodeSubscriber
     * when the request itself fails.
     */
    public final Subscription registerAccount(final String mobile, final String authCode) {
        final Map<String, String> param = new HashMap<String, String>();
        param.put("cellPhone", mobile);
        param.put("authCode", authCode);

        final Observable base = httpClient.postForBean("https://api.planner.example/xzbUser/registerFirstGetAccount", param, Object.class);

        final RegisterCodeSubscriber subscriber = new RegisterCodeSubscriber(this);
        return base.doOnSubscribe(new RegisterEndAction(this)).subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.computation()).map(new RegisterCodeMapper(this)).observeOn(AndroidSchedulers.mainThread())
                .subscribe(wrapSubscriber(subscriber));
    }
}
