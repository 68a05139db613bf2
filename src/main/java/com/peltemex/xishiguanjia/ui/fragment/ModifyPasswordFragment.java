/*
 * Shows a dialog that cannot be cancelled, for changing the account password through three
 * FloatingEditText inputs and confirm/cancel buttons whose listeners receive this fragment.
 * submitPasswordChange checks the inputs in a fixed order; on the first failure it shows a toast
 * from a string resource id and shakes the field at fault. Only when every check passes does it
 * post the old and new passwords, each passed through CommonUtils.md5, via HttpClientProxy. It
 * keeps the returned HttpHandler in requestHandler and gives ModifyPasswordCallback the encoded
 * new password. onCreateDialog also uses reflection to swap the AlertDialog's internal handler for
 * an AlertHandlerReplacer.
 */
package com.peltemex.xishiguanjia.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.peltemex.xishiguanjia.R;
import com.peltemex.xishiguanjia.http.HttpClientProxy;
import com.peltemex.xishiguanjia.utils.CommonUtils;
import com.peltemex.xishiguanjia.utils.FileCache;
import com.peltemex.xishiguanjia.view.lib.FloatingEditText;
import com.lidroid.xutils.http.HttpHandler;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
public class ModifyPasswordFragment extends DialogFragment {

    FloatingEditText oldPasswordInput, newPasswordInput, confirmPasswordInput;
    ProgressDialog progressDialog;
    /**
     * Holds the last password request started by submitPasswordChange; it is null until a request
     * is posted.
     */
    HttpHandler<String> requestHandler;

    // Validates the three inputs and sends the password change request
    static void submitPasswordChange(ModifyPasswordFragment fragment) {
        String oldPassword = fragment.oldPasswordInput.getText().toString();
        String newPassword = fragment.newPasswordInput.getText().toString();
        String confirmPassword = fragment.confirmPasswordInput.getText().toString();
        // The checks run from the old password down to the confirmation, so only the first problem
        // is reported each time.
        if (TextUtils.isEmpty(oldPassword)) {
            FileCache.showShortToast(null, 2131165730);
            FileCache.shakeView(fragment.oldPasswordInput);
        } else if (TextUtils.isEmpty(newPassword)) {
            FileCache.showShortToast(null, 2131165728);
            FileCache.shakeView(fragment.newPasswordInput);
        } else if (newPassword.length() >= 6 && newPassword.length() <= 16) {
            if (TextUtils.isEmpty(confirmPassword)) {
                FileCache.showShortToast(null, 2131165724);
                FileCache.shakeView(fragment.confirmPasswordInput);
            } else if (confirmPassword.length() >= 6 && confirmPassword.length() <= 16) {
                // With "secret12" and "secret13", both lengths pass but equals fails, so the
                // confirmation field is shaken and nothing is sent.
                if (!newPassword.equals(confirmPassword)) {
                    FileCache.showShortToast(null, 2131165723);
                    FileCache.shakeView(fragment.confirmPasswordInput);
                } else {
                    Map<String, String> params = new HashMap<>();
                    params.put("password", CommonUtils.md5(oldPassword));
                    // The encoded value is kept in a local so the same string goes into the
                    // request and into the callback.
                    String encodedNewPassword = CommonUtils.md5(newPassword);
                    params.put("newpassword", encodedNewPassword);
                    fragment.requestHandler = HttpClientProxy.getInstance()
                            .post("https://api.example/xzbUser/modifyUserPassword", params, new ModifyPasswordCallback(fragment, encodedNewPassword));
                }
            } else {
                FileCache.showShortToast(null, 2131166043);
                FileCache.shakeView(fragment.confirmPasswordInput);
            }
        } else {
            FileCache.showShortToast(null, 2131166043);
            FileCache.shakeView(fragment.newPasswordInput);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This stops the back key and outside taps from dismissing the DialogFragment; key events
        // also go to PasswordKeyListener, attached below.
        setCancelable(false);
        final Activity activity = getActivity();
        final LayoutInflater inflater = getActivity().getLayoutInflater();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(R.string.reset_password_warn);
        View v = inflater.inflate(R.layout.dialog_modify_password,(ViewGroup) getActivity().findViewById(R.id.modify_layout));
        oldPasswordInput = (FloatingEditText) v.findViewById(R.id.oldPasswordInput);
        newPasswordInput = (FloatingEditText) v.findViewById(R.id.newPasswordInput);
        confirmPasswordInput = (FloatingEditText) v.findViewById(R.id.confirmPasswordInput);
        builder.setView(v);

        builder.setPositiveButton("确认", new PasswordPositiveListener(this));
        builder.setNegativeButton("取消", new PasswordNegativeListener(this));
        final AlertDialog dialog = builder.create();
        dialog.setOnKeyListener(new PasswordKeyListener(this));
        try {
            // The dialog's "mAlert" field is read, then that object's "mHandler" field is replaced
            // with an AlertHandlerReplacer built from this fragment and the dialog. If either
            // field is missing or cannot be accessed, the exception is printed and the dialog
            // keeps its own handler.
            Field field = dialog.getClass().getDeclaredField("mAlert");
            field.setAccessible(true);
            //	获得例如AlertController类的对象
            Object obj = field.get(dialog);
            field = obj.getClass().getDeclaredField("mHandler");
            field.setAccessible(true);
            //	修改mHandler变量
            field.set(obj, new AlertHandlerReplacer(this,dialog));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dialog;
    }
}
