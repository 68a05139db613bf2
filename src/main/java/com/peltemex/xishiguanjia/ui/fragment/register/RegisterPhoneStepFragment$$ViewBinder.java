/*
 * ButterKnife binder for RegisterPhoneStepFragment. bind looks up each bound field's view by its
 * resource id in source, casts it to the field's type and assigns it to the target; unbind sets
 * the same nine fields back to null. The text passed with each call names the field and is used in
 * the error raised when the view is missing or has the wrong type.
 */
package com.peltemex.xishiguanjia.ui.fragment.register;

import android.view.View;

import butterknife.ButterKnife;

public class RegisterPhoneStepFragment$$ViewBinder<T extends com.peltemex.xishiguanjia.ui.fragment.register.RegisterPhoneStepFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused as a scratch holder for every lookup in turn.
    View view;
    view = finder.findRequiredView(source, 2131559217, "field 'titleBarView'");
    target.titleBarView = finder.castView(view, 2131559217, "field 'titleBarView'");
    view = finder.findRequiredView(source, 2131559219, "field 'getCodeBt'");
    target.getCodeBt = finder.castView(view, 2131559219, "field 'getCodeBt'");
    view = finder.findRequiredView(source, 2131559220, "field 'phoneFloatText'");
    target.phoneFloatText = finder.castView(view, 2131559220, "field 'phoneFloatText'");
    view = finder.findRequiredView(source, 2131559222, "field 'codeEdit'");
    target.codeEdit = finder.castView(view, 2131559222, "field 'codeEdit'");
    view = finder.findRequiredView(source, 2131559225, "field 'serviceCheckBox'");
    target.serviceCheckBox = finder.castView(view, 2131559225, "field 'serviceCheckBox'");
    view = finder.findRequiredView(source, 2131559226, "field 'agreeText'");
    target.agreeText = finder.castView(view, 2131559226, "field 'agreeText'");
    view = finder.findRequiredView(source, 2131559227, "field 'protrolText'");
    target.protrolText = finder.castView(view, 2131559227, "field 'protrolText'");
    view = finder.findRequiredView(source, 2131559228, "field 'nextStepBtn'");
    target.nextStepBtn = finder.castView(view, 2131559228, "field 'nextStepBtn'");
    view = finder.findRequiredView(source, 2131559579, "field 'passwordEdit'");
    target.passwordEdit = finder.castView(view, 2131559579, "field 'passwordEdit'");
  }

  /**
   * Reached through ButterKnife.unbind, which RegisterPhoneStepFragment.onDestroyView calls, so
   * the fragment stops holding views after its view is destroyed.
   */
  @Override public void unbind(T target) {
    target.titleBarView = null;
    target.getCodeBt = null;
    target.phoneFloatText = null;
    target.codeEdit = null;
    target.serviceCheckBox = null;
    target.agreeText = null;
    target.protrolText = null;
    target.nextStepBtn = null;
    target.passwordEdit = null;
  }
}
