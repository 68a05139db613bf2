package com.peltemex.xishiguanjia.ui.dialog;

/**
 * Callback for the password dialog; ok's return value decides closing.
 */
public interface PasswordCallback {

    /**
     * 当选择确定时调用
     *
     * @param input 输入的密码
     * @return true 对话框隐藏, false 对话框显示
     */
    boolean ok(String input);

    /**
     * 当选择取消时调用
     */
    void cancel();

}
