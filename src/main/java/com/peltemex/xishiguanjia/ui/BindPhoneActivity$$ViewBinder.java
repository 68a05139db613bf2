/*
 * Looks up six required views by integer id in the given source and assigns each one, cast to its
 * field type, to a BindPhoneActivity field. The quoted field names label each lookup. unbind sets
 * the same six fields back to null. bind therefore has to run after the target's layout is set,
 * and after unbind the target's view fields must not be used.
 */
package com.peltemex.xishiguanjia.ui;

import android.view.View;

import butterknife.ButterKnife;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, 2131559217, "field 'titleBarView'");
        target.titleBarView = finder.castView(view, 2131559217, "field 'titleBarView'");
        view = finder.findRequiredView(source, 2131559219, "field 'codeBt'");
        target.codeBt = finder.castView(view, 2131559219, "field 'codeBt'");
        view = finder.findRequiredView(source, 2131559220, "field 'phoneFloatText'");
        target.phoneFloatText = finder.castView(view, 2131559220, "field 'phoneFloatText'");
        view = finder.findRequiredView(source, 2131559222, "field 'codeFloatText'");
        target.codeFloatText = finder.castView(view, 2131559222, "field 'codeFloatText'");
        view = finder.findRequiredView(source, 2131559224, "field 'protocolLayout'");
        target.protocolLayout = finder.castView(view, 2131559224, "field 'protocolLayout'");
        view = finder.findRequiredView(source, 2131559228, "field 'nextStepBtn'");
        target.nextStepBtn = finder.castView(view, 2131559228, "field 'nextStepBtn'");
    }

    /**
     * Clears every reference that bind assigned, so the target no longer holds these views.
     */
    @Override public void unbind(T target) {
        target.titleBarView = null;
        target.codeBt = null;
        target.phoneFloatText = null;
        target.codeFloatText = null;
        target.protocolLayout = null;
        target.nextStepBtn = null;
    }
}
