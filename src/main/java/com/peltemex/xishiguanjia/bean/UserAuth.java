/*
 * Holds a user's identity-verification record. cardAuth takes one of the AUTH_ constants, 0
 * through 3.
 */
package com.peltemex.xishiguanjia.bean;

public class UserAuth {

    public static final int AUTH_NO = 0;// 未提交认证

    public static final int AUTH_ED = 1;// 认证成功

    public static final int AUTH_ING = 2;// 认证审核中

    public static final int AUTH_FAIL = 3; // 审核失败

    public Long id;

    public Long userId;

    public Integer cardAuth; // 0为未提交认证，1为认证成功，2为审核中，3为审核失败

    public String bigImgQuality; // 认证图片
}
