/* Stand-in for the Alipay SDK (not served): the result statuses of a payment. */
package com.alipay.sdk.app;

public enum ResultStatus {
    SUCCEEDED(9000, "处理成功"),
    CANCELED(6001, "用户取消"),
    PARAMS_ERROR(4001, "参数错误");

    private final int code;
    private final String memo;

    ResultStatus(int code, String memo) {
        this.code = code;
        this.memo = memo;
    }

    public int getCode() {
        return code;
    }

    public String getMemo() {
        return memo;
    }

    /** The status of a code; an unknown code counts as cancelled. */
    public static ResultStatus fromCode(int code) {
        for (ResultStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return CANCELED;
    }
}
