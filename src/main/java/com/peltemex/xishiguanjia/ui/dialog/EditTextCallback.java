package com.peltemex.xishiguanjia.ui.dialog;

/**
 * Callback for the edit-text dialog; ok's return value decides whether it closes.
 */
public interface EditTextCallback {

    /**
     * 当选择确定时调用
     *
     * @param text  附加参数
     * @param input 输入的文本
     * @return true 对话框隐藏, false 对话框显示
     */
    boolean ok(String text, String input);

    /**
     * 当选择取消时调用
     */
    void cancel();

}
